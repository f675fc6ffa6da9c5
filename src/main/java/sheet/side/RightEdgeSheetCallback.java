/*
 * Supplies the geometry and gesture rules for a side sheet anchored to its parent's right edge,
 * reading the shared SideSheetBehavior's fields on every call. Positions fall from getMinPosition,
 * which is p, down to getMaxPosition. Progress grows as the sheet moves left, and margins go into
 * rightMargin.
 */
package sheet.side;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightEdgeSheetCallback extends SheetEdgeHelper {
    public final SideSheetBehavior<? extends View> sheetBehavior;

    public RightEdgeSheetCallback(SideSheetBehavior<? extends View> behavior) {
        this.sheetBehavior = behavior;
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getSwipeDirection() {
        return 0;
    }

    @Override // sheet.side.SheetEdgeHelper
    public float getProgress(int f) {
        float parentWidth = this.sheetBehavior.p;
        // For example, p 1080, o 280 and r 20 give a max of 780; position 930 yields (1080 - 930)
        // / (1080 - 780) = 0.5.
        return (parentWidth - f) / (parentWidth - getMaxPosition());
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getMaxPosition() {
        // Clamped at 0, so a large o plus r cannot make the position negative.
        return Math.max(0, (this.sheetBehavior.p - this.sheetBehavior.o) - this.sheetBehavior.r);
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getMinPosition() {
        return this.sheetBehavior.p;
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getChildMargin() {
        return this.sheetBehavior.p;
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getHiddenPosition() {
        // Hidden position equals the maximum position here, whereas the left edge uses -o.
        return getMaxPosition();
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getParentEdge(CoordinatorLayout parent) {
        return parent.getRight();
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getExpandedMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.rightMargin;
    }

    @Override // sheet.side.SheetEdgeHelper
    public int getHiddenMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.rightMargin;
    }

    @Override // sheet.side.SheetEdgeHelper
    public void setMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        marginLayoutParams.rightMargin = i;
    }

    @Override // sheet.side.SheetEdgeHelper
    public void setMarginForPosition(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i5) {
        // The rightMargin becomes the distance from p to the position, e.g. 1080 - 780 = 300. The
        // third argument is not used, and positions beyond p leave the margin unchanged.
        int i6 = this.sheetBehavior.p;
        if (i <= i6) {
            marginLayoutParams.rightMargin = i6 - i;
        }
    }

    @Override // sheet.side.SheetEdgeHelper
    public boolean isFlingOutward(float f) {
        // Negative velocity counts as outward for the right edge.
        return f < 0.0f;
    }

    @Override // sheet.side.SheetEdgeHelper
    public <V extends View> int getDistanceToEdge(V v) {
        return v.getLeft() - this.sheetBehavior.r;
    }

    @Override // sheet.side.SheetEdgeHelper
    public boolean isPastReleaseThreshold(View v, float f) {
        // True when the right coordinate plus the velocity scaled by n lands more than half a
        // pixel from zero.
        return Math.abs((f * this.sheetBehavior.n) + ((float) v.getRight())) > 0.5f;
    }

    @Override // sheet.side.SheetEdgeHelper
    public boolean isFastFling(float fVelX, float fVelY) {
        // Mostly horizontal and faster than the fixed velocity threshold
        return Math.abs(fVelX) > Math.abs(fVelY) && Math.abs(fVelX) > 500;
    }

    @Override // sheet.side.SheetEdgeHelper
    public boolean isMostlyHidden(View v) {
        // The threshold is the midpoint of min and max, e.g. (1080 + 780) / 2 = 930, so a left
        // coordinate past 930 counts as mostly hidden.
        return v.getLeft() > (getMinPosition() + getMaxPosition()) / 2;
    }
}
