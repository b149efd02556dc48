/*
 * Hosts a hidden WebView only as a JavaScript calculator. A main-thread
 * ET_H5_Lottery_Arith_SpecialLogic event with the max-prize task id stores its arithmetic count in
 * lottery_jsCount and calls the page's lotteryMaxPrize function. The script answers through the
 * AndroidWebView bridge, whose callback posts an ET_LotteryBetSpecialLogic that pairs the script's
 * count with that stored count. So lottery_jsCount is state shared between the request path and
 * the reply path.
 */
package com.garrarel.lottery.h5.ui.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.bean.eventtypes.ET_H5_Lottery_Arith_SpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Js;

// 仅仅负责 Js交互 不显示Webview，接收 ET_H5_Lottery_Arith_SpecialLogic，触发 ET_LotteryBetSpecialLogic eventbus
public class FG_Lottery_Arithmetic extends FG_GarrarelBase {

    /**
     * Written by onEventMainThread and read by the bridge callback. If requests overlap, each
     * reply carries the count from the most recent request.
     */
    protected int lottery_jsCount;


    @BindView(R.id.wv_lottery_arithmetic)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_lottery_arithmetic, container), "");
        // 初始化组件（TopBar、各种组件）
        initViews();
        return view;
    }

    protected void initViews() {
        // The base header bar is hidden because this fragment displays no page content.
        mHeadViewRelativeLayout.setVisibility(View.GONE);


        webView.setVerticalScrollbarOverlay(true);

        //启用 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        //刚才写的支持js的类对象，第二个参数是这个对象的名字。这里的作用是把JavaScript类class和webView进行绑定
        webView.addJavascriptInterface(new JsInterface(getActivity()), "AndroidWebView");


        webView.setWebChromeClient(new WebChromeClient());

        // 覆写 webview 的 shouldOverrideUrlLoading 方法，当点击网页的链接（包括重定向的链接），url将会通过这个方法返回
        // 如果 shouldOverrideUrlLoading返回true，网页将不会继续执行跳转操作
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前 webView 中加载该 url
                view.loadUrl(url);
                // Loading the URL here and returning true keeps every link navigation inside this
                // WebView instead of handing it off.
                return true;
            }
        });

        // 加载 html
        webView.loadUrl("file:///android_asset/lottery_arith.html");
        // The view stays GONE while the loaded page still runs its script.
        webView.setVisibility(View.GONE);

    }

    public void sendInfoToJs(final BN_Lottery_Js lottery_js){
        final String passType = lottery_js.getPassType();
        final String arrCount = lottery_js.getArrCount();
        final String arrMaxSP = lottery_js.getArrMaxSP();

        // Posting to the WebView's queue runs loadUrl on its thread. Each value is wrapped in
        // single quotes, so passType "2x1" with arrCount "3" arrives as
        // lotteryMaxPrize('2x1','3',...), with every argument as a string.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:lotteryMaxPrize('" + passType + "','" + arrCount + "','" + arrMaxSP + "')");
            }
        });

    }

    /**
     * 收到计算最大奖金的事件后，记录数量并交给 js 计算
     *
     * @param special
     */
    public void onEventMainThread(ET_H5_Lottery_Arith_SpecialLogic special) {
        // Events of this type carrying any other task id are ignored.
        if (special.taskId == ET_H5_Lottery_Arith_SpecialLogic.TASKID_ARITH_LOTTERY_MAX_PRIZE) {

            BN_Lottery_Js lottery_js = special.getLottery_js();

            // Stored before the script is called, so the callback can attach the count to the
            // result.
            lottery_jsCount = lottery_js.getArithCount();
            sendInfoToJs(lottery_js);
        }
    }

    private class JsInterface {

        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * 可以被js调用的函数
         */
        @JavascriptInterface
        public void getBuyLotteryInfoFromJs(int count, float arithPrize) {

            // The bridge method runs on a WebView binder thread, not the UI thread. The event it
            // builds combines the script's count with the count saved from the request.
            ET_LotteryBetSpecialLogic special = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_COUNT);

            special.count = count;
            special.arithCount = lottery_jsCount;

            // 发送计算结果
            EventBusHolder.getInstance().post(special);

            //count  普通过关数量    arithPrize 算术过关奖金
        }

    }


}
