package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (the SDK is served by no reachable registry). Alipay
 * cannot be reached here, so every payment answers unpaid (resultStatus 4000).
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The order of an Alipay H5 cashier address (its query), or "" for any other address. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !host.contains("alipay") || uri.getEncodedQuery() == null) {
            return "";
        }
        return uri.getEncodedQuery();
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "订单支付失败");
        result.put("result", "");
        return result;
    }
}
