/*
 * Shared constants: the stub manager provider URI, account status codes, authentication result
 * codes, a minimum salt length, peer account relations, authentication types, and the keys under
 * which proxies are registered.
 */
package com.oplus.ndsf.common;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constant {
    public static final String MANAGER_AUTHORITY = "content://com.oplus.ndsf.security.stubmanager";

    public static final int ACCOUNT_LOGOUT = 128;
    public static final int ACCOUNT_NOT_READY = 129;
    public static final int ACCOUNT_READY = 130;
    public static final int ACCOUNT_KICKOFF = 131;

    /**
     * In decimal these are 255, 256 and 257, above the account status codes 128 to 131.
     */
    public static final int AUTHSUCCESS = 0xFF;
    public static final int ERROR_AUTHFAILED = 0x100;
    public static final int ERROR_AUTHCONTINUE = 0x101;

    public static final int LENGTH_SALT_MIN = 16;

    // 以下是多设备标识
    /**
     * 拿不到对端AccountId
     */
    public static final int PEER_ACCOUNT_UNKNOWN = -1;
    public static final int PEER_ACCOUNT_NOT_READY = 0;
    public static final int PEER_DIFFERENT_ACCOUNT = 1;
    public static final int PEER_SAME_ACCOUNT = 2;
    public static final int PEER_FAMILY_GROUP_ACCOUNT = 3;

    // 以下是认证类型
    public static final int AUTH_BY_ACCOUNT = 0;
    public static final int AUTH_BY_GROUP = 1;
    public static final int AUTH_NO_ACCOUNT = 2;

    public static final String PROXY_ATTESTATION = "attestation";
    /**
     * The broadcast receiver uses this key to fetch the account proxy from the service registry.
     */
    public static final String PROXY_ACCOUNT = "account";
    public static final String PROXY_KEY = "key";
    public static final String UTIL_MANAGER = "util_manager";
    /**
     * With source-only retention, lint checks that annotated String values are one of the four
     * keys, and the annotation does not reach the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {PROXY_ATTESTATION, PROXY_ACCOUNT, PROXY_KEY, UTIL_MANAGER})
    public @interface ProxyName {}
}
