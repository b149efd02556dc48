package com.garrarel.lottery.application;

import android.view.WindowManagerGlobal;

import com.common.android.library_eventbus.EventBusHolder;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * The application the tests run (robolectric.properties): LotteryApplication itself, which after each
 * test takes every subscriber off the app's one event bus, so that screens a test left open don't
 * answer the events of the next test, and takes off the windows the test left open.
 */
public class TestLotteryApplication extends LotteryApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        EventBus bus = EventBusHolder.getDefault();
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        bus.removeAllStickyEvents();
        // Answers still on their way would lay out the windows a test left open while the next
        // test's application starts: take them off.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }
}
