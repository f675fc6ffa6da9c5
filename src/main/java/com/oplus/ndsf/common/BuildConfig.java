package com.oplus.ndsf.common;

/**
 * Build settings of the DSF client library: the lowest level BaseLogger writes.
 */
public final class BuildConfig {
    public static final BaseLogger.Level logLevel = BaseLogger.Level.Info;

    private BuildConfig() {
    }
}
