/*
 * Holds one approval attachment row; the list shows name and size, and the path string is handed
 * to a view intent to open the file.
 */
package com.belvotra.longcarbank.pages.waittask.model;

/**
 * 审批附件（appr/apprFiles.action）。path 是文件的 URL，用 ACTION_VIEW 打开。
 */
public class ApprFileModel {
    private String name;//文件名
    /**
     * Kept as the server sends it; no unit conversion is done here.
     */
    private String fileSize;//文件大小
    /**
     * Opened as a URL, so a null or relative value gives an intent no app can handle.
     */
    private String path;//文件地址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
