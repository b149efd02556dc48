package com.common.android.library_common.devDownload;

import android.content.Context;

/**
 * The finished downloads, as DLFileInfo JSON under the hex hash code of their URL.
 */
public class DLInfoStore {
    private static final String NAME = "dl_file_info";

    public static String getFileInfoJson(Context context, String fileKey) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(fileKey, null);
    }

    static void putFileInfoJson(Context context, String fileKey, String json) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(fileKey, json).apply();
    }
}
