package com.common.android.library_common.devDownload;

/**
 * A file to download: its URL, the folder and name it is saved under, and its type.
 */
public class DLFileInfo {
    private String url;
    private String savePath;
    private String fileName;
    private String fileType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setDirPath(String dirPath) {
        this.savePath = dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
