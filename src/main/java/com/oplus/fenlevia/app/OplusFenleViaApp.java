/*
 * Application subclass that layers in-call UI setup on top of FenleViaApp, forwarding each
 * lifecycle callback to InCallUIAppUtil after the superclass has run.
 */
package com.oplus.fenlevia.app;

import android.content.Context;
import android.content.res.Configuration;

import com.android.store_incallui.InCallUIAppUtil;

import app.conversation2.FenleViaApp;

import app.fenlevia.util.AppHolder;

public class OplusFenleViaApp extends FenleViaApp {
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stores the application itself, not base, once the base context is attached.
        AppHolder.context = this;
        InCallUIAppUtil.attachBaseContext(base);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        InCallUIAppUtil.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        InCallUIAppUtil.onCreate(FenleViaApp.instance.get());
    }
}
