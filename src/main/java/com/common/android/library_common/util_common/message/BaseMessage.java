package com.common.android.library_common.util_common.message;

/**
 * Base of the events sent through the event bus: taskId tells what the receiver should do.
 */
public class BaseMessage {
    public int taskId;
}
