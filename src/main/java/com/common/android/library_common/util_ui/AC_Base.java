package com.common.android.library_common.util_ui;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

/**
 * Activity 基类
 */
public class AC_Base extends FragmentActivity {

    /**
     * 主线程 Handler
     */
    protected Handler handler = new Handler();
}
