/*
 * Requires accessibility to be on and touch exploration to be active. A service that leaves touch
 * exploration off gives false, and so does a missing manager.
 */
package com.android.incallui.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtil {
    /** True when a spoken-feedback service (TalkBack) is on. */
    public static boolean isTalkBackEnabled(Context context) {
        AccessibilityManager manager = context.getSystemService(AccessibilityManager.class);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
