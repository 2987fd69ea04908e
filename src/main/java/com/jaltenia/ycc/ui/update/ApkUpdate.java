/*
 * Serializable holder of one update offer, so it can travel inside an Intent. UpdateActivity shows
 * versionNo and remark, opens apk as a link, and with forceUpdate set hides the later button and
 * ignores Back.
 */
package com.jaltenia.ycc.ui.update;

import java.io.Serializable;

/**
 * The update offer handed to UpdateActivity as the "apkUpdate" extra.
 */
public class ApkUpdate implements Serializable {
    /**
     * Parsed with Uri.parse and opened with ACTION_VIEW, so it should be a full link.
     */
    private String apk;
    private boolean forceUpdate;
    private String remark;
    private String versionNo;

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
