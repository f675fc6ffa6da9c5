// Stand-in for the account SDK's server addresses. No run reaches a real server: every address is
// on this machine (system property "account.server.url", default http://localhost/).
package com.platform.usercenter.ac.env;

public class AccountUrlProvider {
    private final boolean op;

    private AccountUrlProvider(boolean op) {
        this.op = op;
    }

    static String baseUrl() {
        return System.getProperty("account.server.url", "http://localhost/");
    }

    public static boolean isDebug() {
        return false;
    }

    public String getServerUrl() {
        return baseUrl() + (op ? "op/" : "");
    }

    public String getH5StaticUrl() {
        return baseUrl() + "h5/";
    }

    public static class Builder {
        private boolean op;

        public Builder opUrl(boolean op) {
            this.op = op;
            return this;
        }

        public AccountUrlProvider create() {
            return new AccountUrlProvider(op);
        }
    }
}
