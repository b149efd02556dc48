/*
 * Application class that sets up app-wide services once per process: statistics, bootstrap code,
 * app state monitoring, push and the title bar style. onCreate stores the instance for getInstance
 * and registers a listener that records a move to the background in the "garraRel" preferences.
 * The inBackground flag is separate and changes only through setInBackground. setLogin writes
 * login state to the same preferences file.
 */
package com.garrarel.lottery.application;

import cn.jpush.android.api.JPushInterface;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.TitleBarConfig;
import com.common.android.library_common.util_common.TitleBarManager;
import com.garrarel.lottery.R;
import com.garrarel.lottery.utils.AppConstants;
import com.tencent.mta.track.StatisticsDataAPI;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.umeng.socialize.PlatformConfig;

/**
 * app的application类
 */

public class LotteryApplication extends AppContext {

    private static LotteryApplication instance;

    private boolean inBackground = false;   // 是否后台

    /**
     * The share platform keys are registered in the constructor, which runs before onCreate.
     */
    public LotteryApplication() {
        /**
         * 第三方分享
         */
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the rest of setup, so getInstance returns this instance to code that runs
        // during onCreate.
        instance = this;

        initStatistics();

        AppBootstrap.start(this);
        AppStateMonitor.init(this);

        // Placed after AppStateMonitor.init(this), because it fetches the monitor through
        // getInstance.
        initStateListener();

        // 记录服务器的时间戳
        (new SpHelper(this, "garraRel")).put("server_time_stamp", 0L);

        AppConstants.getInstance();
        // Push debug logging is turned off before the push service is initialised.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        /**
         * 初始化 TitleBar 的样式
         */
        TitleBarConfig titleBarConfig = new TitleBarConfig.Builder(this)
                .setBackgroundColor(android.R.color.white)
                .setTitleColor(R.color.color_01)
                .setLeftIcon(android.R.drawable.ic_dialog_alert)
                .setRightIcon(android.R.drawable.ic_dialog_info)
                .setLeftTextColor(R.color.color_02)
                .setRightTextColor(R.color.color_01)
                .build();

        TitleBarManager.with(this).apply(titleBarConfig);
    }

    /**
     * 初始化统计
     */
    private void initStatistics() {

        StatisticsDataAPI.instance(this);

        StatService.setContext(this);
        // Passing true only turns on statistics debug mode; the send strategy in the other branch
        // is not set on this path.
        configStatistics(true);
        StatService.registerActivityLifecycleCallbacks(this);
    }

    /**
     * When isDebug is false, it also turns on automatic exception capture and sends reports every
     * 10 minutes.
     */
    private void configStatistics(boolean isDebug) {
        if (isDebug) {
            StatConfig.setDebugEnable(true);
        } else {
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD); // 设置发送策略为间隔时间发送
            StatConfig.setSendPeriodMinutes(10); // 设置间隔时间
        }
    }

    private void initStateListener() {
        AppStateMonitor.getInstance().addStateListener(new AppStateMonitor.AppStateListener() {
            @Override
            public void onForeground() {
            }

            // Only the background transition writes to the "garraRel" preferences. onForeground
            // writes nothing.
            @Override
            public void onBackground() {
                (new SpHelper(LotteryApplication.this, "garraRel")).put("isBackground", true);
            }
        });
    }

    public static LotteryApplication getInstance() {
        return instance;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Only this setter changes the flag; the background listener writes to preferences instead.
     */
    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    /**
     * 登录状态写入 "garraRel" 的 isLogin
     */
    public void setLogin(boolean login) {
        (new SpHelper(this, "garraRel")).put("isLogin", login);
    }
}
