/*
 * Stores the flag in the private preferences file jpushIFBack under S_isback_key, using commit,
 * which writes synchronously, so the value is saved when setSPKey returns.
 */
package com.garrarel.lottery.utils.jpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录应用是否已退出，JpushReceiver 据此决定推送点击打开的页面
 */
public class Jpush_constants_to_page {

    public static void setSPKey(Context context, boolean isBack) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("jpushIFBack", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("S_isback_key", isBack).commit();
    }
}
