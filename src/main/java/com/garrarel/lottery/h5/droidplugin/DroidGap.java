/*
 * Hosts a WebView inside a fragment and lets only pages from the origin given to loadUrl call
 * native plugins through a JavaScript bridge. onCreateView builds the progress bar and WebView,
 * installs the clients and the bridge, and registers the plugins with a PluginManager. loadUrl
 * then records the trusted origin. Bridge calls arrive on the bridge thread, move to the UI
 * thread, are checked against the current page origin, and go to PluginManager.exec or
 * getPageInfo. Plugins answer by having sendJavascript run a callback script in the page, and
 * load, title and error changes are posted as ET_WebviewPageSpecialLogic events.
 */
package com.garrarel.lottery.h5.droidplugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_ui.ActivityResultListener;
import com.common.android.library_common.util_ui.KeyEventListener;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.h5.droidpluginapi.Plugin;
import com.garrarel.lottery.h5.plugin.PI_Android2JS;
import com.garrarel.lottery.h5.plugin.PI_App;
import com.garrarel.lottery.h5.plugin.PI_Login;
import com.garrarel.lottery.h5.plugin.PI_Pay;
import com.garrarel.lottery.h5.plugin.PI_SkipApp;
import com.garrarel.lottery.h5.plugin.PI_Token;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.ET_WebviewPageSpecialLogic;

import java.util.Locale;

/**
 * 混合页面的基类：持有 WebView（appView），注册插件，并提供网页调用原生的 JS 桥
 * window.myInterfaceName：exec(插件名, action, callbackId, 参数JSON数组) 调用插件，
 * invokeShareContent(分享信息) 交给 getPageInfo。插件的结果通过 DroidGap.callbackSuccess 回调给网页。
 */
public class DroidGap extends FG_GarrarelBase implements ActivityResultListener,
        OnActivityForResultListener, KeyEventListener {

    /**
     * Name of the window global that GapInterface is exposed as; the page scripts and this
     * registration must use the same string.
     */
    public static final String JS_INTERFACE_NAME = "myInterfaceName";

    /**
     * Created in onCreateView; loadUrl, sendJavascript and fetchPatchUrl dereference it, so
     * onCreateView must have run before they are called.
     */
    public WebView appView;
    /**
     * 进度条和 appView 的容器，由子类放进自己的布局
     */
    protected LinearLayout root;
    /**
     * Built in onCreateView with every plugin this page supports; code can reach a plugin by name
     * through getPlugin.
     */
    public PluginManager pluginManager;
    /**
     * Cleared by loadUrl and set by onPageFinished, so it stays false while the page from the
     * latest loadUrl is still loading.
     */
    protected boolean loadFinish = false;

    /**
     * Hidden by GapChromeClient when progress reaches 100; showProgress can make it visible again.
     */
    private ProgressBar progressBar;
    /**
     * 最近一个打开页面等待结果的插件
     */
    private Plugin activityResultCallback;
    /**
     * 通过 loadUrl 打开的页面的来源，只有该来源的页面可以调用 JS 桥
     */
    private String trustedOrigin;
    /**
     * 当前页面的来源，页面开始加载时更新（javascript: 脚本不算页面）
     */
    private String pageOrigin;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        appView = new WebView(getActivity());
        root.addView(appView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // JavaScript must be on for both the bridge and the callback scripts from sendJavascript
        // to run.
        appView.getSettings().setJavaScriptEnabled(true);
        appView.getSettings().setDomStorageEnabled(true);
        appView.setWebViewClient(new GapViewClient());
        appView.setWebChromeClient(new GapChromeClient());
        // Registered before any page loads, so the first page already sees the bridge object.
        appView.addJavascriptInterface(new GapInterface(), JS_INTERFACE_NAME);

        // Each addService gives the plugin this fragment as its context, which Plugin.success uses
        // to send results back.
        pluginManager = new PluginManager(this);
        pluginManager.addService(PluginParams.PLUGIN_COMMON_NAME, new PI_Android2JS());
        pluginManager.addService("App", new PI_App());
        pluginManager.addService("Login", new PI_Login());
        pluginManager.addService("Pay", new PI_Pay());
        pluginManager.addService("SkipApp", new PI_SkipApp());
        pluginManager.addService("Token", new PI_Token());
        return root;
    }

    /**
     * Pages that need the bridge must be opened here rather than with appView.loadUrl, since this
     * is the only place trustedOrigin is set.
     */
    public void loadUrl(String url) {
        loadFinish = false;
        trustedOrigin = originOf(url);
        // pageOrigin is set now as well, so bridge calls are accepted even before onPageStarted
        // reports the new page.
        pageOrigin = trustedOrigin;
        appView.loadUrl(url);
    }

    /**
     * Reduces a URL to lower-case scheme, host and port so pages can be compared by origin; a null
     * URL gives null.
     */
    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String origin = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
        return origin.toLowerCase(Locale.US);
    }

    /**
     * False until loadUrl has run, and false once the WebView has moved to a page with any other
     * origin.
     */
    private boolean isTrustedPage() {
        return trustedOrigin != null && trustedOrigin.equals(pageOrigin);
    }

    public void showProgress(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /**
     * 在网页中执行脚本
     */
    public void sendJavascript(final String js) {
        // When the fragment is detached there is no activity, and the script is dropped without
        // notice.
        if (getActivity() != null) {
            // WebView may only be used on the UI thread, while callers such as Plugin.success may
            // run on other threads.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    appView.loadUrl("javascript:" + js);
                }
            });
        }
    }

    /**
     * 插件打开页面等待结果，结果由容器的 onActivityResult 交回该插件
     */
    public void startActivityForResult(Plugin command, Intent intent, int requestCode) {
        // Only one pending plugin is held; a second call before the result arrives replaces the
        // first.
        activityResultCallback = command;
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The plugin is not cleared after delivery, so later results with any request code also
        // reach it until another plugin replaces it.
        if (activityResultCallback != null) {
            activityResultCallback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void activityForResultHandler(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onKeyEvent(int keyCode, KeyEvent event) {
        // The boolean returned by onKeyDown is discarded here.
        onKeyDown(keyCode, event);
    }

    /**
     * Returns false by default; subclasses override it to handle the keys forwarded through
     * onKeyEvent.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 网页加载出错
     */
    protected void receivedErrorLogic() {
    }

    /**
     * 网页通过 invokeShareContent 送来的分享信息
     */
    public void getPageInfo(String shareInfo) {
    }

    /**
     * 支付宝H5支付地址（在子线程中调用）；支付页面交给原生支付，其他页面照常打开
     */
    protected void fetchPatchUrl(final String url) {
        // Called from a worker thread, so the load is posted to the WebView's UI thread.
        appView.post(new Runnable() {
            @Override
            public void run() {
                appView.loadUrl(url);
            }
        });
    }

    private class GapViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs for each new page, so navigating away from the trusted origin makes
            // isTrustedPage false for the new page.
            pageOrigin = originOf(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Matches "alipay" anywhere in the URL, including the path and query. Returning true
            // stops the WebView's own load, and fetchPatchUrl loads the URL through a worker
            // thread instead; other URLs return false and load normally.
            if (url.contains("alipay")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        fetchPatchUrl(url);
                    }
                }).start();
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Set for every finished page, including pages reached by navigation, not only the one
            // opened by loadUrl.
            loadFinish = true;
            // The loading dialog is dismissed whether the page finished or failed; onReceivedError
            // does the same.
            DialogUtils.dismissLoadingDialog();
            EventBusHolder.getInstance().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            DialogUtils.dismissLoadingDialog();
            // The subclass hook runs before the error event is posted.
            receivedErrorLogic();
            EventBusHolder.getInstance().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE));
        }
    }

    private class GapChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100.
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title travels in the event for listeners that show it.
            EventBusHolder.getInstance().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_GET_PAGE_TITLE, title));
        }
    }

    /**
     * 网页调用原生的接口（在 JS 桥的线程上被调用，转到主线程执行）
     */
    private class GapInterface {
        /**
         * Called on the WebView's bridge thread, not the UI thread.
         */
        @JavascriptInterface
        public void exec(final String service, final String action, final String callbackId, final String args) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread, where onPageStarted writes pageOrigin, so the
                        // check sees the page that is current when the plugin would run; calls
                        // from other pages are dropped silently.
                        if (!isTrustedPage()) {
                            return;
                        }
                        pluginManager.exec(service, action, callbackId, args);
                    }
                });
            }
        }

        @JavascriptInterface
        public void invokeShareContent(final String shareInfo) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same origin check as exec; share information from other pages is
                        // ignored.
                        if (!isTrustedPage()) {
                            return;
                        }
                        getPageInfo(shareInfo);
                    }
                });
            }
        }
    }
}
