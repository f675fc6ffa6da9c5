// Stand-in for the account SDK's extension hook: how a sign-in may show its page.
package com.heytap.usercenter.accountsdk;

public interface AccountSDKExtension {
    boolean isForeground();

    boolean isShowAcPage();
}
