// Stand-in for the vendor UI kit's round-rect helper: the path of a rectangle with rounded corners.
package com.coui.appcompat.roundRect;

import android.graphics.Path;
import android.graphics.RectF;

public class COUIRoundRectUtil {
    private static final COUIRoundRectUtil INSTANCE = new COUIRoundRectUtil();

    public static COUIRoundRectUtil getInstance() {
        return INSTANCE;
    }

    public Path getPath(RectF rect, int radius) {
        Path path = new Path();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        return path;
    }
}
