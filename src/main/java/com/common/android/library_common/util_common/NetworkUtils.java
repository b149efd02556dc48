/*
 * Tells whether the device currently has a usable network by asking the system ConnectivityManager
 * about the active network.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when there is an active network that can be used.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network, for example with no connection, gives false.
        return info != null && info.isAvailable();
    }

    /**
     * Gives the same answer as isNetworkConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
