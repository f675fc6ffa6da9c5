package com.android.incallui.clean.data.datasource;

import android.content.Context;
import android.util.Log;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.HashMap;
import java.util.Map;


import track.firewall.ChattyEventTracker;

/**
 * Runnable that performs one of several deferred actions, chosen by its type.
 */
public final class DataSourceTask implements Runnable {
    /**
     * Selects the branch in run. 0 and 1 have their own cases, and every other value, not only 2,
     * runs the tracking branch.
     */
    public final int type;
    public final int intArg;
    public final Object target;

    /**
     * intArg is the first parameter and type the second, unlike the order the fields are declared
     * in.
     */
    public DataSourceTask(int intArg, int type, Object target) {
        this.type = type;
        this.target = target;
        this.intArg = intArg;
    }

    /**
     * Builds the tracking task (type 2) with intArg 0, so the event records the state "0".
     */
    public DataSourceTask(Context context) {
        type = 2;
        intArg = 0;
        target = context;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CallRepository.handleValue((CallRepository) target, intArg);
                break;
            }
            case 1: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // Settles the sheet's view to the state intArg.
                behavior.setState(intArg);
                break;
            }
            default: {
                Context context = (Context) target;
                HashMap<String, String> paramMap = new HashMap<>();
                // intArg is sent as its decimal string, e.g. 5 becomes "5".
                paramMap.put("nl_account_login_callback_state", String.valueOf(intArg));
                final String TracePointId = "13510001009";
                final String TAG = "BeaconUserActionStatistics";
                // A null context skips tracking. Any throwable from trackEvent is only logged at
                // debug level, so a tracking error does not escape run.
                if (context != null) {
                    try {
                        ChattyEventTracker.trackEvent(context, TracePointId, paramMap);
                    } catch (Throwable th) {
                        Log.d(TAG, "onCommon failed");
                    }
                }
            }
        }
    }
}
