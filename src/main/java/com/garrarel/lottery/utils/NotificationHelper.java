/*
 * Posts status bar notifications through one shared instance and creates the notification channel
 * first on Android 8.0 and later. A tap opens the given intent as a new task, and posting again
 * with the same id replaces the earlier notification.
 */
package com.garrarel.lottery.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garrarel.lottery.R;

/**
 * 通知栏消息（推送消息），点击打开 intent 所指的页面
 */
public class NotificationHelper {
    /**
     * Notifications posted with this id replace one another.
     */
    public static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "push";

    private static NotificationHelper instance;
    private final Context context;
    private final NotificationManager notificationManager;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Created on the first call and holds the application context; later context arguments are
     * ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * @param intent 点击通知打开的页面，为 null 时点击不打开页面
     */
    public void showNotification(int id, String title, String content, Intent intent) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so doing it for
            // every notification is allowed.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            // Needed because the activity is started from the application context; the flag is
            // added to the caller's own intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // id is also the request code, so each id keeps its own PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same id.
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        notificationManager.notify(id, builder.build());
    }
}
