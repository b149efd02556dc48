/*
 * Downloads one URL into a file with a single HTTP GET and reports the running byte count after
 * each chunk. download blocks while reading, so it must not run on the UI thread, and stop can be
 * called from another thread to end it early.
 */
package com.garrarel.lottery.upgrade;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载器: 把 downloadUrl 下载到 saveDir/fileName, 每读一块回调一次已下载的大小
 */
public class FileDownloader {
    private Context context;
    private String downloadUrl;
    private File saveFile;
    /**
     * Set from Content-Length once download starts; it is 0 before that and -1 when the server
     * sends no length.
     */
    private int fileSize;
    /**
     * volatile so that a stop from another thread is seen by the read loop.
     */
    private volatile boolean stopped;

    /**
     * @param threadNum 下载线程数, 这里按一个线程顺序下载
     */
    public FileDownloader(Context context, String downloadUrl, File saveDir, int threadNum, String fileName) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.saveFile = new File(saveDir, fileName);
    }

    public int getFileSize() {
        return fileSize;
    }

    public void stop() {
        stopped = true;
    }

    /**
     * 开始下载, 返回已下载的大小
     */
    public int download(DownloadProgressListener listener) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // Any status other than 200 closes the connection and throws; timeouts or connection
            // failures here also close it and are rethrown.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("server response " + conn.getResponseCode());
            }
        } catch (Exception e) {
            conn.disconnect();
            throw e;
        }
        fileSize = conn.getContentLength();
        int downloaded = 0;
        // Both streams are closed even on error; an existing file at saveFile is overwritten.
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(saveFile)) {
            byte[] buffer = new byte[8192];
            // stopped is checked before each read, so stopping leaves a partial file and returns
            // the bytes written so far.
            for (int n; !stopped && (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                downloaded += n;
                if (listener != null) listener.onDownloadSize(downloaded);
            }
        } finally {
            conn.disconnect();
        }
        // Equals getFileSize only when the whole body was read and the server sent its length.
        return downloaded;
    }
}
