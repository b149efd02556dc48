/*
 * Handles JPush broadcasts: it logs each one, saves a new registration ID to shared preferences,
 * and turns custom messages into a local notification whose tap target depends on the message.
 * Each onReceive stores the context and a flag read from preferences in fields that Jump2PageNoti
 * then reads, so that method depends on onReceive running first. A custom message payload holds
 * JSON inside JSON: the extra field is parsed, and its m string is parsed again for the fields
 * that choose the target page. All other actions are only logged.
 */
package com.garrarel.lottery.utils.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.util_ui.AC_WebViewContainBase;
import com.common.android.library_eventbus.EventBusUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.bean.ET_AC_Main_SpecialLogic;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.NotificationHelper;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	
	/**
	 * Set on each onReceive, from the broadcast context, or from AppContext when that is null.
	 */
	Context ctx;
	boolean isBackground;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		ctx = context;
		// Falls back to the context held by AppContext.
		if(ctx==null)
			ctx = AppContext.getContext();

		SharedPreferences sharedPreferencesIFBack = ctx.getSharedPreferences("jpushIFBack", Context.MODE_PRIVATE);
		String s_isback_key = "S_isback_key";
		// A missing key reads as false, so the per-type routing in Jump2PageNoti applies until
		// something stores true.
		isBackground = sharedPreferencesIFBack.getBoolean(s_isback_key,false);

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// Overwrites any earlier ID under the same key. commit writes synchronously before the
			// receiver returns.
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			SharedPreferences sharedPreferences = ctx.getSharedPreferences("jpushInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editors = sharedPreferences.edit();
			String REGISTRATION_ID = "S_REGISTRATION_ID";
			editors.putString(REGISTRATION_ID, regId);
			editors.commit();
		}
		else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			Jump2PageNoti(ctx,bundle);
		}
		else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		}
		else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		if(bundle==null)
			return sb.toString();

		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else{
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}


	/**
	 * 调转到确定的页面
	 */
	public  void Jump2PageNoti(Context context,Bundle bundle){

		// 通知有新消息
		EventBusUtil.getInstance().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_NEW_MESSAGE));

		String messageExtra = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String msg_title = bundle.getString(JPushInterface.EXTRA_TITLE);
		Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息message= " +messageExtra);
		String extras_extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

		Log.d(TAG, "[MyReceiver] Jump2Page  onReceive - EXTRA_EXTRA= " + extras_extra);

		Gson gson = new Gson();
		Jpush_extra_bean jpush_extra_bean = null;
		try {
			// Malformed JSON is logged and leaves the bean null, which ends processing below. A
			// missing extra ends it too, since Gson returns null for null input.
			jpush_extra_bean = gson.fromJson(extras_extra,Jpush_extra_bean.class);
		} catch (JsonSyntaxException e) {
			Log.d(TAG, "Jump2Page extra is " + e.getMessage());
		}
		if(jpush_extra_bean == null)
			return;

		String msg = jpush_extra_bean.getM();
		Log.d(TAG, "Jump2Page m is " + msg);
		Jpush_inner_bean inner_bean = null;
		if(!TextUtils.isEmpty(msg)){
			try {
				inner_bean = gson.fromJson(msg,Jpush_inner_bean.class);
			} catch (JsonSyntaxException e) {
				Log.d(TAG, "Jump2Page inner_bean is " + e.getMessage());
				e.printStackTrace();
			}
			Log.d(TAG, "Jump2Page inner_bean is null " + (inner_bean==null));
			if(inner_bean != null){
				String termCode = inner_bean.getCode();
				String title = inner_bean.getTitle();
				String type = inner_bean.getType();
				String goodId = inner_bean.getMid();
				String majiaCode = inner_bean.getMsid();
				String lotteryId = inner_bean.getLott();
				// Key names differ from the bean fields: mid is stored as godId and msid as
				// godOrderId. These extras travel only on the intents that add data, which are the
				// two that open AC_Main.
				Bundle data = new Bundle();
				data.putString("fromPageJPush", "notification");
				data.putString("bootCode", termCode);
				data.putString("lotteryId", lotteryId);
				data.putString("bootTitle", title);
				data.putString("bootType", type);
				data.putSerializable("godId",  goodId);
				data.putSerializable("godOrderId", majiaCode);
				Intent i = null;
				// When the flag is false, the target depends on type "1" to "5", and any other
				// type builds no intent. When the flag is true, every message opens AC_Main with
				// the data bundle.
				if(!isBackground){
					if("1".equals(type)){//订单详情页
						String url ;
						// Lottery IDs "1" and "2" use one detail route and every other ID uses the
						// other. For example, lotteryId "2" with code "A1" gives baseUrl +
						// fbDetailsRoute + "A1".
						if(String.valueOf(2).equals(lotteryId)||String.valueOf(1).equals(lotteryId)){
							url = AppConstants.baseUrl
									+ AppConstants.fbDetailsRoute + termCode;
						}else{//其他彩种
							url = AppConstants.baseUrl
									+ AppConstants.pnornamlDetailsRoute + termCode;
						}

						i = AC_WebViewContainBase.createIntent(ctx, FG_WebviewPage.class.getName(), "",
								FG_WebviewPage.createWithTitleBundle(
										ctx.getResources().getString(R.string.order_detail),url, true, PluginParams.PAGE_OUTER_LINLK,""),
								AC_WebViewContainBase.class);
					}else if("2".equals(type)){//奖详页
						// The path ends in the lottery ID and then the term code, so lotteryId "5"
						// with code "A1" ends in "5/A1".
						String url = AppConstants.baseUrl
								+ AppConstants.ballInfoDetailRoute + lotteryId+"/"+termCode;
						i = AC_WebViewContainBase.createIntent(ctx, FG_WebviewPage.class.getName(), "",
								FG_WebviewPage.createWithTitleBundle(
										ctx.getResources().getString(R.string.prize_detail),url, true, PluginParams.PAGE_OUTER_LINLK,""),
								AC_WebViewContainBase.class);
					}else if("3".equals(type)){
						i = new Intent(context, AC_Main.class);
						// CLEAR_TOP together with SINGLE_TOP reuses an existing AC_Main, clearing
						// the activities above it and delivering this intent to it instead of
						// creating another instance.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						i.putExtra("is_back_to_score", true);
						i.putExtras(data);

					}else if("4".equals(type)){//跟单详情页
						String url = AppConstants.baseUrl
								+ AppConstants.godDetailsRoute + goodId+"/"+majiaCode;
						i = AC_WebViewContainBase.createIntent(ctx, FG_WebviewPage.class.getName(), "",
								FG_WebviewPage.createWithTitleBundle(
										ctx.getResources().getString(R.string.gold_order_detail),
										url, true,
										PluginParams.PAGE_OUTER_LINLK, ""),
								AC_WebViewContainBase.class);
					}else if("5".equals(type)){//红包
						String url = AppConstants.baseUrl
								+ AppConstants.myRedEnvelopeRoute;
						i = AC_WebViewContainBase.createIntent(ctx, FG_WebviewPage.class.getName(), "",
								FG_WebviewPage.createWithTitleBundle(
										ctx.getResources().getString(R.string.my_red_packet), url,
										true, PluginParams.PAGE_OUTER_LINLK, ""),
								AC_WebViewContainBase.class);
					}
				}else{
					i = new Intent(context, AC_Main.class);
					i.putExtras(data);
				}
				// Whichever intent was chosen above becomes the notification's target, shown with
				// the pushed title and message text.
				NotificationHelper.getInstance(context).showNotification(NotificationHelper.NOTIFICATION_ID,msg_title,messageExtra,i);
			}
		}

	}

}
