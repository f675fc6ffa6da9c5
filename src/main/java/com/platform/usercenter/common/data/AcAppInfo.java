/*
 * Builds a snapshot of the host app's package name, version name and version code, plus the
 * account SDK's version and type, and turns it into a JSON string. getAppInfo fills every field
 * from the Context and the AcIDAccountManager singleton. toJson reads the fields back through the
 * getters and writes them under the six key constants. Instances are plain mutable holders with no
 * validation of their own.
 */
package com.platform.usercenter.common.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.platform.usercenter.basic.annotation.Keep;

import com.platform.usercenter.account.ams.AcIDAccountManager;

import app.thread.AppInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.platform.usercenter.common.util.AcLogUtil;

/**
 * @Description App相关信息
 **/
@Keep
public class AcAppInfo {

    /**
     * Keys written by toJson; KEY_APP_VERSION carries the integer version code, while
     * KEY_APP_VERSION_NAME carries the display string.
     */
    private static final String KEY_APP_PKG_NAME = "packageName";
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_APP_VERSION_NAME = "appVersionName";
    private static final String KEY_SDK_TYPE = "sdkType";
    private static final String KEY_SDK_VERSION_CODE = "sdkVersionCode";
    private static final String KEY_SDK_VERSION_NAME = "sdkVersionName";

    private String packageName;
    /**
     * version code
     */
    private int appVersion;
    /**
     * version name
     */
    private String appVersionName;

    private String sdkType;
    private int sdkVersionCode;
    private String sdkVersionName;

    /**
     * The version name comes from PackageManager with flags 0; if that lookup throws, the error is
     * logged and "0" is stored, so a failed lookup still leaves a value rather than aborting the
     * build.
     */
    public static AcAppInfo getAppInfo(Context context) {
        AcAppInfo appInfo = new AcAppInfo();
        appInfo.setPackageName(context.getPackageName());
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        String versionName;
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            AcLogUtil.e("ApkInfoHelper", String.valueOf(e));
            versionName = "0";
        }
        appInfo.setAppVersionName(versionName);
        appInfo.setAppVersion((int) AppInfoUtils.getVersionCode(context));

        appInfo.setSdkVersionName(AcIDAccountManager.getInstance().getVersionName());
        appInfo.setSdkVersionCode(AcIDAccountManager.getInstance().getVersionCode());
        // The SDK type does not depend on the context: every instance built here reports ID_SDK.
        appInfo.setSdkType("ID_SDK");
        return appInfo;

    }

    /**
     * Returns null both for a null argument and when a put fails with JSONException, so callers
     * can't tell the two apart. Under org.json, putting a null String such as an unset packageName
     * removes that key instead of writing JSON null, while int fields that were never set are
     * written as 0.
     */
    public static String toJson(AcAppInfo appInfo) {
        if (appInfo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_APP_PKG_NAME, appInfo.getPackageName());
            json.put(KEY_APP_VERSION, appInfo.getAppVersion());
            json.put(KEY_APP_VERSION_NAME, appInfo.getAppVersionName());
            json.put(KEY_SDK_VERSION_NAME, appInfo.getSdkVersionName());
            json.put(KEY_SDK_VERSION_CODE, appInfo.getSdkVersionCode());
            json.put(KEY_SDK_TYPE, appInfo.getSdkType());
            return json.toString();
        } catch (JSONException e) {
            AcLogUtil.e("ApkInfoHelper", String.valueOf(e));
        }
        return null;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSdkType() {
        return sdkType;
    }

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }
}
