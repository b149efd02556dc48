/*
 * Keeps one process-wide ToastManager that reuses a single Toast, so each new message replaces the
 * one on screen instead of queuing behind it. The first getInstance call fixes the context for all
 * later calls, and the Handler binds to that caller's thread. showToast posts its work to that
 * Handler, so the toast is made and shown on that thread.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastManager {
    private static ToastManager instance;
    private Toast toast;
    private Handler handler;
    private Context context;

    private ToastManager(Context context) {
        this.context = context;
        // new Handler() binds to the Looper of the constructing thread, so the first getInstance
        // call must come from a thread that has a Looper, such as the main thread.
        handler = new Handler();
    }

    /**
     * Double-checked creation: any context passed after the first call is ignored.
     */
    public static ToastManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager(context);
                }
            }
        }
        return instance;
    }

    public void showToast(final String text) {
        if (context != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // The first message creates the Toast, and later messages reuse it by changing
                    // its text and duration before showing it again.
                    if (toast == null) {
                        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(text);
                        toast.setDuration(Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            });
        }
    }

    public void showToast(int resId) {
        if (context != null) {
            showToast(context.getResources().getString(resId));
        }
    }
}
