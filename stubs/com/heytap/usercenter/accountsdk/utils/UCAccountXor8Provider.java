// Stand-in for the account SDK's provider addresses.
package com.heytap.usercenter.accountsdk.utils;

public class UCAccountXor8Provider {
    public static String getProviderUrlUsercenterOpOpenXor8() {
        return "content://com.usercenter.authorities.provider.open";
    }
}
