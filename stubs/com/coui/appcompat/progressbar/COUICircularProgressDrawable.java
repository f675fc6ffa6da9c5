// Stand-in for the vendor UI kit's COUICircularProgressDrawable: a ring drawn as an arc that
// grows with the progress (0 to 1) an animator sets.
package com.coui.appcompat.progressbar;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class COUICircularProgressDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private float mProgress;

    public COUICircularProgressDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4f);
    }

    /** A frame of the progress animation: the animated value is the progress. */
    public static void g(COUICircularProgressDrawable drawable, ValueAnimator animation) {
        drawable.mProgress = (Float) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth() / 2;
        mArcBounds.set(getBounds());
        mArcBounds.inset(inset, inset);
        canvas.drawArc(mArcBounds, -90f, 360f * mProgress, false, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
