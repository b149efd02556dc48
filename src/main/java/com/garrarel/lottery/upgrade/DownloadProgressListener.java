/*
 * Receives the running total of bytes downloaded so far.
 */
package com.garrarel.lottery.upgrade;

/**
 * 下载进度: 已下载的字节数
 */
public interface DownloadProgressListener {
    void onDownloadSize(int downloadedSize);
}
