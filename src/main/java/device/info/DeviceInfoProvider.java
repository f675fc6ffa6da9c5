/*
 * Declares the device, account and app identity values a host supplies. Only extApp, fromPkg,
 * fromPkgVersion, instantVerson, pushId and userDeviceID must be implemented. Every other getter
 * has a default: an empty string for text values, 0 for the int versions, and null for the two map
 * getters. An implementation therefore overrides just the values it can provide.
 */
package device.info;

import android.content.Context;

import java.util.Map;

public interface DeviceInfoProvider {
    String extApp();

    String fromPkg(Context context);

    int fromPkgVersion(Context context, String pkgName);

    default String getAcPackage() {
        return "";
    }

    default int getAcVersion() {
        return 0;
    }

    default String getApid() {
        return "";
    }

    /**
     * Callers must handle null here and in getCommonHeader, because unlike the string defaults
     * these return no value at all.
     */
    default Map<String, String> getAppMap() {
        return null;
    }

    default String getAuid() {
        return "";
    }

    default Map<String, String> getCommonHeader() {
        return null;
    }

    default String getDuid() {
        return "";
    }

    default String getGuid() {
        return "";
    }

    default String getImei() {
        return "";
    }

    default String getImei1() {
        return "";
    }

    default String getMac() {
        return "";
    }

    default String getOuid() {
        return "";
    }

    default int getPayVersion() {
        return 0;
    }

    default String getSerial() {
        return "";
    }

    default String getSerialNum() {
        return "";
    }

    default String getSerialNumberForUser() {
        return "";
    }

    default String getSlot0Iccid() {
        return "";
    }

    default String getSlot0Imsi() {
        return "";
    }

    default String getSlot0PhoneNum() {
        return "";
    }

    default String getSlot1Iccid() {
        return "";
    }

    default String getSlot1Imsi() {
        return "";
    }

    default String getSlot1PhoneNum() {
        return "";
    }

    default String getUcPackage() {
        return "";
    }

    default int getUcVersion() {
        return 0;
    }

    default String getWifiSsid() {
        return "";
    }

    String instantVerson();

    String pushId();

    String userDeviceID();
}
