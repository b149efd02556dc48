/*
 * Carries version, note, download URL, size text and the forced-update flag; note and size have
 * setters but no getters.
 */
package com.garrarel.lottery.upgrade;

/**
 * 下载服务用的更新信息(从保存的版本信息读出)
 */
public class UpdateInfo {
    private String version;
    private String note;
    private String downloadUrl;
    private boolean compel;
    private String size;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * True marks a forced update.
     */
    public boolean isCompel() {
        return compel;
    }

    public void setCompel(boolean compel) {
        this.compel = compel;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
