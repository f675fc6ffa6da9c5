package com.android.incallui;

import android.content.Context;

/**
 * Queries the paired wearable's state for the call screen. Only BackgroundTask id 1 calls it, and
 * nothing starts that id; the query itself is not in the tree, so this does nothing.
 */
public final class WearInfoQueryUtils {
    public static void queryWearInfo(Context context) {
    }
}
