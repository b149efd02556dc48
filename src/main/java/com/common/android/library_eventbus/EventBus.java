package com.common.android.library_eventbus;

/**
 * The name some screens use for EventBusHolder.
 */
public class EventBus {
    public static org.greenrobot.eventbus.EventBus getDefault() {
        return EventBusHolder.getDefault();
    }
}
