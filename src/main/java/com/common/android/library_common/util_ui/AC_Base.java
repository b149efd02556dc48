/*
 * A FragmentActivity base that gives subclasses a main-thread Handler and a BehaviorSubject of
 * lifecycle events, and emits DESTROY on that subject when the activity is destroyed.
 */
package com.common.android.library_common.util_ui;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.common.android.library_common.http.LifecycleEvent;

import rx.subjects.BehaviorSubject;

/**
 * Activity 基类
 */
public class AC_Base extends FragmentActivity {

    /**
     * 主线程 Handler
     */
    protected Handler handler = new Handler();

    /**
     * 页面的生命周期事件，请求在 DESTROY 时结束
     */
    protected BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onDestroy() {
        // Emitted before super.onDestroy, and a BehaviorSubject also replays DESTROY to any
        // subscriber that arrives later.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }
}
