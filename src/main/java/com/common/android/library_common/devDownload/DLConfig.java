/*
 * Keeps the folder that downloads go to, as a static path that stays null until init has run.
 */
package com.common.android.library_common.devDownload;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloads go: the app's external Download folder.
 */
public class DLConfig {
    public static String downloadDir;

    public static void init(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and the path is
        // then left null.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        downloadDir = dir == null ? null : dir.getAbsolutePath();
    }
}
