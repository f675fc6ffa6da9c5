/*
 * Animates a side sheet's edge margin from a start value down to zero. On each frame it
 * interpolates by the animator's fraction, writes the result through setMargin on the behavior's
 * field a, and requests layout, because changed layout params take effect only on the next layout
 * pass.
 */
package sheet.side;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import anim.Interpolation;

public final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public MarginAnimationListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.params = marginLayoutParams;
        this.startMargin = i;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.behavior.a.setMargin(this.params, Interpolation.lerp(this.startMargin, 0, animation.getAnimatedFraction()));
        // Without this, the new margin would not be applied until some other layout happened.
        this.view.requestLayout();
    }
}
