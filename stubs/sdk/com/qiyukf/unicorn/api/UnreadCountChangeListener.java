package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer service SDK's unread listener (the SDK is served by no reachable
 * registry).
 */
public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
