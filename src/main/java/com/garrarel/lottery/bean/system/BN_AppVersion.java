/*
 * Read-only description of the newest app version on the server: version, HTML remark, download
 * URL, forced-update flag and size. Version and size are plain strings, so any comparison has to
 * parse them.
 */
package com.garrarel.lottery.bean.system;

/**
 * 服务器上的最新版本
 */
public class BN_AppVersion {
    private String version;
    /** 更新说明(html) */
    private String remark;
    private String downloadUrl;
    /** 是否强制更新 */
    private boolean compel;
    private String size;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isCompel() {
        return compel;
    }

    public String getSize() {
        return size;
    }
}
