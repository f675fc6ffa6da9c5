/*
 * A static facade over the AcIDAccountManager singleton: init hands over the context and config,
 * and the getters read that config back. While no config is set, every getter returns null. This
 * class keeps no state itself, so init must run before getClient, getConfig or getTraceUploader
 * return anything but null.
 */
package com.platform.usercenter.account.ams;

import android.content.Context;
import android.content.Intent;

import app.account.client.AccountClient;

/**
 * Static entry to the account SDK: every call goes to the AcIDAccountManager singleton.
 */
public final class AcAccountManager {
    private AcAccountManager() {
    }

    public static void init(Context context, AcAccountConfig config) {
        AcIDAccountManager.getInstance().init(context, config);
    }

    /**
     * Null until init has run, so callers without an initialised SDK get no client.
     */
    public static AccountClient getClient(String appId) {
        AcIDAccountManager manager = AcIDAccountManager.getInstance();
        return manager.getConfig() == null ? null : manager.getClient(appId);
    }

    public static Intent getAccountSettingIntent(Context context) {
        return AcIDAccountManager.getInstance().getAccountSettingIntent(context);
    }

    /**
     * The config given to init, when it was made for this appId.
     */
    public static AcAccountConfig getConfig(String appId) {
        AcAccountConfig config = AcIDAccountManager.getInstance().getConfig();
        // The appId must equal the stored config's appId, so a null appId or a different one gives
        // null even after init.
        return config != null && appId != null && appId.equals(config.appId) ? config : null;
    }

    public static ITraceUploader getTraceUploader() {
        AcAccountConfig config = AcIDAccountManager.getInstance().getConfig();
        // Both a missing config and a config without an uploader give null.
        return config == null ? null : config.traceUploader;
    }

    /**
     * The app signs in with an account only; it has no guest mode.
     */
    public static boolean isGuest() {
        return false;
    }
}
