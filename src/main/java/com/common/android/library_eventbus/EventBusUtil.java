package com.common.android.library_eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The name the push receiver uses for EventBusHolder.
 */
public class EventBusUtil {
    public static EventBus getInstance() {
        return EventBusHolder.getDefault();
    }
}
