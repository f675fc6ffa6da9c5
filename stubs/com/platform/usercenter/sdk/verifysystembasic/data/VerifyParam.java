// Stand-in for the account SDK's verification-system request parameters.
package com.platform.usercenter.sdk.verifysystembasic.data;

public class VerifyParam {
}
