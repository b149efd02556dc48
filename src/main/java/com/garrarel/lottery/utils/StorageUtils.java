/*
 * Static helpers report whether external storage is mounted, give its paths and the free space on
 * a volume, and read a text file with placeholder tokens rewritten as local URLs. The constructor
 * throws, so the class is used only through its static methods.
 */
package com.garrarel.lottery.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Provides application storage paths
 */
public class StorageUtils {

    private StorageUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 检测sdCard是否存在
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 返回外存root目录
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 返回sdCard可用大小
     */
    public static long getAvailableExternalSize() {
        if (isExternalStorageMounted()) {
            StatFs fs = new StatFs(getExternalStoragePath());
            // Four blocks are subtracted from the free count before multiplying. With 1000 free
            // blocks of 4096 bytes, the result is 996 × 4096 = 4079616 bytes.
            long count = fs.getAvailableBlocks() - 4;
            return fs.getBlockSize() * count;
        } else {
            return 0;
        }
    }


    /**
     * 计算保存路径上的可用空间大小
     */
    public static long getAvailableSize(String path) {
        String dstPath;
        // A path under the external root is measured on that volume; any other path is measured on
        // the data directory's volume.
        if (path.startsWith(getExternalStoragePath())) {
            dstPath = getExternalStoragePath();
        } else {
            dstPath = Environment.getDataDirectory().getAbsolutePath();
        }
        StatFs fs = new StatFs(dstPath);
        long count = fs.getAvailableBlocks() - 4;
        return fs.getBlockSize() * count;
    }

    /**
     * 返回ROM根目录
     */
    public static String getRootDirectoryPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    /**
     * 读取文件内容
     */
    public static String readFileContent(String filePath) {
        StringBuffer sb = new StringBuffer();
        try {
            File file = new File(filePath);
            BufferedReader br = new BufferedReader(new FileReader(file));// 构造一个BufferedReader类来读取文件
            String temp = null;
            // readLine strips line endings, so the lines are joined with no separator. Any
            // exception makes the method return null.
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String str = new String(sb.toString());

        // The longer token is replaced first; otherwise the second replacement would consume its
        // prefix and the asset mapping would never match.
        str = str.replaceAll("_#QZSP#_/js", "file:///android_asset");
        str = str.replaceAll("_#QZSP#_", "file://" + Environment.getExternalStorageDirectory() + "/data/com.qw.android/js");

        return str;
    }
}
