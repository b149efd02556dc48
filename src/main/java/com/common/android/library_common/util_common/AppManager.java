/*
 * Keeps a list of live activities for the whole process. Activities are added on create and
 * removed on destroy through lifecycle callbacks, which reach it only once AppContext registers
 * the single instance. exitApp finishes every listed activity and can end the process as well.
 */
package com.common.android.library_common.util_common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the app's open activities (AppContext registers it) and closes them on exit.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager INSTANCE = new AppManager();
    /**
     * The callbacks arrive on the main thread; the list has no lock of its own.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every open activity; unless isBackground, the process ends too.
     */
    public void exitApp(boolean isBackground) {
        // Walks a copy, so callbacks that remove entries never change the list being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        // System.exit(0) ends the process right away, without waiting for the finished activities
        // to be destroyed.
        if (!isBackground) System.exit(0);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
