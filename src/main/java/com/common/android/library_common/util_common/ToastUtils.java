/*
 * Static shortcuts that forward text or a string resource ID to the shared ToastManager, skipping
 * null or empty text.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.text.TextUtils;

public class ToastUtils {

    public static void showToast(Context mContext, String content) {
        if (!TextUtils.isEmpty(content)) {
            ToastManager.getInstance(mContext).showToast(content);
        }
    }
    
    public static void showToast(Context mContext, int strID) {
        // Unlike the String overload, there is no check here; an invalid resource ID fails inside
        // ToastManager when the string is looked up.
        ToastManager.getInstance(mContext).showToast(strID);
    }
}
