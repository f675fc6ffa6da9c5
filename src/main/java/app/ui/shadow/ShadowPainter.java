/*
 * Holds paints, a path and three alpha steps of one base color for drawing a shadow. deriveColors
 * recomputes the three steps and keeps the edge paint on the strongest one. The constructor
 * derives them from a fixed base color before it sets up the corner paints.
 */
package app.ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public static final int[] cornerColors = new int[3];
    public static final float[] cornerPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] edgeColors = new int[4];
    public static final float[] edgePositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint clearPaint = new Paint();
    public final Paint cornerPaint;
    public final Paint edgeCornerPaint;
    public final Paint edgePaint = new Paint();
    public int startColor;
    public int midColor;
    public int endColor;
    public final Path path = new Path();

    public ShadowPainter() {
        deriveColors(-16777216);
        this.clearPaint.setColor(0);
        Paint paint = new Paint(4);
        this.cornerPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        // The edge corner paint copies the corner paint's settings, including its fill style, at
        // construction time.
        this.edgeCornerPaint = new Paint(this.cornerPaint);
    }

    public final void deriveColors(int i) {
        // Alphas of 68, 20 and 0 out of 255 give a fade from about 27 percent opacity to fully
        // transparent.
        this.startColor = ColorUtils.setAlphaComponent(i, 68);
        this.midColor = ColorUtils.setAlphaComponent(i, 20);
        this.endColor = ColorUtils.setAlphaComponent(i, 0);
        this.edgePaint.setColor(this.startColor);
    }
}
