package com.common.android.library_common.storage;

import android.content.Context;

import java.io.File;

/**
 * Files in the app's own external storage.
 */
public class FileStorage {

    private final Context context;

    private FileStorage(Context context) {
        this.context = context;
    }

    public static FileStorage from(Context context) {
        return new FileStorage(context);
    }

    /**
     * The file name in the app's external folder of the given type (such as
     * Environment.DIRECTORY_DOWNLOADS), which is made when missing; null without external storage.
     */
    public File createFile(String name, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) return null;
        return new File(dir, name);
    }
}
