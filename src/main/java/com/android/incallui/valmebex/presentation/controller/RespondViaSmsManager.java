/*
 * handleDismiss is a dismiss hook for the sheet that only logs. It ignores both arguments and
 * keeps no state.
 */
package com.android.incallui.valmebex.presentation.controller;

import android.content.Context;
import android.content.DialogInterface;

import com.android.incallui.Log;

/**
 * The reply-by-message sheet of an incoming call.
 */
public final class RespondViaSmsManager {
    private static final String TAG = "RespondViaSmsManager";

    public static void handleDismiss(Context context, DialogInterface dialogInterface) {
        Log.d(TAG, "handleDismiss");
    }
}
