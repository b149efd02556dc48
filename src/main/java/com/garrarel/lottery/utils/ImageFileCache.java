/*
 * Every method maps a key string to a single file through its MD5 name, so saving, loading,
 * checking and sizing with the same key all reach the same path. That path is rebuilt on each call
 * by getImageDir, which also creates the folder. The static helpers work on any File and do not
 * depend on an instance.
 */
package com.garrarel.lottery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.common.android.library_common.util_common.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Caches bitmaps as files named by the MD5 of a key string, under /garrarel/images on external
 * storage when it is mounted, otherwise under the app cache directory.
 */
public class ImageFileCache {

    /**
     * Read once, when the class is loaded.
     */
    private static String externalDir = Environment.getExternalStorageDirectory().getPath(); // 取SD卡路径
    /**
     * This is static but set by each constructor call, so the latest instance's context decides
     * the fallback folder for all instances. It stays null until one instance has been created.
     */
    private static String cacheDir = null; // 应用缓存目录
    private static final String imagesSubDir = "/garrarel/images"; // 子目录

    public ImageFileCache(Context context) {
		// 取应用缓存目录
        cacheDir = context.getCacheDir().getPath();
    }

    /***返回图片缓存路径*/
    private String getImageDir() {
        String dir;
        // The storage state is checked on every call, so the same key can map to different folders
        // as external storage is mounted or removed.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = externalDir + imagesSubDir;
        } else {
            dir = cacheDir + imagesSubDir;
        }
        File fileDir = new File(dir);
        fileDir.mkdirs();
        return dir;
    }

    /**保存图片缓存到本地*/
    public void saveBitmap(String path, Bitmap bm) throws IOException {
        // A null bitmap is ignored and no file is written.
        if (bm == null) {
            return;
        } else {
            String filePath = getImageDir();
            File file1 = new File(filePath);
            if (!file1.exists()) {
                file1.mkdir();
            }
            // An existing file under the same key is overwritten. JPEG at quality 100 keeps no
            // alpha channel.
            File f = new File(filePath + File.separator + Md5Util.md5(path));
            f.createNewFile();
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        }
    }

    /**读取缓存图片*/
    public Bitmap loadBitmap(String url) {
        // Returns null when the file is absent or cannot be decoded.
        return BitmapFactory.decodeFile(getImageDir() + File.separator + Md5Util.md5(url));
    }

    /**判断图片文件是否存在*/
    public boolean isFileExists(String url) {
        File f = new File(getImageDir() + File.separator + Md5Util.md5(url));
        return f.exists();
    }

    /**得到图片文件大小，单位B*/
    public long getFileSize(String url) {
        // File.length gives 0 for a missing file, so 0 can also mean nothing is cached.
        File f = new File(getImageDir() + File.separator + Md5Util.md5(url));
        return f.length();
    }

    /**删除目录下所有文件，判断目录不为空时，判断子目录再递归删除*/
    public static void deleteRecursively(File directory) {
        if (!directory.exists()) {
            return;
        }
        if (directory.isFile()) {
            directory.delete();
        } else if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files == null || files.length == 0) {
                directory.delete();
            } else {
                for (File file : files) {
                    deleteRecursively(file);
                }
                directory.delete();
            }
        }
    }

    /**读取或者创建子文件*/
    public File getOrCreateFile(String fileName) {
        // If creation fails, the error is printed and the File is still returned, pointing to a
        // path that may not exist.
        File f = new File(getImageDir() + File.separator + Md5Util.md5(fileName));
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**取得文件夹大小*/
    public static long getDirSize(File f) throws Exception {
        long size = 0;
        // listFiles gives null for a plain file or on a read error, and that case counts as 0.
        File flist[] = f.listFiles();
        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        }
        return size;
    }

    /**格式化文件大小*/
    public static String formatFileSize(long size) {
        String mSize = null;
        if (size >= 1073741824) { //    1024 * 1024 * 1024
            // Keeps two decimals by cutting the text, not by rounding. For example, 1536 bytes is
            // 1.5 KB, which is padded to "1.5000" and cut after the point plus two digits, giving
            // "1.50KB". The "000" padding ensures enough characters after short values such as
            // "2.0".
            int i = String.valueOf(size / (1024f * 1024 * 1024)).indexOf(".");
            mSize = ((size / (1024f * 1024 * 1024) + "000").substring(0, i + 3)) + "GB";
        } else if (size >= 1048576) { //      1024 * 1024
            int i = String.valueOf(size / (1024f * 1024)).indexOf(".");
            mSize = ((size / (1024f * 1024) + "000").substring(0, i + 3)) + "MB";
        } else if (size >= 1024) {
            int i = String.valueOf(size / 1024f).indexOf(".");
            mSize = ((size / 1024f + "000").substring(0, i + 3)) + "KB";
        } else if (size < 1024) {
            mSize = Long.toString(size) + "B";
        }
        return mSize;
    }
}
