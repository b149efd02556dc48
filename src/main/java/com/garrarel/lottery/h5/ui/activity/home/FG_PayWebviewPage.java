/*
 * Payment variant of the WebView page that also carries a payResult string through its argument
 * Bundle. It can pass an H5 payment URL to the Alipay SDK. createWithTitleBundle writes under the
 * same keys that onCreate reads back, and fetchPayResult returns what was read.
 */
package com.garrarel.lottery.h5.ui.activity.home;

import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.garrarel.lottery.pay.AlipayOrderPayer;
import com.garrarel.lottery.pay.PayChannel;

/**
 * 支付跳转webview
 */
public class FG_PayWebviewPage extends FG_WebviewPage {
    protected String payResult;

    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType, String pageFrom,String payResult) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putBoolean("showProgress", showProgress);
        args.putInt("pageType", pageType);
        args.putString("pageFrom", pageFrom);
        args.putString("payResult", payResult);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments payResult stays null, so fetchPayResult returns null.
            payResult = args.getString("payResult");
        }
    }

    public String fetchPayResult() {

        return this.payResult;
    }


    protected void fetchPatchUrl(String url) {
        PayTask alipay = new PayTask(getActivity());
        // The SDK turns the H5 pay URL into order info, which AlipayOrderPayer then submits on the
        // ALIPAY channel.
        String orderInfo = alipay.fetchOrderInfoFromH5PayUrl(url);
        AlipayOrderPayer alipayOrderPayer = new AlipayOrderPayer(getActivity(), PayChannel.ALIPAY);
        alipayOrderPayer.pay(orderInfo, "123", "");
    }


}
