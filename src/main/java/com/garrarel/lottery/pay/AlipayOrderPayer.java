/*
 * Pays an order through the Alipay SDK and shows a success or failure toast.
 */
package com.garrarel.lottery.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.common.android.library_common.util_common.ToastUtils;

import java.util.Map;

/**
 * 把订单交给支付宝支付，并提示支付结果
 */
public class AlipayOrderPayer {

    /**
     * 支付宝：支付成功
     */
    private static final String RESULT_PAID = "9000";

    private final Activity activity;

    public AlipayOrderPayer(Activity activity, PayChannel channel) {
        this.activity = activity;
    }

    /**
     * 支付宝同步返回结果，需在子线程中调用
     */
    public void pay(String orderInfo, String orderNo, String notifyUrl) {
        // payV2 blocks until the Alipay screen returns, which is why pay must run off the UI
        // thread; true lets the SDK show its loading view.
        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        // Any resultStatus other than RESULT_PAID, including a missing one, is reported as a
        // failure.
        final boolean paid = RESULT_PAID.equals(result.get("resultStatus"));
        // The toast must be shown on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(activity, paid ? "支付成功" : "支付失败");
            }
        });
    }
}
