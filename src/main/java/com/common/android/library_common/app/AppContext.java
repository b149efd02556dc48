package com.common.android.library_common.app;

import android.app.Application;
import android.content.Context;

import com.common.android.library_common.util_common.AppManager;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/**
 * Application base class: holds the process-wide context, starts the response cache (Hawk) and
 * lets AppManager follow the open activities.
 */
public class AppContext extends Application {

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        // Hawk's default encryption needs Facebook Conceal's native code; the cache is stored plain.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
