/*
 * Handles payment requests from a web page by action name. "sendUrl" turns an H5 pay url into
 * Alipay order info and pays on a worker thread, "weifutongPay" passes a token id and trade type
 * to PayPlugin.unifiedH5Pay on the UI thread, and any other action returns the pay result saved by
 * the page. Every path clears keep-callback before returning.
 */
package com.garrarel.lottery.h5.plugin;

import com.alipay.sdk.app.PayTask;
import com.garrarel.lottery.pay.AlipayOrderPayer;
import com.garrarel.lottery.pay.PayChannel;
import com.garrarel.lottery.h5.droidpluginapi.Plugin;
import com.garrarel.lottery.h5.droidpluginapi.PluginResult;
import com.garrarel.lottery.h5.ui.activity.home.FG_PayWebviewPage;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PI_Pay extends Plugin {

    @Override
    public PluginResult execute(String action, JSONArray data, String callbackId) {
        PluginResult pluginResult = null;
        if (action.equals("sendUrl"))//url地址
        {
            String url = "";
            try {
                JSONObject params = data.getJSONObject(0);
                // If parsing fails, url keeps its empty default, which the worker then passes on.
                url = params.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Copied to a final local so the anonymous Runnable can capture it.
            final String str = url;
            //支付宝支付在子线程中执行
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // The Alipay PayTask calls block, so they run off the main thread.
                    PayTask alipay = new PayTask(ctx.getActivity());
                    String orderInfo = alipay.fetchOrderInfoFromH5PayUrl(str);
                    new AlipayOrderPayer(ctx.getActivity(), PayChannel.ALIPAY).pay(orderInfo,
                            "123", "");
                }
            };
            // One new thread per request; execute returns NO_RESULT without waiting for the
            // payment.
            new Thread(payRunnable).start();
            pluginResult = new PluginResult(PluginResult.Status.NO_RESULT, "");
        } else if (action.equals("weifutongPay")) {
            String token_id = "";
            String paynumber = "";
            String trade_type = "";
            try {
                JSONObject params = data.getJSONObject(0);
                token_id = params.optString("token_id");
                trade_type = params.optString("trade_type");
                paynumber = params.optString("paynumber");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String paynumber2 = paynumber;
            final String token_id2 = token_id;
            final String trade_type2 = trade_type;
            // Posted to the UI thread because it calls into the page fragment and PayPlugin.
            ctx.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((FG_WebviewPage) ctx).setPaynumber(paynumber2);
                    // The page keeps the pay number; the request itself carries only the token id
                    // and trade type.
                    RequestMsg msg = new RequestMsg();
                    msg.setTokenId(token_id2);
                    msg.setTradeType(trade_type2);
                    PayPlugin.unifiedH5Pay(ctx.getActivity(), msg);
                }
            });

            pluginResult = new PluginResult(PluginResult.Status.NO_RESULT, "");
        } else {//其他action：返回页面保存的支付结果
            JSONObject resultObj = new JSONObject();
            // This branch needs ctx to be an FG_PayWebviewPage; the reply is a JSON string whose
            // "payResult" holds the saved value.
            String result = ((FG_PayWebviewPage) ctx).fetchPayResult();
            try {
                resultObj.put("payResult", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            pluginResult = new PluginResult(PluginResult.Status.OK, resultObj.toString());
        }

        pluginResult.setKeepCallback(false);
        return pluginResult;

    }

}
