/*
 * Plain data holder with no behavior; its two public fields are read and written from outside.
 */
package app.ui;

import android.view.View;

/**
 * Holds the floating view shown over a parent view group and the data it shows; SwitchRunnable
 * removes the view and clears both.
 */
public final class FloatingViewController {
    public View floatingView;
    public Object floatingData;
}
