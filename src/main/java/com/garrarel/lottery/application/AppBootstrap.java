/*
 * Resets the persisted isBackground flag to false in the SpHelper store named garraRel.
 */
package com.garrarel.lottery.application;

import android.app.Application;

import com.common.android.library_common.util_common.SpHelper;

/**
 * 启动时的准备：进程启动时应用在前台，清除上次进入后台时记下的 isBackground
 */
public class AppBootstrap {

    public static void start(Application application) {
        new SpHelper(application, "garraRel").put("isBackground", false);
    }
}
