/*
 * Clears the login state held in memory after logout: the application's login flag and the static
 * login flag and token in FG_GarrarelBase. process does this only when the stored user info no
 * longer says the user is logged in.
 */
package com.garrarel.lottery.utils;

import android.content.Context;

import com.common.android.library_common.util_common.SpHelper;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.application.LotteryApplication;

/**
 * 退出登录后的状态处理：应用的登录标记和页面共享的会话字段随之清空
 */
public class LogoutHelper {

    /**
     * Created on the first getInstance; later calls ignore their context argument.
     */
    private static LogoutHelper instance;
    private Context context;

    private LogoutHelper(Context context) {
        // Keeping the application context means the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static LogoutHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogoutHelper(context);
        }
        return instance;
    }

    /**
     * 用户信息已清除后调用
     */
    public void logout() {
        LotteryApplication.getInstance().setLogin(false);
        FG_GarrarelBase.ISLOGIN = false;
        FG_GarrarelBase.TOKEN = "";
    }

    /**
     * 保存的登录信息已不在（如 token 失效时被清除）时，完成退出
     */
    public void process() {
        // Reads isLogin from the "USER_INFO" preferences with false as the default, so missing
        // data also leads to logout.
        if (!new SpHelper(context, "USER_INFO").getBoolean("isLogin", false)) {
            logout();
        }
    }
}
