// Stand-in for the vendor responsive kit's window size class: compact below 600 dp, medium
// below 840 dp, else expanded, for width and height.
package com.coui.component.pritevik.window;

import com.coui.component.pritevik.unit.Dp;

public final class WindowSizeClass {
    public static final int COMPACT = 0;
    public static final int MEDIUM = 1;
    public static final int EXPANDED = 2;

    private final int widthSizeClass;
    private final int heightSizeClass;

    private WindowSizeClass(int widthSizeClass, int heightSizeClass) {
        this.widthSizeClass = widthSizeClass;
        this.heightSizeClass = heightSizeClass;
    }

    public static WindowSizeClass calculateFromSize(Dp width, Dp height) {
        return new WindowSizeClass(sizeClass(width.getValue()), sizeClass(height.getValue()));
    }

    private static int sizeClass(float dp) {
        return dp < 600 ? COMPACT : dp < 840 ? MEDIUM : EXPANDED;
    }

    public int getWidthSizeClass() {
        return widthSizeClass;
    }

    public int getHeightSizeClass() {
        return heightSizeClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowSizeClass
                && ((WindowSizeClass) other).widthSizeClass == widthSizeClass
                && ((WindowSizeClass) other).heightSizeClass == heightSizeClass;
    }

    @Override
    public int hashCode() {
        return widthSizeClass * 31 + heightSizeClass;
    }
}
