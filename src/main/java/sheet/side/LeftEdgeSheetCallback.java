/*
 * Supplies the geometry and gesture rules for a side sheet anchored to its parent's left edge,
 * implementing SheetEdgeHelper by reading the integer fields of the shared SideSheetBehavior on
 * every call instead of caching them. Positions run from getMinPosition up to getMaxPosition,
 * progress grows as the sheet moves right, and margins go into leftMargin. Results therefore
 * follow the behavior's current field values.
 */
package sheet.side;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftEdgeSheetCallback extends SheetEdgeHelper {
    public final SideSheetBehavior<? extends View> sheetBehavior;

    public LeftEdgeSheetCallback(SideSheetBehavior<? extends View> behavior) {
        this.sheetBehavior = behavior;
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getSwipeDirection() {
        // Returns 1 for the left edge; the right-edge helper returns 0.
        return 1;
    }

    @Override // sheet.side.SheetEdgeHelper
    public float getProgress(int f) {
        float minPosition = getMinPosition();
        // Linear progress across the span; for example, with min -300 and max 0, position -150
        // gives (-150 + 300) / 300 = 0.5.
        return (f - minPosition) / (getMaxPosition() - minPosition);
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getMaxPosition() {
        // Clamped at 0, so the maximum position is never negative.
        return Math.max(0, this.sheetBehavior.q + this.sheetBehavior.r);
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getMinPosition() {
        // For example, o 280 and r 20 give -300.
        return -this.sheetBehavior.o - this.sheetBehavior.r;
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getChildMargin() {
        return this.sheetBehavior.r;
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getHiddenPosition() {
        return -this.sheetBehavior.o;
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getParentEdge(CoordinatorLayout parent) {
        return parent.getLeft();
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getExpandedMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getHiddenMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override // sheet.side.SheetEdgeHelper
    public void setMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        marginLayoutParams.leftMargin = i;
    }

    @Override // sheet.side.SheetEdgeHelper
    public void setMarginForPosition(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i5) {
        // The margin is written only when the position is at most behavior.p; otherwise the params
        // stay unchanged. The given value is stored as is, unlike the right edge, which derives it
        // from the position.
        if (i <= this.sheetBehavior.p) {
            marginLayoutParams.leftMargin = i5;
        }
    }

    @Override // sheet.side.SheetEdgeHelper
    public boolean isFlingOutward(float f) {
        // Positive velocity counts as outward for the left edge.
        return f > 0.0f;
    }

    @Override // sheet.side.SheetEdgeHelper
    public <V extends View> int getDistanceToEdge(V v) {
        return v.getRight() + this.sheetBehavior.r;
    }

    @Override // sheet.side.SheetEdgeHelper
    public boolean isPastReleaseThreshold(View v, float f) {
        // True when the sheet's left coordinate plus the velocity scaled by n lands more than half
        // a pixel from zero, on either side.
        return Math.abs((f * this.sheetBehavior.n) + ((float) v.getLeft())) > 0.5f;
    }

    @Override // sheet.side.SheetEdgeHelper
    public boolean isFastFling(float fVelX, float fVelY) {
        // Mostly horizontal and faster than the fixed velocity threshold
        return Math.abs(fVelX) > Math.abs(fVelY) && Math.abs(fVelX) > 500;
    }

    @Override // sheet.side.SheetEdgeHelper
    public boolean isMostlyHidden(View v) {
        // Compares the right edge with half the span, using integer division; for example, min
        // -300 and max 0 give a threshold of 150.
        return v.getRight() < (getMaxPosition() - getMinPosition()) / 2;
    }
}
