package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Qiyu customer service SDK's entry (the SDK is served by no reachable
 * registry). No service desk can be reached here: the user info is kept, no message ever
 * arrives, so the unread count stays 0, and the service window is a plain one that shows its
 * title (ServiceActivity).
 */
public class Unicorn {
    private static YSFUserInfo userInfo;
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        context.startActivity(new Intent(context, ServiceActivity.class).putExtra("title", title));
    }
}
