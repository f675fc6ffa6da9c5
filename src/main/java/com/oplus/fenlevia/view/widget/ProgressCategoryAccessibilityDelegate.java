/*
 * Accessibility delegate that keeps the default node info but reports the Button class name, so
 * accessibility services describe the view it is attached to as a button.
 */
package com.oplus.fenlevia.view.widget;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ProgressCategoryAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(v, info);
        info.setClassName(Button.class.getName());
    }
}
