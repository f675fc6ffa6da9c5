// Stand-in for the account SDK's login states.
package com.platform.usercenter.common.constants;

public enum AccountLoginStatus {
    LOGIN, LOGOUT, NOT_SUPPORT
}
