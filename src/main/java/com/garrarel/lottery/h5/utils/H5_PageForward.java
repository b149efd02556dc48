/*
 * Builds intents that open web pages inside AC_WebViewContainBase, choosing FG_WebviewPage for
 * ordinary pages and FG_PayWebviewPage for payment pages. Each method packs title, URL, progress
 * flag, page type and extra data into the fragment's argument bundle through that fragment's
 * createWithTitleBundle, then starts the container activity from the given context.
 */
package com.garrarel.lottery.h5.utils;

import android.content.Context;
import android.content.Intent;

import com.common.android.library_common.util_ui.AC_WebViewContainBase;
import com.garrarel.lottery.h5.ui.activity.home.FG_PayWebviewPage;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;

/**
 * H5 页面跳转：在 AC_WebViewContainBase 中打开 FG_WebviewPage，支付页打开 FG_PayWebviewPage
 */
public class H5_PageForward {

    public static void h5ForwardToH5Page(Context context, String url, String title, int pageType, boolean showProgress) {
        // Same as the six-argument form with an empty pageFrom.
        h5ForwardToH5Page(context, url, title, pageType, showProgress, "");
    }

    public static void h5ForwardToH5Page(Context context, String url, String title, int pageType, boolean showProgress, String pageFrom) {
        // The empty third argument to createIntent is the same for every page opened here.
        Intent intent = AC_WebViewContainBase.createIntent(context, FG_WebviewPage.class.getName(), "",
                FG_WebviewPage.createWithTitleBundle(title, url, showProgress, pageType, pageFrom), AC_WebViewContainBase.class);
        context.startActivity(intent);
    }

    /**
     * 支付页：payResult（订单 JSON）由 PI_Pay 交给页面
     */
    public static void h5PayPage(Context context, String url, String title, int pageType, boolean showProgress, String payResult) {
        // pageFrom is always empty for payment pages.
        Intent intent = AC_WebViewContainBase.createIntent(context, FG_PayWebviewPage.class.getName(), "",
                FG_PayWebviewPage.createWithTitleBundle(title, url, showProgress, pageType, "", payResult), AC_WebViewContainBase.class);
        context.startActivity(intent);
    }

    /**
     * 第三方 H5 支付页
     */
    public static void h5ForwardToThirdH5Page(Context context, String url, String title, int pageType, boolean showProgress) {
        // Uses the payment fragment with a null payResult, so no order data is handed to the page.
        Intent intent = AC_WebViewContainBase.createIntent(context, FG_PayWebviewPage.class.getName(), "",
                FG_PayWebviewPage.createWithTitleBundle(title, url, showProgress, pageType, "", null), AC_WebViewContainBase.class);
        context.startActivity(intent);
    }
}
