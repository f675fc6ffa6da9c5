/*
 * Supplies device and app details to the RetrofitFactory builder that AcNetworkManager sets up.
 * Only the app descriptor, the caller package and version, and the account package name and
 * version carry real values, all derived from the stored context. Every other identifier is an
 * empty string, null or 0.
 */
package com.calnotec;

import android.content.Context;

import app.thread.AppInfoUtils;
import device.info.DeviceInfoProvider;

import java.util.Map;

public class AcNetworkConfig implements DeviceInfoProvider {

    /**
     * Held for the lifetime of this object and used by every getter that returns a real value,
     * including those that also receive a Context argument.
     */
    public final Context context;

    public AcNetworkConfig(Context context) {
        this.context = context;
    }

    @Override
    public String extApp() {
        StringBuilder sb = new StringBuilder();
        // Builds "/<versionCode>/<packageName>", so version 1200 and package a.b give "/1200/a.b".
        sb.append("/").append(AppInfoUtils.getVersionCode(context)).append("/").append(AppInfoUtils.getPackageName(context));
        return sb.toString();
    }

    @Override
    public String getWifiSsid() {
        return "";
    }

    @Override
    public String userDeviceID() {
        return null;
    }

    @Override
    public String fromPkg(Context context) {
        // The package comes from the stored context, not from the argument.
        return AppInfoUtils.getPackageName(this.context);
    }

    @Override
    public String getAuid() {
        return "";
    }

    @Override
    public String getDuid() {
        return "";
    }

    @Override
    public String getGuid() {
        return "";
    }

    @Override
    public String getMac() {
        return "";
    }

    @Override
    public String getOuid() {
        return "";
    }

    @Override
    public String getSerialNumberForUser() {
        return "";
    }

    @Override
    public String getAcPackage() {
        // The AC and UC package getters return the same account package, and the two version
        // getters below return the same account version.
        return AcApkUtils.getAccountPackageName(context);
    }

    @Override
    public String getUcPackage() {
        return AcApkUtils.getAccountPackageName(context);
    }

    @Override
    public int getUcVersion() {
        return AcApkUtils.getAccountPkgVersion(context);
    }

    @Override
    public int getAcVersion() {
        return AcApkUtils.getAccountPkgVersion(context);
    }

    @Override
    public int getPayVersion() {
        return 0;
    }

    @Override
    public String getImei1() {
        return "";
    }

    @Override
    public String getSlot0Iccid() {
        return "";
    }

    @Override
    public String getSlot0Imsi() {
        return "";
    }

    @Override
    public String pushId() {
        return null;
    }

    @Override
    public String getSlot0PhoneNum() {
        return "";
    }

    @Override
    public String getSlot1Iccid() {
        return "";
    }

    @Override
    public String getSlot1Imsi() {
        return "";
    }

    @Override
    public String getSlot1PhoneNum() {
        return "";
    }

    @Override
    public int fromPkgVersion(Context context, String pkgName) {
        // The pkgName argument is not consulted; the result is this app's own version code,
        // narrowed to int.
        return (int) AppInfoUtils.getVersionCode(this.context);
    }

    @Override
    public String instantVerson() {
        return "";
    }

    @Override
    public String getImei() {
        return "";
    }

    @Override
    public String getSerial() {
        return "";
    }

    @Override
    public String getApid() {
        return "";
    }

    @Override
    public String getSerialNum() {
        return "";
    }

    @Override
    public Map getCommonHeader() {
        // Both map getters return null rather than an empty map.
        return null;
    }

    @Override
    public Map getAppMap() {
        return null;
    }
}
