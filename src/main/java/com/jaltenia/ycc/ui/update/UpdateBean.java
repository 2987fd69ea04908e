/*
 * Plain holder of an update-check reply: whether a newer build exists, its download link, whether
 * it is forced, its release notes and its version name, each read through a getter.
 */
package com.jaltenia.ycc.ui.update;

/**
 * Reply of Init/init: whether a newer version exists, where to get it and what it brings.
 */
public class UpdateBean {
    private boolean isUpdate;
    private String apkUrl;
    private boolean forceUpdate;
    private String updateDesc;
    private String versionName;

    /**
     * Named isIsUpdate because the field is itself called isUpdate and boolean getters take an
     * "is" prefix.
     */
    public boolean isIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
