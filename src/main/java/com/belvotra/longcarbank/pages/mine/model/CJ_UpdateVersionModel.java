/*
 * Holds the version check result as two strings; the class only stores them, and the caller does
 * the number parsing and the comparison.
 */
package com.belvotra.longcarbank.pages.mine.model;

/**
 * 版本检查（getAppVersion.action）的结果。version 是整数文本，与 versionCode 比较；
 * mandatoryUpdate 为 "1" 表示强制更新。
 */
public class CJ_UpdateVersionModel {
    private String version;//最新版本号
    private String mandatoryUpdate;//是否强制更新 1=是

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(String mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }
}
