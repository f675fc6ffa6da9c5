// Stand-in for the account SDK's check-upgrade request body.
package com.platform.usercenter.account.ams.apis.beans;

public class AcCheckUpgradeRequest {
    public String packageName;
    public long versionCode;
}
