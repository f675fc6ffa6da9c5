/*
 * Runs one of two maintenance jobs chosen by its constructor code. Code 0 refreshes
 * NavigationRepository, and any other value marks old pending draft messages as failed in the
 * database and logs how many rows changed.
 */
package com.android.incallui.oplus.incomingfloatingwindow.data.datasource;

import android.content.ContentValues;
import android.content.Context;

import app.fenlevia.util.LogUtils;

import app.conversation2.FenleViaApp;
import app.db.DbUtils;

public final class MaintenanceRunnable implements Runnable {
    public final int action;

    public MaintenanceRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.action != 0) {
            // Marks draft messages stuck in state 1 for over a minute as failed.
            Context context = FenleViaApp.appContext;
            ContentValues contentValues = new ContentValues();
            contentValues.put("state", (Integer) (-1));
            contentValues.put("result_code", (Integer) (-7));
            long currentTimeMillis = System.currentTimeMillis();
            LogUtils.debug("DbUtils", "resetDraftMessageState: count: "
                    + DbUtils.updateMessages(context, contentValues, "state=1 AND timestamp<" + (currentTimeMillis - 60000)));
            return;
        }
        NavigationRepository.refresh();
    }
}
