/*
 * Plain holder for a calling app's package name, version, business app id and business app key.
 * Fields are assigned only by the four-argument constructor, so the no-argument constructor leaves
 * every field null, and no field changes after construction.
 */
package com.platform.usercenter.common.net.newnet.data;

import androidx.annotation.Keep;

@Keep
public class AcIdSdkBizInfo {

    private String packageName;

    private String appVersion;

    private String bizAppId;

    private String bizAppKey;

    public AcIdSdkBizInfo() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBizAppId() {
        return bizAppId;
    }

    public String getBizAppKey() {
        return bizAppKey;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Prints only the package name and app version; bizAppId and bizAppKey are left out of the
     * string.
     */
    @Override
    public String toString() {
        return "AcIdSdkBizInfo{" +
                "packageName='" + packageName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }

    public AcIdSdkBizInfo(String packageName, String appVersion, String bizAppId, String bizAppKey) {
        this.packageName = packageName;
        this.appVersion = appVersion;
        this.bizAppId = bizAppId;
        this.bizAppKey = bizAppKey;
    }
}
