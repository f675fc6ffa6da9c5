// Stand-in for the account SDK's verification-system callback (the host's result callback).
package com.platform.usercenter.sdk.verifysystembasic.callback;

public interface VerifySysCallBack {
}
