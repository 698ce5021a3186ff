package com.evteren.sever.bean;

/**
 * One downloaded template file found in the local download folder. fileName is the name without
 * its extension, fileType the extension without the dot, downTime the file's modification time in
 * milliseconds.
 */
public class AgreementHisListResponse {
    private String fileName;
    private String fileType;
    private long downTime;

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

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }
}
