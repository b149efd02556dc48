/*
 * Answers a JS request for the current user's session data. ctx.getUserInfo() runs first; then
 * token, passport id, mobile, balances, pay flag, encrypted user id and head image are copied from
 * ctx into one JSON object. The app version, the TD_CHANNEL_ID metadata, the "VERIFY_TURN" flag
 * (false when unset) and the app_type string are added, and the object is returned as an OK result
 * that does not keep the callback.
 */
package com.garrarel.lottery.h5.plugin;

import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.SpHelper;
import com.garrarel.lottery.R;
import com.garrarel.lottery.h5.droidpluginapi.Plugin;
import com.garrarel.lottery.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PI_Token extends Plugin {


	@Override
	public PluginResult execute(String id, JSONArray args, String callbackId) {
		JSONObject obj = new JSONObject();
		ctx.getUserInfo();
		// A JSONException stops the puts at that point; the result still goes out with the fields
		// already put.
		try {
			SpHelper helper = new SpHelper(ctx.getContext(), "garraRel");
			boolean temp_hide_wechat = helper.getBoolean("VERIFY_TURN", false);//是否过审
			obj.put("token", ctx.TOKEN);
			obj.put("passportId", ctx.PASSPORTID);
			obj.put("mobile", ctx.MOBILE);
			obj.put("balance", ctx.BALANCE);
			obj.put("distBalance",ctx.DIST_BALANCE);
			obj.put("havPay", ctx.HAV_PAY);
			obj.put("EncryptUserID", ctx.ENCRYPT_USER_ID);
			obj.put("version", DeviceUtil.getVersionName(ctx.getContext()));
			obj.put("channel", DeviceUtil.getMetaData(ctx.getContext(), "TD_CHANNEL_ID"));
			obj.put("auditState", temp_hide_wechat);
			obj.put("appCode", ctx.getResources().getString(R.string.app_type));
			obj.put("userHead",ctx.HEAD_IMG);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PluginResult result = new PluginResult(PluginResult.Status.OK,
				obj.toString());
		result.setKeepCallback(false);
		return result;
	}
}
