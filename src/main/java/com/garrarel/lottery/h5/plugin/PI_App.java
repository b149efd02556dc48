/*
 * Dispatches page requests to the hosting web page fragment. execute reads a JSON object from the
 * first array slot, matches its integer "type" against the AppEnum codes, and calls the matching
 * method on ctx cast to FG_WebviewPage. Every call returns a NO_RESULT with keep-callback set,
 * whatever branch ran.
 */
package com.garrarel.lottery.h5.plugin;

import com.garrarel.lottery.h5.droidpluginapi.Plugin;
import com.garrarel.lottery.h5.droidpluginapi.PluginResult;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PI_App extends Plugin {

    private String callbackId;

    @Override
    public PluginResult execute(String action, JSONArray data, String callbackId) {
        // Overwritten on each call, replacing the previous id.
        this.callbackId = callbackId;
        try {
            // A missing first element throws JSONException, which is printed, and execute still
            // ends with the NO_RESULT below.
            JSONObject json = data.getJSONObject(0);
            // optInt gives 0 when "type" is absent; 0, like any code without a branch here, runs
            // nothing.
            int type = json.optInt("type");
            String message = json.optString("message");
            // The "url" value is used only by the Share branch.
            String message1 = json.optString("url");

            if (type == AppEnum.Title.value()) {
                ((FG_WebviewPage) ctx).setTitle(message);
            } else if (type == AppEnum.CallPhone.value()) {
                ((FG_WebviewPage) ctx).callPhone(message);
            } else if (type == AppEnum.Share.value()) {
                // Share details come from a nested "params" object, while the target url is read
                // from the top level.
                json = json.optJSONObject("params");
                String title = json.optString("title");
                int shareType = json.optInt("shareType");
                String content = json.optString("content");
                String img_url = json.optString("img_url");
                String objId = json.optString("objId");
                ((FG_WebviewPage) ctx).showShare(message1, shareType, title, content, img_url, objId);
            } else if (type == AppEnum.Toast.value()) {
                ((FG_WebviewPage) ctx).showToast(message);
            } else if (type == AppEnum.HideShare.value()) {
                ((FG_WebviewPage) ctx).hideShareBtn();
            } else if (type == AppEnum.ShowProgressDialog.value()) {
                ((FG_WebviewPage) ctx).showProgressDialog();
            } else if (type == AppEnum.HideProgressDialog.value()) {
                ((FG_WebviewPage) ctx).hideProgressDialog();
                ((FG_WebviewPage) ctx).hidePayProgressDialog();
            } else if (type == AppEnum.FinshActivity.value()) {
                ((FG_WebviewPage) ctx).getActivity().finish();
            } else if (type == AppEnum.ShowShareItem.value()) {
                ((FG_WebviewPage) ctx).showShareItem();
            } else if (type == AppEnum.PayLoad.value()) {//显示支付的加载动画
                ((FG_WebviewPage) ctx).showPayProgressDialog();
            } else if (type == AppEnum.SetTitle.value()) {
                ((FG_WebviewPage) ctx).setTitleWithNull(message);
            } else if (type == AppEnum.OrderFilterName.value()) {
                ((FG_WebviewPage) ctx).setOrderFilterTitleName(message);
            } else if (type == AppEnum.HideOrderFilterName.value()) {
                ((FG_WebviewPage) ctx).hideOrderFilterTitleName();
            } else if (type == AppEnum.ForwardHomePage.value()) {
                ((FG_WebviewPage) ctx).forwardHomePage();
            } else if (type == AppEnum.CHANGE_PAGE_TYPE.value()) {
                // The page type also comes from a nested "params" object.
                JSONObject jsonObject = json.optJSONObject("params");
                int pageType = jsonObject.optInt("pageType");
                ((FG_WebviewPage) ctx).changePageType(pageType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Reached on every path, including after a JSON error, so the page always gets the same
        // kind of reply.
        PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
        pr.setKeepCallback(true);
        return pr;
    }
}
