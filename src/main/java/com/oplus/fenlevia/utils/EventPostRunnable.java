/*
 * Runnable that, when run, posts a BeaconStatisticsRunnable carrying the stored event type and the
 * application context to the shared worker thread. It does nothing while FenleViaApp.appContext is
 * still null.
 */
package com.oplus.fenlevia.utils;

import android.content.Context;

import app.conversation2.FenleViaApp;
import app.fenlevia.util.BeaconStatisticsRunnable;
import app.fenlevia.util.ThreadUtils;

public final class EventPostRunnable implements Runnable {

    public final int type;
    public EventPostRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        Context appContext = FenleViaApp.appContext;
        if (appContext != null) {
            ThreadUtils.getInstance().postToWorker(new BeaconStatisticsRunnable(this.type, appContext));
        }
    }
}
