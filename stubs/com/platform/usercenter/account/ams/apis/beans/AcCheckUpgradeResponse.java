// Stand-in for the account SDK's check-upgrade answer.
package com.platform.usercenter.account.ams.apis.beans;

public class AcCheckUpgradeResponse {
    public boolean needUpgrade;
    public String downloadUrl;
}
