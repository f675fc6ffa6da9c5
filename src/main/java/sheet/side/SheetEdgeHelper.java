/*
 * Abstract contract for the edge-specific geometry of a side sheet, implemented by left-edge and
 * right-edge variants that read the shared SideSheetBehavior. Callers can work with positions,
 * margins and velocities without branching on the side. Each variant decides the sign of an
 * outward fling, which margin field it writes, and how a position maps to progress.
 */
package sheet.side;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SheetEdgeHelper {
    public abstract <V extends View> int getDistanceToEdge(V accessibilityView);

    public abstract int getExpandedMargin(ViewGroup.MarginLayoutParams params);

    public abstract int getChildMargin();

    public abstract int getHiddenMargin(ViewGroup.MarginLayoutParams params);

    public abstract int getHiddenPosition();

    public abstract int getMaxPosition();

    public abstract int getMinPosition();

    public abstract int getParentEdge(CoordinatorLayout parent);

    /**
     * Implementations map a position to a fraction, with 1 at the maximum position.
     */
    public abstract float getProgress(int position);

    public abstract int getSwipeDirection();

    public abstract boolean isFastFling(float velocityX, float velocityY);

    public abstract boolean isFlingOutward(float velocity);

    public abstract boolean isMostlyHidden(View sheet);

    public abstract boolean isPastReleaseThreshold(View sheet, float velocity);

    public abstract void setMargin(ViewGroup.MarginLayoutParams params, int i);

    /**
     * Implementations change the margin only when the position is within behavior.p.
     */
    public abstract void setMarginForPosition(ViewGroup.MarginLayoutParams params, int position, int hiddenMargin);
}
