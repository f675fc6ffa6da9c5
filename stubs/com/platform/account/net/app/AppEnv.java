// Stand-in for the account network library's server environments.
package com.platform.account.net.app;

public enum AppEnv {
    RELEASE, TEST
}
