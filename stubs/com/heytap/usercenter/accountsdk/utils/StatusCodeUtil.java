// Stand-in for the account SDK's result-message lookup.
package com.heytap.usercenter.accountsdk.utils;

public class StatusCodeUtil {
    public static String matchResultMsg(String code) {
        return "code " + code;
    }
}
