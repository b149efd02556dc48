package com.common.android.library_common.http;

/**
 * Lifecycle steps a screen reports; a request can be bound to end at one of them.
 */
public enum LifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
