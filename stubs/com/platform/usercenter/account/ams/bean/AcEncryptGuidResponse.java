// Stand-in for the account SDK's encrypted-guid answer.
package com.platform.usercenter.account.ams.bean;

public class AcEncryptGuidResponse {
    public String encryptGuid;
}
