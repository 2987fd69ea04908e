/*
 * Reply model of an update check: a flag saying whether a newer build exists, plus its version,
 * notes and download link.
 */
package com.jaltenia.ycc.bean;

/**
 * Reply of the app-distribution update check (UpdateUtils.checkFromPgyer).
 */
public class UpBean {
    private String downloadURL;
    /**
     * Reads false when the key is missing, so a reply without it reads as no update.
     */
    private boolean buildHaveNewVersion;
    private String buildVersion;
    private String buildUpdateDescription;

    public String getDownloadURL() {
        return downloadURL;
    }

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }
}
