/*
 * Plain holder for the latest-version answer: it has no setters or constructor, so each getter
 * returns null until a deserializer fills the fields by reflection.
 */
package com.pelteza.bba.bean;

/**
 * Answer of auth/getLatestAppVersion. compatibleVersions is a JSON array held as text,
 * e.g. ["1.2.0","1.2.1"].
 */
public class ChangeVersion {

    private String appVersion;
    private String compatibleVersions;
    private String downloadUrl;
    private String logoUrl;
    private String platform;

    public String getAppVersion() {
        return appVersion;
    }

    public String getCompatibleVersions() {
        return compatibleVersions;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPlatform() {
        return platform;
    }
}
