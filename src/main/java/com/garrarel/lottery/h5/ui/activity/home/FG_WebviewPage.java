/*
 * Hosts one web page in a fragment with a header bar, an offline panel and a share flow, and
 * passes calls between the page's JavaScript and native UI. onCreateView reads the launch Bundle
 * built by the static factory methods, loads the URL and starts a ten-second timeout that hides
 * the progress UI. ET_WebviewPageSpecialLogic events from the event bus drive later state: load
 * finished, title found, load error, close-recharge, or a page-type number that is forwarded to
 * JavaScript through the PI_Android2JS plugin. Share data leaves the page through injected
 * JavaScript and comes back through getPageInfo as one delimited string. Back presses, header
 * clicks and activity results each branch on pageType, so one class serves several kinds of page.
 * All instances share the static fields isSpecial, pageFrom and childView.
 */
package com.garrarel.lottery.h5.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.NetworkUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.ActivityResultListener;
import com.common.android.library_common.util_ui.HeadViewEventListener;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.activity.FG_Share_View;
import com.garrarel.lottery.h5.droidplugin.DroidGap;
import com.garrarel.lottery.h5.plugin.PI_Android2JS;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.ET_WebviewPageSpecialLogic;
import com.garrarel.lottery.head.HeadViewRelativeLayout;
import com.garrarel.lottery.utils.AppConstants;

@SuppressLint("ValidFragment")
public class FG_WebviewPage extends DroidGap implements View.OnClickListener,
        HeadViewEventListener {

    /**
     * Log tag for the URL that is logged just before it loads.
     */
    private final String WEBVIEW_TAG = "webviewUrl";
    protected HeadViewRelativeLayout headViewRelativeLayout;
    private LinearLayout webviewContainLayout;
    protected String url;
    /**
     * Stays -1 until onCreateView reads it, with PluginParams.PAGE_STATIC as the default.
     * changePageType can replace it later, and that changes every pageType branch below.
     */
    protected int pageType = -1;
    /**
     * Static, so every instance shares it, and the page created last overwrites the value the
     * others read. pageFrom behaves the same way.
     */
    public static String isSpecial;
    public static String pageFrom = ""; // 当从不同页面进入同一webviewPage时，做一些相同的特殊处理
    /**
     * Starts empty, so until setPaynumber is called the payment-result route is loaded with no
     * number appended.
     */
    protected String paynumber = ""; // 当支付完成并跳回当前页面时，传入相应的订单号

    private LinearLayout noNetworkLayout;
    /**
     * Kept in a field so the dialog's button listeners, which are created before the dialog
     * exists, can dismiss it.
     */
    private CustomDialog telDialog;

    protected String pageTitle;
    protected boolean showTitle;
    protected String outerLinkTitle;

    protected String shareTitle;
    protected String shareContent;
    protected String shareUrl;
    protected String shareImageUrl;

    /**
     * The empty default keeps the equals checks in onAvatorEvent from throwing before getPageInfo
     * fills the field, and it maps to share type -1.
     */
    private String outLinkerPageType = "";
    /**
     * getPageInfo overwrites this. A value of "1" hides the share button, and any other value
     * calls showShareItem.
     */
    private String needShare = "0";
    private String appendId;

    /**
     * Copied from the arguments in onCreate. Only the seven-argument
     * createWithTitleBundleWithJPush sets it, so otherwise it is null.
     */
    public String nid;
    /**
     * For outer-link pages, "Y" shows the header share icon when the page is created, and "N"
     * hides the share button after each load finishes.
     */
    public String isShare;

    /**
     * Static, so the delayed mHandle message reaches whichever view was inflated most recently,
     * which may belong to another instance.
     */
    public static View childView;

    @SuppressLint("ValidFragment")
    public FG_WebviewPage() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "in" call here pairs with the "out" call that handleBackEvent makes just before the
        // activity finishes.
        this.setGo(getActivity(), "in");
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        // activityForResultHandler receives payment results only through this registration, so a
        // host that is not an AC_ContainFGBase never delivers them. A failed cast is only printed,
        // and creation continues.
        try {
            if (getActivity() instanceof AC_ContainFGBase) {
                ( (AC_ContainFGBase) getActivity()).addActivityResultListener((ActivityResultListener) this);
                ( (AC_ContainFGBase) getActivity()).setOnActivityForResultListener(this);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        if (getArguments() != null) {
            getArguments().getString("fromPageJPush");
            nid = getArguments().getString("nid");

        }
    }

    private String formatRequestUrl(String key, String value, String url) {
        // webview传参相关方法
        String domain = getResources().getString(R.string.domian_api);
        // split takes a regular expression, so the dot must be escaped. An unescaped dot matches
        // every character and would leave no usable labels.
        String[] domainos = domain.split("\\.");
        if (url.contains(domainos[domainos.length-2] + "." + domainos[domainos.length-1])
                && !url.contains(key + "=")) {
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }
        }
        return url;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();

        // The arguments must be non-null and must contain url, because url.contains below
        // dereferences it directly.
        url = arguments.getString("url");
        pageTitle = arguments.getString("title");
        showTitle = arguments.getBoolean("showTitle", true);
        boolean showProgress = arguments.getBoolean("showProgress", false);
        pageType = arguments.getInt("pageType", PluginParams.PAGE_STATIC);
        isSpecial = arguments.getString("isSpecial");
        pageFrom = arguments.getString("pageFrom");
        isShare = arguments.getString("isShare");
        // pageFrom is turned into an empty string so that later comparisons never see null.
        // isSpecial, however, may stay null.
        if (pageFrom == null) {
            pageFrom = "";
        }

        // Only a parameter preceded by '&' overrides the Bundle value. For example,
        // ...?a=1&isSpecial=Y sets "Y", but ...?isSpecial=Y leaves the argument value unchanged.
        if (url.contains("&isSpecial=Y")) {
            isSpecial = "Y";
        } else if (url.contains("&isSpecial=N")) {
            isSpecial = "N";
        }

        String fromPageJPush = getArguments().getString("fromPageJPush");

        if (! TextUtils.isEmpty(fromPageJPush)) {
        }

        if (pageType == PluginParams.PAGE_SPECIAL_COLLECTION) {
            // The token is added after a '?' separator, so this works as a query only when the URL
            // has no query yet.
            url = url + "?token=" + TOKEN;
        }

        // Inflated without a parent and stored in the static childView, which the ten-second
        // mHandle message reads later.
        childView = inflater.inflate(R.layout.fg_webview, null);
        if (pageType != PluginParams.PAGE_STATIC) {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        }else {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        }
        headViewRelativeLayout = (HeadViewRelativeLayout) childView.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setBgColor(R.color.app_head_color);

        if (! showTitle) {
            headViewRelativeLayout.setVisibility(View.GONE);
        }

        if (! NetworkUtils.isNetworkConnected(getActivity())) {
            childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
        }
        headViewRelativeLayout.setTitle(pageTitle);
        headViewRelativeLayout.setHeadViewEvent(this);

        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.setShowMessageItem(false);

        // Hidden on every page first. onCreateView runs on the UI thread, so runOnUiThread
        // executes this at once, which lets the outer-link branch below show the icon again
        // afterwards.
        hideShareBtn();
        if (pageType == PluginParams.PAGE_OUTER_LINLK) {
            headViewRelativeLayout.setAvatorBtnIcon(R.drawable.icon_share_1);
            if ("Y".equals(isShare)) {
                headViewRelativeLayout.setAvatorVisible(View.VISIBLE);
            } else {
                headViewRelativeLayout.setAvatorVisible(View.GONE);
            }
        } else if (pageType == PluginParams.H5_ACCOUNT_DETAIL ||
                pageType == PluginParams.H5_BUY_LIST) {
            // On account-detail and buy-list pages, tapping this text reaches onCustomTextEvent,
            // which opens the page's order filter.
            headViewRelativeLayout.setCustomTextAndArrow(
                    getResources().getString(R.string.near_one_week), true);
        } else if (pageType == PluginParams.H5_RECHARGE) {

        }

        webviewContainLayout = (LinearLayout) childView.findViewById(R.id.webview_contain);
        noNetworkLayout = (LinearLayout) childView.findViewById(R.id.nonetwork_layout);
        noNetworkLayout.setOnClickListener(this);
        // The offline panel replaces the web container. Tapping the panel retries through
        // netWorkExceptionLogic, and a later TASKID_WEBVIEW_LOAD_FINISH event swaps the two back.
        if (! NetworkUtils.isNetworkConnected(getActivity())) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webviewContainLayout.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            webviewContainLayout.setVisibility(View.VISIBLE);
        }

        // root is added even when offline, so a retry only has to call loadUrl again.
        webviewContainLayout.addView(root);
        Log.i(WEBVIEW_TAG, "==========================================" + "webviewpage的Url:" + url);
        super.loadUrl(url);

        showProgress(showProgress?View.VISIBLE:View.GONE);
        // Fallback: message 1 dismisses the pay-check dialog and hides the progress bar after ten
        // seconds, even if no load-finish or error event ever arrives.
        mHandle.sendEmptyMessageDelayed(1, 10000);

        return childView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header is unregistered from the event bus here so that it receives nothing once its
        // view is gone.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nonetwork_layout:
                netWorkExceptionLogic();
                break;
        }
    }

    @Override
    protected void receivedErrorLogic() {
        // Only a later TASKID_WEBVIEW_LOAD_FINISH event in onEventMainThread brings the web
        // container back.
        noNetworkLayout.setVisibility(View.VISIBLE);
        webviewContainLayout.setVisibility(View.GONE);
    }


    public void netWorkExceptionLogic() {
        // When connected, shows a loading dialog and reloads the stored url. When offline, it only
        // shows a toast and leaves the panel in place.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            DialogUtils.showLoadingDialog(getActivity());
            loadUrl(url);

        } else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.network_unnormal));
        }
    }

    @Override
    public void onBackEvent() {
        handleBackEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // Every key code, not only back, reaches handleBackEvent, and true is returned, so the key
        // is always reported as consumed.
        handleBackEvent();
        return true;
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // The literal 2007 is checked alongside the named account-detail and buy-list types; all
        // three open the page's order filter through JavaScript. Recharge pages instead offer the
        // service hotline in a dialog.
        if (pageType == 2007
                || pageType == PluginParams.H5_ACCOUNT_DETAIL
                || pageType == PluginParams.H5_BUY_LIST) {
            PI_Android2JS pi = ( (PI_Android2JS) pluginManager.getPlugin(PluginParams.PLUGIN_COMMON_NAME));
            pi.invokeJsFromAndroid(PluginParams.INVOKE_FROM_ANDROID_ORDER_FILTER);
        } else if (pageType == PluginParams.H5_RECHARGE) {
            String tel = AppConstants.SERVICE_HOTLINE;
            callPhone(tel);
        }
    }

    @Override
    public void getPageInfo(String shareInfo) {
        hideProgressDialog();
        // The script in invokeOuterLinkShare joins nine values, each followed by ' _#QZJS#_'.
        // split drops the trailing empty piece, so a complete reply gives exactly nine parts, each
        // ending in the space that trim removes. Any other count is ignored silently.
        if(shareInfo.contains("_#QZJS#_")){
            String[] infos = shareInfo.split("_#QZJS#_");
            if(infos.length == 9){
                // Index 1 is the URL and index 2 the content, which matches the
                // urlData-then-contentData order in the script rather than the order of the
                // fields.
                shareTitle = infos[0].trim();
                shareContent = infos[2].trim();
                shareUrl = infos[1].trim();
                shareImageUrl = infos[3].trim();
                outLinkerPageType = infos[4].trim();
                needShare = infos[5].trim();
                appendId = infos[6].trim();
                // These locals shadow the isShare and pageTitle fields. Index 7 holds the getData
                // flag and index 8 the document title.
                String isShare = infos[7].trim();
                String pageTitle = infos[8].trim();
                if (TextUtils.isEmpty(this.pageTitle)) {
                    // A title passed in the arguments wins. Otherwise the document title is used,
                    // or shareTitle when the document title is empty.
                    setTitle(TextUtils.isEmpty(pageTitle) ? shareTitle : pageTitle);
                }
                if ("1".equals(needShare)) {
                    hideShareBtn();
                } else {
                    showShareItem();
                }
                // "true" comes back only when invokeOuterLinkShare ran with getData true, as
                // onAvatorEvent does when no share URL is known yet. In that case the share sheet
                // opens at once.
                if("true".equals(isShare)){
                    if (TextUtils.isEmpty(shareUrl)) {
                        ToastUtils.showToast(getActivity(), R.string.prompt_share_failed);
                    } else {
                        int sharePageType = -1;
                        // Only "1" is mapped here, to 9. onAvatorEvent maps four values.
                        if (outLinkerPageType.equals("1")) {
                            sharePageType = 9;
                        }

                        showShare(shareUrl, sharePageType, shareTitle, shareContent, shareImageUrl, appendId);
                    }
                }
            }
        }
    }

    /**
     * Unlike setTitle, this replaces the header title even when the arguments supplied one, and it
     * does not record outerLinkTitle.
     */
    public void setTitleWithNull(final String title){
        if(headViewRelativeLayout != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.setTitle(title);
                }
            });
        }
    }

    /*设置订单筛选器名称*/
    public void setOrderFilterTitleName(final String title) {
        // Skipped while the header is not inflated. Otherwise the change is posted to the UI
        // thread, so it can be called from any thread.
        if (headViewRelativeLayout != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.setCustomTextAndArrow(title, true);
                }
            });
        }
    }

    public void hideOrderFilterTitleName() {
        if (headViewRelativeLayout != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.hideCustomText();
                }
            });
        }
    }

    public void forwardHomePage() {
        Intent intent = new Intent(getActivity(), AC_Main.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing AC_Main is reused and the activities above it
        // are removed. That instance receives is_back_to_home in a new intent instead of a fresh
        // activity being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("is_back_to_home", true);
        startActivity(intent);
    }

    public void changePageType(int pageType){
        // Changes the later back, header-click and event branches only. The header layout chosen
        // in onCreateView stays as it is.
        this.pageType = pageType;
    }

    public void onEventMainThread(ET_WebviewPageSpecialLogic logic){
        if(logic.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH){
            noNetworkLayout.setVisibility(View.GONE);
            webviewContainLayout.setVisibility(View.VISIBLE);
            // On outer-link pages each load finish re-reads the share data with getData false, so
            // the share sheet does not open automatically. The exception is isShare "N", which
            // hides the button instead.
            if (pageType == PluginParams.PAGE_OUTER_LINLK) {
                if ("N".equals(isShare)) {
                    hideShareBtn();
                } else {
                    // 当页面加载完成，需要做创建需要显示的分享按钮
                    invokeOuterLinkShare(false);
                }
            }
            DialogUtils.dismissPayCheckDialog();
        }else if(logic.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_GET_PAGE_TITLE){
            if (pageType == PluginParams.PAGE_OUTER_LINLK) {
                setTitle(logic.getTitle());
            }
        } else if (logic.taskId == ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE) {
            DialogUtils.dismissPayCheckDialog();
        } else if (logic.taskId == ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_CLOSE_RECHARGE) {
            // Only recharge, pay-params and pay pages close on this event. Pages of any other type
            // that receive it stay open.
            if (pageType == PluginParams.H5_RECHARGE
                    || pageType == PluginParams.PAY_PARAMS || pageType == PluginParams.H5_PAY_PAGE) {
                finishActivity();
            }

        } else if (logic.taskId != 0 && pageType != logic.taskId) {
            PI_Android2JS pi = ( (PI_Android2JS) pluginManager.getPlugin(PluginParams.PLUGIN_COMMON_NAME));
            pi.invokeJsFromAndroid(logic.taskId + "");
        }
    }

    /**
     * webview内容中的分享按钮被点击，需要调用此方法在activity中callback调到webview内容
     */
    @Override
    public void onAvatorEvent() {
        super.onAvatorEvent();
        // When offline, only a share-failed toast appears and no JavaScript is called.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            PI_Android2JS pi = ( (PI_Android2JS) pluginManager.getPlugin(PluginParams.PLUGIN_COMMON_NAME));

            // 分享按钮点击
            if (pageType == PluginParams.PAGE_OUTER_LINLK) {
                if (TextUtils.isEmpty(shareUrl)) {
                    // 不直接分享，等回调传过来分享数据再做分享界面的数据显示
                    invokeOuterLinkShare(true);
                } else {
                    // Maps the page's data-type as "1"→9, "2"→10, "3"→12, "4"→5 and anything else
                    // →-1. showShare only treats 6 specially, so none of these change the title.
                    int sharePageType = -1;
                    if (outLinkerPageType.equals("1")) {
                        sharePageType = 9;
                    } else if (outLinkerPageType.equals("2")) {
                        sharePageType = 10;
                    } else if (outLinkerPageType.equals("3")) {
                        sharePageType = 12;
                    } else if (outLinkerPageType.equals("4")) {
                        sharePageType = 5;
                    }

                    showShare(shareUrl, sharePageType, shareTitle, shareContent, shareImageUrl, appendId);
                }

            } else if (pageType == PluginParams.H5_BUY_LIST || pageType == PluginParams.H5_RECHARGE_SUCCESS ) {
                // Buy-list and recharge-success pages send "2008" to JavaScript for a header share
                // tap. Every other non-outer-link type sends "3003".
                pi.invokeJsFromAndroid(2008 + "");
            } else {
                pi.invokeJsFromAndroid("3003");
            }
        } else {
            ToastUtils.showToast(getActivity(), R.string.prompt_share_failed);
        }
    }

    /**
     * 网页上的返回事件处理(根据不同判断做操作)
     */
    public void handleBackEvent() {
        // Recharge success does not step back. It returns to AC_Main with needLogin false.
        if (pageType == PluginParams.H5_RECHARGE_SUCCESS) {
            Intent intent = new Intent(getActivity(), AC_Main.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("is_back_to_home", true);
            intent.putExtra("needLogin", false);
            startActivity(intent);
        } else if (pageType == PluginParams.H5_PAY_PAGE
                || (pageType == PluginParams.H5_ACCOUNT_DETAIL && "H5_HYBIRD".equals(getArguments().getString("pageFrom")))) {
            // Posting TASKID_WEBVIEW_CLOSE_RECHARGE lets other open recharge or pay pages close in
            // onEventMainThread; then this page finishes.
            EventBusHolder.getInstance().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_CLOSE_RECHARGE));
            finishActivity();
        } else {
            // 如果可以向后退，则采用web自带的返回按钮的行为
            if (appView.canGoBack()) {
                appView.goBack();
            } else {
                // 通知当前页面类型后关闭页面
                EventBusHolder.getInstance().post(new ET_WebviewPageSpecialLogic(pageType));
                // getActivity is null once the fragment is detached. In that case the event is
                // still posted, but nothing is finished.
                if (getActivity() != null) {
                    this.setGo(getActivity(), "out");
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * 走webview的loadurl，通过JS获取分享内容和页面title
     */
    private void invokeOuterLinkShare(boolean getData) {
        // Reads elements with the ids data-title, data-url, data-content, data-imgUrl and
        // data-appType, URI-decodes each value, and passes one delimited string to
        // window.myInterfaceName.invokeShareContent. getData is inserted as a bare JavaScript
        // boolean, so index 7 carries the text true or false. The try/catch means a missing
        // element ends the script without any callback.
        appView.loadUrl("javascript:try { var headTitle = document.getElementsByTagName(\"TITLE\")[0].text;" +
                "var title=document.getElementById('data-title');" +
                "var titleData = decodeURIComponent(title.getAttribute('data'));" +
                "var url=document.getElementById('data-url'); " +
                "var urlData = decodeURIComponent(url.getAttribute('data')); " +
                "var content=document.getElementById('data-content'); " +
                "var contentData = decodeURIComponent(content.getAttribute('data'));" +
                "var imgURL=document.getElementById('data-imgUrl');" +
                "var imgURLData = decodeURIComponent(imgURL.getAttribute('data')); " +
                "var pageType = document.getElementById('data-appType');" +
                "var dataType = decodeURIComponent(pageType.getAttribute('data-type'));" +
                "var shareState = decodeURIComponent(pageType.getAttribute('shareState'));" +
                "var pageId = decodeURIComponent(pageType.getAttribute('data-id'));" +
                "window.myInterfaceName.invokeShareContent(titleData+' _#QZJS#_'+" +
                "urlData+' _#QZJS#_'+" +
                "contentData+' _#QZJS#_'+" +
                "imgURLData+' _#QZJS#_'+" +
                "dataType+' _#QZJS#_'+" +
                "shareState+' _#QZJS#_'+" +
                "pageId+' _#QZJS#_'+" +
                getData + "+' _#QZJS#_'+" +
                "headTitle+' _#QZJS#_');} catch (e) {}");
    }

    /**
     * 外部链接动态设置标题
     */
    public void setTitle(String title) {
        // Before the header exists nothing happens. After that, a title from the arguments stays
        // on screen, but the latest title is always recorded in outerLinkTitle.
        if (headViewRelativeLayout != null) {
            if (TextUtils.isEmpty(pageTitle)) {
                headViewRelativeLayout.setTitle(title);
            }
            outerLinkTitle = title;
        }
    }

    /**
     * Builds a dialog on the UI thread that shows the number with cancel and dial buttons. Both
     * buttons dismiss it, and an exception while dialing is only printed.
     */
    public void callPhone(final String phoneNum){
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // telDialog is assigned before show(), and the listeners run only on a click,
                    // so they always find it set.
                    telDialog = DialogUtils
                            .getInstance(getActivity())
                            .createDialog(null, null,phoneNum,
                                    getString(R.string.cancel),
                                    getString(R.string.dialog_tel),
                                    null,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            telDialog.dismiss();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            telDialog.dismiss();
                                            try {
                                                DeviceUtil.dial(getActivity(), phoneNum);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                    telDialog.show();
                }
            });
        }
    }

    public void showToast(final String message){
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getActivity(), message);
                }
            });
        }
    }

    /**
     * 隐藏分享按钮
     */
    public void hideShareBtn(){
        // Besides hiding the share icon, this clears the header's extra item map. It does nothing
        // while no activity is attached.
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.setAvatorVisible(View.GONE);
                    headViewRelativeLayout.setOtherItemMap(null);
                }
            });
        }
    }

    /**
     * getPageInfo picks this instead of hideShareBtn when needShare is not "1". It only calls
     * setAvatorBtnIcon.
     */
    public void showShareItem(){
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headViewRelativeLayout.setAvatorBtnIcon(R.drawable.icon_share_1);
                }
            });
        }
    }

    /**
     * 超时后关闭加载框并隐藏进度条
     */
    private Handler mHandle =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handler() without a Looper binds to the looper of the thread that builds the
            // fragment. Only what 1, sent from onCreateView, is handled.
            switch (msg.what) {
                case 1:
                    DialogUtils.dismissPayCheckDialog();
                    childView.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
                    break;
            }

        }
    };

    public void showShare(String url, int shareType, String title, String content, String imgUrl, String appendId) {

        String newTitle = title;
        // shareType matters only when it is 6, which puts pageTitle in front of the title. For
        // example, pageTitle "A" and title "B" give "AB".
        if (shareType == 6) {
            newTitle = pageTitle + title;
        }

        this.appendId = appendId;

        //分享
        Bundle arguments = FG_Share_View.argsWithShareInfo(appendId,newTitle, content , imgUrl, url);
        FG_Share_View shareView = new FG_Share_View();
        shareView.setArguments(arguments);
        // The share fragment goes through the child fragment manager under the tag shareView, so
        // it is tied to this fragment.
        shareView.show(getChildFragmentManager(), "shareView");
    }

    public void showProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the fragment's current view, so a call made after the view is gone is
                // dropped.
                View view = getView();
                if (view != null) {
                    view.findViewById(R.id.ll_progressBar).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showPayProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This dialog is dismissed by hidePayProgressDialog, by load-finish and error
                // events, or by the ten-second timeout.
                DialogUtils.showPayCheckDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    public void hidePayProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissPayCheckDialog();
            }
        });
    }

    /**
     * getPageInfo also calls this first, so any share reply ends the progress display.
     */
    public void hideProgressDialog() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = getView();
                    if (view != null) {
                        view.findViewById(R.id.ll_progressBar).setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    @SuppressWarnings("unused")
    public static Bundle createNoTitleBundle(String url, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", false);
        bundle.putBoolean("showProgress", false);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    @SuppressWarnings("unused")
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType,String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    @SuppressWarnings("unused")
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, String isShare, int pageType, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom", pageFrom);
        bundle.putString("isShare", isShare);
        return bundle;
    }
    /*特殊bundle包含了isSpecial参数*/
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType, boolean isSpecial, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        // isSpecial is stored as "Y" or "N", the string form onCreateView reads with getString.
        bundle.putString("isSpecial", isSpecial ? "Y" : "N");
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    /**
     * isSpecial is passed through unchanged, but an &isSpecial= parameter in the URL still
     * overrides it in onCreateView.
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, int pageType, String isSpecial, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("isSpecial", isSpecial);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    @SuppressWarnings("unused")
    public static Bundle createWithTitleBundleWithJPush(String title, String url, boolean showProgress, int pageType, String fromPageJPush, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("fromPageJPush", fromPageJPush);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }


    /**
     * nid is copied into the public nid field by onCreate.
     */
    public static Bundle createWithTitleBundleWithJPush(String title, String url, boolean showProgress, int pageType, String fromPageJPush, String pageFrom,String nid) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("fromPageJPush", fromPageJPush);
        bundle.putString("pageFrom", pageFrom);
        bundle.putString("nid", nid);
        return bundle;
    }

    /**
     * 同一个webviewpage被多个页面调用，每一个页面的特定逻辑特殊处理
     */
    public static Bundle createWithTitleBundleWithFromPage(String title, String url, boolean showProgress, String pageFrom, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    /**
     * Omits pageType, so the page is treated as PluginParams.PAGE_STATIC.
     */
    public static Bundle createWithTitleBundle(String title, String url, boolean showProgress, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    /**
     * Must be set before the payment result arrives, because activityForResultHandler appends it
     * to the result route.
     */
    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }


    @Override
    public void activityForResultHandler(int requestCode, int resultCode, Intent data) {
        // Any requestCode is accepted. Null data does nothing, and missing extras count as
        // failure. Only a resultCode extra equal to success, ignoring case, succeeds; with
        // paynumber "123" it loads webBaseUrl + payResultRoute + "123".
        if (data != null) {
            Bundle bundle = data.getExtras();
            String pay_result = bundle == null ? null : bundle.getString("resultCode");
            if (!TextUtils.isEmpty(pay_result) && pay_result.equalsIgnoreCase("success")) {
                loadUrl(AppConstants.webBaseUrl + AppConstants.payResultRoute + paynumber);
                ToastUtils.showToast(getActivity(), "支付成功");
            } else {
                ToastUtils.showToast(getActivity(), "支付失败");
            }
        }
    }

    public boolean loadFinish(){
        // Returns the loadFinish flag that this class reads but does not declare.
        return loadFinish;
    }
}
