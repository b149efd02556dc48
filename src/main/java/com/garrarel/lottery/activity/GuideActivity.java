/*
 * Full-screen launch activity that asks LotteryApi for the verify-turn setting and then puts
 * FG_Guide into ll_guide. The request carries 1, the app version name, the TD_CHANNEL_ID manifest
 * metadata and app_type. On success the open flag and module are saved before the guide appears;
 * on a business error the guide appears with nothing saved. Back presses are swallowed, and resume
 * and pause are reported to StatisticsUtil.
 */
package com.garrarel.lottery.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.StatisticsUtil;
import com.common.android.library_common.util_ui.AC_BaseActionBar;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.home.BN_VerifyTurn;
import com.garrarel.lottery.bean.home.hm.HM_VerifyTurn;

/**
 * 启动引导页：先获取审核开关，再展示FG_Guide。
 */

public class GuideActivity extends AC_BaseActionBar {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ac_guide);
		loadVerifyTurn();
	}

	private void loadVerifyTurn() {
		HM_VerifyTurn hm_verifyTurn = new HM_VerifyTurn(
				1, DeviceUtil.getVersionName(this),
				DeviceUtil.getMetaData(this, "TD_CHANNEL_ID"),
				getResources().getString(R.string.app_type));
		LotteryApi.getVerifyTurn(this, hm_verifyTurn, new ApiSubscriber<BN_VerifyTurn>(this) {
			@Override
			protected void onSuccess(BN_VerifyTurn data) {
				// The values go into "garraRel", the same file FG_GarrarelBase opens as
				// appSharedPreferences.
				SpHelper userSharedPreferences = new SpHelper(
						GuideActivity.this, "garraRel");
				userSharedPreferences.put(
						"VERIFY_TURN", Boolean.valueOf(data.isOpen()));
				userSharedPreferences.put(
						"VERIFY_TURN_MODULE", (Object) data.getModule());
				FG_Guide fg_guide = new FG_Guide();
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.ll_guide, fg_guide);
				// commitAllowingStateLoss avoids the exception commit throws if the response
				// arrives after the activity has saved its state.
				transaction.commitAllowingStateLoss();

			}

			@Override
			protected void onBusinessError(BN_Exception exception) {
				// A business error still shows the guide but writes no verify-turn values, so any
				// values stored earlier remain.
				FG_Guide fg_guide = new FG_Guide();
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.ll_guide, fg_guide);
				transaction.commitAllowingStateLoss();
			}

		}, false, null);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with repeat count 0, is consumed; held-key repeats fall
		// through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsUtil.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsUtil.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
