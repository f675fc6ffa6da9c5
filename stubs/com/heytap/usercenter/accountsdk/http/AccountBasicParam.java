// Stand-in for the account SDK's user-info request body.
package com.heytap.usercenter.accountsdk.http;

public class AccountBasicParam {
    public final String token;

    public AccountBasicParam(String token) {
        this.token = token;
    }
}
