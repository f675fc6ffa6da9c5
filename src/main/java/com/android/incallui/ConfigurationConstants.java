package com.android.incallui;

/**
 * Names the in-call module takes from the device configuration.
 */
public class ConfigurationConstants {
    /** Authority of the system's call-blocking (blacklist) provider. */
    public static final String blackListAuthority = "blacklist";
}
