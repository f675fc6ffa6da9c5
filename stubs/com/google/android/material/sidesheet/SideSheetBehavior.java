// Stand-in for material's side-sheet behaviour (material 1.8 on; the material 1.4 on the class path
// lacks it): a sheet at the end edge of a CoordinatorLayout, shown or slid out by its state.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * Moves the sheet without animation and ignores touch, unlike material's SideSheetBehavior, which
 * slides it and lets users drag it.
 */
public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    private WeakReference<V> viewRef;
    private int state = STATE_HIDDEN;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        viewRef = new WeakReference<>(child);
        parent.onLayoutChild(child, layoutDirection);
        settle(child);
        return true;
    }

    /** Moves the laid-out sheet to the state; before layout the state waits for it. */
    public void setState(int state) {
        this.state = state;
        V child = viewRef != null ? viewRef.get() : null;
        if (child != null) {
            settle(child);
        }
    }

    private void settle(V child) {
        child.setTranslationX(state == STATE_HIDDEN ? child.getWidth() : 0);
    }
}
