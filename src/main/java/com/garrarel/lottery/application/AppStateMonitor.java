/*
 * Counts started activities to tell when the app as a whole moves between foreground and
 * background, and calls every registered listener on each change. init creates the instance and
 * registers it with the Application; getInstance returns null until init has run, so listeners can
 * only be added afterwards. onActivityStarted reports foreground when the count leaves zero, and
 * onActivityStopped reports background when it returns to zero. The other lifecycle callbacks do
 * nothing.
 */
package com.garrarel.lottery.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 前后台监听：按已启动的 Activity 计数，从 0 到 1 为回到前台，从 1 到 0 为进入后台
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public interface AppStateListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Set only by init. Calling init twice registers a second monitor, and getInstance then
     * returns the newer one.
     */
    private static AppStateMonitor instance;
    /**
     * Listeners are never removed or deduplicated, so a listener added twice is called twice per
     * change.
     */
    private final List<AppStateListener> listeners = new ArrayList<>();
    /**
     * Stays at zero or above while starts and stops pair up. If A starts (0→1, foreground), then B
     * starts (1→2) and A stops (2→1), no listener fires. Moving between activities therefore never
     * signals a false background.
     */
    private int startedCount;

    public static void init(Application application) {
        instance = new AppStateMonitor();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static AppStateMonitor getInstance() {
        return instance;
    }

    public void addStateListener(AppStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the 0→1 step notifies.
        if (startedCount++ == 0) {
            for (AppStateListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so only the 1→0 step notifies.
        if (--startedCount == 0) {
            for (AppStateListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
