package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for the SwiftPass SDK's PayPlugin (the SDK is served by no reachable registry). Like
 * the SDK it opens its pay window for a result; the window (PayPluginActivity) answers the
 * calling activity with the extra "resultCode".
 */
public class PayPlugin {
    public static final int REQUEST_CODE_PAY = 0x2301;

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        Intent intent = new Intent(activity, PayPluginActivity.class);
        intent.putExtra("requestMsg", msg);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
    }
}
