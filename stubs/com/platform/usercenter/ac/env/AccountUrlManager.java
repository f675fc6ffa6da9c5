// Stand-in for the account SDK's region server address, on this machine like AccountUrlProvider.
package com.platform.usercenter.ac.env;

public class AccountUrlManager {
    public static String getServerUrl(boolean useExpServer) {
        return AccountUrlProvider.baseUrl() + (useExpServer ? "exp/" : "");
    }
}
