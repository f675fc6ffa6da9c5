// Stand-in for the account SDK's client holder: keeps the configuration it was given.
package com.heytap.usercenter.accountsdk;

public class AccountAgentClient {
    private static final AccountAgentClient INSTANCE = new AccountAgentClient();
    private volatile AccountSDKConfig config;

    public static AccountAgentClient get() {
        return INSTANCE;
    }

    public AccountSDKConfig getConfig() {
        return config;
    }

    public void init(AccountSDKConfig config) {
        this.config = config;
    }

    public boolean isForeground() {
        AccountSDKConfig current = config;
        return current != null && current.extension != null && current.extension.isForeground();
    }
}
