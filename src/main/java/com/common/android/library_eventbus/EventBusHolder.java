/*
 * Builds the one EventBus returned by getDefault and getInstance, with a subscriber index that
 * finds handler methods by name instead of by annotation. When a subscriber registers, the index
 * scans its class, and threadMode turns each method name into the thread the event is delivered
 * on.
 */
package com.common.android.library_eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one event bus. Subscribers name their methods onEvent, onEventMainThread,
 * onEventBackgroundThread or onEventAsync (one parameter: the event); the index below finds them.
 */
public class EventBusHolder {

    /**
     * Lists the class's declared methods that are public, non-static, take exactly one parameter
     * and carry one of the four names; that parameter type is the event type. The true argument
     * asks EventBus to check superclasses too, since getDeclaredMethods sees only the class's own
     * methods.
     */
    private static final EventBus BUS = EventBus.builder().addIndex(new SubscriberInfoIndex() {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method m : subscriberClass.getDeclaredMethods()) {
                ThreadMode mode = threadMode(m.getName());
                if (mode != null && Modifier.isPublic(m.getModifiers()) && !Modifier.isStatic(m.getModifiers())
                        && m.getParameterTypes().length == 1) {
                    methods.add(new SubscriberMethodInfo(m.getName(), m.getParameterTypes()[0], mode));
                }
            }
            return new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
        }
    }).build();

    /**
     * Any other name gives null, and the index skips that method.
     */
    private static ThreadMode threadMode(String name) {
        switch (name) {
            case "onEvent": return ThreadMode.POSTING;
            case "onEventMainThread": return ThreadMode.MAIN;
            case "onEventBackgroundThread": return ThreadMode.BACKGROUND;
            case "onEventAsync": return ThreadMode.ASYNC;
            default: return null;
        }
    }

    public static EventBus getDefault() {
        return BUS;
    }

    /**
     * Same bus as getDefault.
     */
    public static EventBus getInstance() {
        return BUS;
    }
}
