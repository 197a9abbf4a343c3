/*
 * Carries the result of one update check. All five fields are strings, so versionNo must be parsed
 * to an int before comparing it with the installed version code, and toUpdate must be matched
 * against "0" as text. Nothing here validates linkUrl or fileLength.
 */
package com.altafen.rentbooktenant.ui.VersionControl;

/**
 * 版本信息
 */
public class VersionModel {

    private String versionNo;//版本号（整数）
    private String versionDesc;//更新说明
    private String linkUrl;//下载地址
    private String toUpdate;//0可选更新，其他强制
    private String fileLength;//文件大小

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getToUpdate() {
        return toUpdate;
    }

    public void setToUpdate(String toUpdate) {
        this.toUpdate = toUpdate;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }
}
