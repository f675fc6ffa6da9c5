// Stand-in for the account network library's log levels.
package com.platform.account.net.log;

public enum CloudLogLevel {
    LEVEL_NONE, LEVEL_VERBOSE
}
