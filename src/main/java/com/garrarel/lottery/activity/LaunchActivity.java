/*
 * Picks the launch path 500 ms after creation: a newer install of certain app types goes to
 * GuideActivity, and every other case shows the launch ad. In parallel it fires background
 * requests whose responses are cached as preferences for later screens. The ad path reads the
 * image URL, link and title stored in the "VERSION" preferences and loads the downloaded file
 * recorded for that URL. It then either runs a skippable countdown or opens AC_Main after a fixed
 * delay. The countdown Timer, the Handler and the jumpedOver flag are shared by the skip button,
 * the ad tap, timer ticks and onDestroy, which shuts all three down.
 */
package com.garrarel.lottery.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.devDownload.DLFileInfo;
import com.common.android.library_common.devDownload.DLInfoStore;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_imageloader.ImageLoadListener;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.google.gson.Gson;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.system.api.SystemRequests;
import com.garrarel.lottery.bean.home.BN_Launch;
import com.garrarel.lottery.bean.home.BN_LaunchList;
import com.garrarel.lottery.bean.home.BN_VerifyTurn;
import com.garrarel.lottery.bean.home.banner.BN_HomeBannerBody;
import com.garrarel.lottery.bean.home.hm.HM_VerifyTurn;
import com.garrarel.lottery.bean.home.lottery.BN_Home_Recommond;
import com.garrarel.lottery.bean.home.lottery.BN_Lottery;
import com.garrarel.lottery.bean.home.notice.BN_NoticesList;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashCallback;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen. It shows either the guide page or a launch ad with a countdown, caches home data
 * in the "garraRel" preferences for later screens, and always ends by opening AC_Main.
 */
public class LaunchActivity extends AC_Base {

    /**
     * Preferences file "garraRel"; requestLaunchData writes the verify flag, the verify module and
     * the JSON caches of the home data into it.
     */
    private SpHelper garraRelPrefs;
    /**
     * 保存版本号，用于版本控制，SharePrefrence类
     */
    private SpHelper versionPrefs = null;

    /** 发送延时消息 */
    private Handler handler = new Handler();

    /** 首页顶部的背景图片 */
    private ImageView launchImage;
    /**
     * Skip control; it is hidden at start and made visible only when showLaunchAd decides to run a
     * countdown.
     */
    private LinearLayout jumpOverLayout;
    private TextView countdownText;
    /**
     * Non-null only while a countdown is scheduled; cancelCountdown cancels it and sets it back to
     * null, so a later cancel does nothing.
     */
    private Timer countdownTimer;
    /**
     * Set by a skip, an ad tap or onDestroy; a timer tick already queued on the UI thread checks
     * it and then does nothing.
     */
    private boolean jumpedOver;
    /**
     * Seconds left on the countdown; onCreate replaces it with the stored "firsttime" value, which
     * defaults to 4. A value of 1 makes showLaunchAd skip the countdown altogether.
     */
    private int remainingSeconds = 4;

    /**
     * 判断新版本是否启动了引导页， 只有新版本覆盖安装才显示引导页，正常节点都不再显示引导页 版本号一样的不显示
     */
    private boolean showGuideIfNewVersion() {
        // 加载引导页
        boolean isNewVersionFlag = false;
        // Compares the installed versionCode with the one stored under "versionCode"; if none was
        // stored, the default 0 makes any real install count as new.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            int oldVersionName = versionPrefs.get("versionCode", 0);
            // Example: installed 12 and stored 11 starts the guide and finishes this activity;
            // stored 12 returns false and the caller shows the ad.
            if (versionCode > oldVersionName) {
                startActivity(new Intent(LaunchActivity.this,
                        GuideActivity.class));
                finish();
                isNewVersionFlag = true;
            }
        } catch (Exception e) {
            // Any failure, such as the package lookup throwing, leaves the flag false, so the
            // caller falls back to the ad.
            e.printStackTrace();
        }
        return isNewVersionFlag;
    }

    /**
     * Opens AC_Main after 2500 ms when called from the no-countdown ad path, leaving the static
     * image on screen. From a skip or the end of the countdown, the delay is 0 ms.
     */
    private void goToMain(boolean firstLaunch) {
        int delayTime = firstLaunch ? 2500 : 0;
        // The timer is stopped first so that no later tick calls goToMain again and posts a second
        // start.
        cancelCountdown();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(LaunchActivity.this, AC_Main.class);
                // CLEAR_TOP: if AC_Main is already in the task, the activities above it are
                // cleared and that instance is reused instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LaunchActivity.this.startActivity(intent);
                LaunchActivity.this.overridePendingTransition(R.anim.abc_fade_in,
                        R.anim.abc_fade_out);
                LaunchActivity.this.finish();
            }
        }, delayTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_launch);
        garraRelPrefs = new SpHelper(this, "garraRel");
        String key = getResources().getString(R.string.mta_key);
        // If the statistics service fails to start, the failure is only logged and startup
        // continues.
        try {
            StatService.startStatService(this, key, "3.0.1");

        } catch (Exception e) {
            Log.e("mta", "MTA start failed.");
            Log.e("mta", "e");
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        versionPrefs = new SpHelper(this, "VERSION");
        // The countdown length comes from "firsttime" in the VERSION preferences, default 4.
        remainingSeconds = versionPrefs.get("firsttime", 4);
        launchImage = (ImageView) this.findViewById(R.id.im_first_top);
        jumpOverLayout = (LinearLayout) this.findViewById(R.id.ll_jump_over);
        countdownText = (TextView) this.findViewById(R.id.tv_time);
        jumpOverLayout.setVisibility(View.GONE);
        // The requests start at once, in parallel with the 500 ms delay below. A response that
        // clears the ad keys may land before or after showLaunchAd reads them, so the change can
        // take effect on this launch or the next.
        requestLaunchData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only app_type "-1", "-2" or "-3" checks for a guide page; every other type goes
                // straight to the ad.
                if (getResources().getString(R.string.app_type).equals("-2")
                        || getResources().getString(R.string.app_type).equals(
                        "-1")
                        || getResources().getString(R.string.app_type).equals(
                        "-3")) {
                    if (!showGuideIfNewVersion()) {
                        showLaunchAd();
                    }
                } else {
                    showLaunchAd();
                }
            }
        }, 500);
        jumpOverLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // goToMain cancels the timer. The flag set next also silences any tick that is
                // already queued on the UI thread.
                goToMain(false);
                jumpedOver = true;
            }
        });
    }

    /**
     * 展示广告图
     */
    protected void showLaunchAd() {
        // The download record is looked up by the hex hashCode of the stored ad URL; for example,
        // a hashCode of 255 gives the key "ff". If Gson yields a null record, the bundled
        // launch_bg is shown instead.
        try {
            String imageUrl = versionPrefs.get("PreUrl", "");
            String fileKey = Integer.toHexString(imageUrl.hashCode());
            String value = DLInfoStore.getFileInfoJson(this, fileKey);
            Gson gson = new Gson();
            DLFileInfo fileInfo = gson.fromJson(value, DLFileInfo.class);
            if (fileInfo != null) {
                // The local file path is the record's save directory, a separator, then its file
                // name.
                String imagePath = fileInfo.getSavePath() + File.separator + fileInfo.getFileName();
                ImageLoaderManager.getInstance().getLoader().loadImage(this, imagePath,
                        launchImage,
                        new ImageLoadListener() {
                            @Override
                            public void onLoadComplete(Bitmap loadedBitmap) {
                                if (loadedBitmap != null) {
                                    launchImage.setImageBitmap(loadedBitmap);
                                }
                            }

                            @Override
                            public void onLoadFailed() {

                            }
                        });
            } else {
                launchImage.setImageResource(R.drawable.launch_bg);
                launchImage.setClickable(false);
            }
            countdownText.setText(remainingSeconds + "s");
            // A countdown runs only when remainingSeconds is not 1 and an ad URL is stored.
            // Otherwise the skip control stays hidden and AC_Main opens after 2.5 s.
            if (1 != remainingSeconds && !TextUtils.isEmpty(imageUrl)) {
                jumpOverLayout.setVisibility(View.VISIBLE);
                final String connUrl = versionPrefs.get("connurl", "");
                final String connTitle = versionPrefs.get("title", "");
                // The ad becomes tappable only when a link is stored as well as an image URL.
                if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(connUrl)) {
                    launchImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens AC_Main and then the H5 page on top of it. It marks the
                            // splash as left and stops the timer before finishing, so no tick can
                            // open AC_Main a second time.
                            jumpOverLayout.setVisibility(View.GONE);
                            Intent jumpIntent = new Intent();
                            jumpIntent.setClass(LaunchActivity.this, AC_Main.class);
                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(jumpIntent);
                            LaunchActivity.this.overridePendingTransition(R.anim.abc_fade_in,
                                    R.anim.abc_fade_out);
                            H5_PageForward.h5ForwardToH5Page(LaunchActivity.this, connUrl,
                                    connTitle, PluginParams.PAGE_OUTER_LINLK, true);
                            jumpedOver = true;
                            cancelCountdown();
                            finish();
                        }
                    });
                }
                startCountdown();
            } else {
                jumpOverLayout.setVisibility(View.GONE);
                goToMain(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Any running timer is cancelled first, so at most one countdown ticks.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            cancelCountdown();
        }

        countdownTimer = new Timer();
        TimerTask ttsk = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread; the counter and the text are only touched
                // inside this UI-thread runnable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!jumpedOver) {
                            remainingSeconds--;
                            if (remainingSeconds > 0) {
                                countdownText.setText(remainingSeconds + "s");
                            } else {
                                goToMain(false);
                            }
                        }
                    }
                });
            }
        };
        // The first tick comes at 1000 ms, then one every 1100 ms. With 4: the ticks at 1.0, 2.1
        // and 3.2 s show 3s, 2s and 1s, and the tick at 4.3 s reaches 0 and opens AC_Main.
        countdownTimer.schedule(ttsk, 1000, 1100);
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截“返回键”的按下事件
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Consuming the back press keeps the user from leaving the splash with the back key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Sets the flag, stops the timer and removes every posted runnable, including the 500 ms
        // decision and a delayed goToMain, so none of them runs after destruction.
        jumpedOver = true;
        cancelCountdown();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 请求启动图、verify turn、banner、公告、推荐和彩种列表，并保存json
     */
    protected void requestLaunchData() {
        // This callback only ever writes empty values. When the first cover differs from the
        // stored PreUrl, or the list is null or empty, it clears the URL, link and title, which
        // sends the next showLaunchAd down the no-countdown path.
        SystemRequests.fetchLaunchList(this, new ApiSubscriber<BN_LaunchList>(this) {

            @Override
            protected void onSuccess(BN_LaunchList response) {
                List<BN_Launch> lst = response.getNewses();
                if ((lst != null) && (lst.size() > 0)) {
                    BN_Launch bn = lst.get(0);
                    String oldUrl = versionPrefs.get("PreUrl", "");
                    if (!oldUrl.equals(bn.getCover())) {
                        versionPrefs.put("PreUrl", "");
                        versionPrefs.put("connurl", "");
                        versionPrefs.put("title", "");
                    }
                } else {
                    versionPrefs.put("PreUrl", "");
                    versionPrefs.put("connurl", "");
                    versionPrefs.put("title", "");
                }

            }

            @Override
            protected void onBusinessError(BN_Exception e) {
                if (LaunchActivity.this != null) {
                    ToastUtils.showToast(LaunchActivity.this, e.getErrorDesc());
                }
            }
        }, false, null);

        // Sends the version name, the TD_CHANNEL_ID channel meta-data and app_type, and stores the
        // returned flag and module.
        HM_VerifyTurn verifyTurn = new HM_VerifyTurn(1, DeviceUtil.getVersionName(this),
                DeviceUtil.getMetaData(this, "TD_CHANNEL_ID"), getResources()
                .getString(R.string.app_type));
        LotteryApi.getVerifyTurn(this, verifyTurn, new ApiSubscriber<BN_VerifyTurn>(this) {

            @Override
            protected void onSuccess(BN_VerifyTurn response) {
                garraRelPrefs.put("VERIFY_TURN", Boolean.valueOf(response.isOpen()));
                garraRelPrefs.put("VERIFY_TURN_MODULE", response.getModule());
            }

            @Override
            protected void onBusinessError(BN_Exception e) {

            }
        }, false, lifecycleSubject);

        // The banner body from requestBanners is stored as BANNER_JSON, the key
        // FG_HomePageBanner reads. Failures here are silent.
        ContentRequests.requestBanners(this, new ApiSubscriber<BN_HomeBannerBody>(this) {

            @Override
            protected void onSuccess(BN_HomeBannerBody response) {
                Gson gson = new Gson();
                String json = gson.toJson(response);
                garraRelPrefs.put("BANNER_JSON", json);

            }

            @Override
            protected void onBusinessError(BN_Exception e) {
            }
        }, false, lifecycleSubject);

        // Like the banner call, the announcement, recommendation and lottery-list responses are
        // turned into JSON with Gson and stored in garraRelPrefs under NOTICE_JSON, RECOMMOND_JSON
        // and LOTTERY_JSON. A business error writes nothing, so any earlier cached JSON stays.
        ContentRequests.requestAnnouncements(this, new ApiSubscriber<BN_NoticesList>(this) {

            @Override
            protected void onSuccess(BN_NoticesList response) {
                Gson gson = new Gson();
                String json = gson.toJson(response);
                garraRelPrefs.put("NOTICE_JSON", json);

            }

            @Override
            protected void onBusinessError(BN_Exception e) {
            }
        }, false, lifecycleSubject);

        LotteryApi.getHomeRecommend(this, new ApiSubscriber<BN_Home_Recommond>(this) {

            @Override
            protected void onSuccess(BN_Home_Recommond response) {
                Gson gson = new Gson();
                String json = gson.toJson(response);
                garraRelPrefs.put("RECOMMOND_JSON", json);

            }

            @Override
            protected void onBusinessError(BN_Exception e) {
            }
        }, false, lifecycleSubject);

        LotteryApi.fetchLotteryList(this, new ApiSubscriber<List<BN_Lottery>>(this) {

            @Override
            protected void onSuccess(List<BN_Lottery> response) {
                Gson gson = new Gson();
                String json = gson.toJson(response);
                garraRelPrefs.put("LOTTERY_JSON", json);

            }

            @Override
            protected void onBusinessError(BN_Exception e) {
            }
        }, false, lifecycleSubject);

    }

    /**
     * MTA使用配置信息
     */
    private void configStatistics(boolean test) {
        // In test mode only debug logging is turned on. Otherwise debug is off, exceptions are
        // caught automatically and reports are sent every 10 minutes. The crash listeners below
        // are set in both modes.
        if (test) {
            StatConfig.setDebugEnable(true);
        } else {
            StatConfig.setDebugEnable(false);

            StatConfig.setAutoExceptionCaught(true);

            StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
            StatConfig.setSendPeriodMinutes(10);
        }

        // 监听Java 语言异常
        StatCrashReporter.getStatCrashReporter(getApplicationContext())
                .setJavaCrashHandlerStatus(true);

        // 监听JNI 语言异常
        StatCrashReporter.getStatCrashReporter(getApplicationContext())
                .setJniNativeCrashStatus(true);

        // The callback only logs the crash details.
        StatCrashReporter.getStatCrashReporter(getApplicationContext())
                .addCrashCallback(new StatCrashCallback() {
                    @Override
                    public void onJniNativeCrash(String crashMessage) {
                        Log.d("Test", "Native crash happened, tombstone message:"
                                + crashMessage);
                    }

                    @Override
                    public void onJavaCrash(Thread thread, Throwable throwable) {
                        Log.d("Test", "Java crash happened, thread: " + thread
                                + ",Throwable:" + throwable.toString());
                    }
                });
    }

    private void enableFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // ORing in the flag turns fullscreen on and leaves the other window flags unchanged.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    private void disableFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // ANDing with the inverted flag clears only the fullscreen bit.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }
}
