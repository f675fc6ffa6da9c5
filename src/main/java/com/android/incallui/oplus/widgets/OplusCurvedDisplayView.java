/*
 * Draws two colored edge bitmaps down the left and right sides of the screen, shown only inside a
 * horizontal band centered vertically that grows from nothing to beyond full height while the
 * edges fade out, then repeats. The constructor reads the real display size and calls
 * initResource, which decodes the edge bitmaps for the chosen color, scales them to screen height
 * and decodes the mask. onAttachedToWindow builds a mask-growth animator and a fade animator into
 * one set that restarts itself when it ends. Their updates write mIncallOffsetY1 and the paint
 * alpha, which onDraw reads. onDetachedFromWindow recycles the bitmaps and strips the listeners,
 * so the set is no longer restarted.
 */
package com.android.incallui.oplus.widgets;

import util.DebugLogger;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;

import com.android.incallui.Log;
import com.android.incallui.OplusPhoneUtils;
import com.android.incallui.R;

import java.util.HashMap;

public class OplusCurvedDisplayView extends View {
    /**
     * The fade runs the paint alpha from fully opaque 255 down to 0.
     */
    private static final int FADE_OUT_ALPHA_END = 0;
    private static final int FADE_OUT_ALPHA_START = 255;
    private static final float INCALL_FADEOUT_BEZIER_CONTROL_ONE_X = 0.42f;
    private static final float INCALL_FADEOUT_BEZIER_CONTROL_ONE_Y = 0.0f;
    private static final float INCALL_FADEOUT_BEZIER_CONTROL_TWO_X = 0.52f;
    private static final float INCALL_FADEOUT_BEZIER_CONTROL_TWO_Y = 1.0f;
    /**
     * The fade starts 2500 ms after the set starts and lasts 2500 ms, so it ends at 5000 ms, the
     * same moment the mask sweep ends.
     */
    private static final int INCALL_FADE_OUT_DELAY = 2500;
    private static final int INCALL_FADE_OUT_DURATION = 2500;
    private static final float INCALL_MASK_BEZIER_CONTROL_ONE_X = 0.37f;
    private static final float INCALL_MASK_BEZIER_CONTROL_ONE_Y = 0.57f;
    private static final float INCALL_MASK_BEZIER_CONTROL_TWO_X = 0.35f;
    private static final float INCALL_MASK_BEZIER_CONTROL_TWO_Y = 0.62f;
    private static final int INCALL_MASK_MOVE_DURATION = 5000;
    private static final int INCALL_MASK_MOVE_START = 0;
    private static final String LOG_TAG = "OplusCurvedDisplayView";
    private static final int NUM_0 = 0;
    private static final int NUM_1 = 1;
    private static final int NUM_2 = 2;
    private static final int NUM_MINUS_1 = -1;
    private String mColor;
    private int[] mEdgeIds;
    private AnimatorSet mIncallAnimatorSet1;
    private ValueAnimator mIncallFadeOutAnimator1;
    private ValueAnimator mIncallMaskAnimator1;
    private int mIncallMaskMoveEnd = 5250;
    /**
     * Half-height of the visible band around the screen's vertical center, driven from 0 to
     * mScreenHeight by the mask animator; with height 2400 and value 600 the band covers rows 600
     * to 1800, and values above 1200 reach past both edges.
     */
    private int mIncallOffsetY1;
    /**
     * Factor from left bitmap height to screen height, also applied to the right bitmap; 1.0 means
     * no rescale is done.
     */
    private float mLeftAndRightHeightScale = 1.0f;
    private PorterDuffXfermode mPDXferMode;
    /**
     * Shared by every draw in onDraw; the fade animator writes its alpha and onDraw toggles its
     * xfermode per draw.
     */
    private Paint mPaint;
    private Rect mRectForMaskDst;
    /**
     * Selects a one-pixel-wide column of the mask, so only that column is used and stretched
     * across the screen width.
     */
    private Rect mRectForMaskSrc;
    private Rect mRectForScreen;
    private int mScreenHeight;
    private int mScreenWidth;
    private Bitmap mViewLeft;
    private Bitmap mViewMask;
    private int mViewMaskHeight;
    private Bitmap mViewRight;
    /**
     * Left x of the right edge bitmap, set so that its right side meets the screen's right edge.
     */
    private int mViewRightX;

    public OplusCurvedDisplayView(Context context, String color) {
        super(context);
        setAlpha(1.0f);
        OplusPhoneUtils.setDefaultDisplayResources(getResources());
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        this.mScreenWidth = point.x;
        this.mScreenHeight = point.y;
        this.mColor = color;
        // This one Paint carries the fade alpha into every bitmap draw.
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // MULTIPLY lets the mask tint the edge pixels already in the layer instead of painting
        // over them.
        this.mPDXferMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        initResource(context);
    }

    /**
     * Called from the fade animator; it only changes the alpha, and the redraw comes from the mask
     * animator's invalidate, which runs every frame over the same span.
     */
    public void onPaintAlphaUpdate(ValueAnimator valueAnimator) {
        int intValue;
        if (valueAnimator.getAnimatedValue() != null) {
            intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            this.mPaint.setAlpha(intValue);
        }
    }

    /**
     * Removes every listener so the end listener no longer restarts the set and update callbacks
     * stop writing to this view.
     */
    private void clearAnimatorListener() {
        Log.d(LOG_TAG, "clearAnimatorListener ");
        ValueAnimator valueAnimator = this.mIncallMaskAnimator1;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            this.mIncallMaskAnimator1.removeAllListeners();
        }
        ValueAnimator fadeOutAnimator = this.mIncallFadeOutAnimator1;
        if (fadeOutAnimator != null) {
            fadeOutAnimator.removeAllUpdateListeners();
            this.mIncallFadeOutAnimator1.removeAllListeners();
        }
        AnimatorSet animatorSet = this.mIncallAnimatorSet1;
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
    }

    /**
     * Returns the input unchanged when the scale is 1.0 or the bitmap is null; otherwise it
     * returns a copy scaled by mLeftAndRightHeightScale.
     */
    private Bitmap convertLeftAndRightBitmap(Bitmap bitmap) {
        if (this.mLeftAndRightHeightScale == 1.0f || bitmap == null) {
            return bitmap;
        }
        try {
            Matrix matrix = new Matrix();
            float f = this.mLeftAndRightHeightScale;
            matrix.postScale(f, f);
            // Uniform scale with filtering, so the width grows by the same factor as the height.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The source is recycled only once a replacement exists; on an exception the unscaled
            // source is returned instead.
            if (createBitmap != null) {
                bitmap.recycle();
            }
            return createBitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * Must run after mScreenWidth, mScreenHeight and mColor are set, since the scale, the right
     * edge position and the rects all derive from them.
     */
    private void initResource(Context context) {
        Resources resources = context.getResources();
        HashMap hashMap = new HashMap();
        hashMap.put("red", Integer.valueOf(R.array.incall_curved_display_pic_names_red));
        hashMap.put("blue", Integer.valueOf(R.array.incall_curved_display_pic_names_blue));
        hashMap.put("gold", Integer.valueOf(R.array.incall_curved_display_pic_names_gold));
        int picNamesId = 0;
        // Any color other than red, blue or gold falls back to the red set; mColor must not be
        // null, since equals is called on it.
        if (this.mColor.equals("red")) {
            picNamesId = ((Integer) hashMap.get("red")).intValue();
        } else if (this.mColor.equals("blue")) {
            picNamesId = ((Integer) hashMap.get("blue")).intValue();
        } else if (this.mColor.equals("gold")) {
            picNamesId = ((Integer) hashMap.get("gold")).intValue();
        } else {
            picNamesId = ((Integer) hashMap.get("red")).intValue();
        }
        TypedArray obtainTypedArray = getResources().obtainTypedArray(picNamesId);
        this.mEdgeIds = new int[2];
        // Index 0 is the left edge and 1 the right; an entry without a resource yields -1.
        for (int i2 = 0; i2 < 2; i2++) {
            this.mEdgeIds[i2] = obtainTypedArray.getResourceId(i2, -1);
        }
        obtainTypedArray.recycle();
        this.mViewLeft = BitmapFactory.decodeResource(resources, this.mEdgeIds[NUM_0]);
        this.mViewRight = BitmapFactory.decodeResource(resources, this.mEdgeIds[1]);
        Bitmap bitmap = this.mViewLeft;
        // The scale comes from the left bitmap alone: with screen height 2400 and a left bitmap
        // 1200 pixels tall the factor is 2.0 for both edges. A missing or zero-height bitmap
        // leaves the factor at 1.0, so no scaling runs.
        if (!(bitmap == null || bitmap.getHeight() == 0)) {
            this.mLeftAndRightHeightScale = this.mScreenHeight * 1.0f / this.mViewLeft.getHeight();
        }
        this.mViewLeft = convertLeftAndRightBitmap(this.mViewLeft);
        this.mViewRight = convertLeftAndRightBitmap(this.mViewRight);
        this.mViewMask = BitmapFactory.decodeResource(resources, R.drawable.incall_curved_display_mask_call);
        this.mViewMaskHeight = this.mViewMask.getHeight();
        // Computed after scaling so it uses the final width; for width 1080 and a right bitmap 60
        // pixels wide this gives 1020.
        this.mViewRightX = this.mScreenWidth - this.mViewRight.getWidth();
        this.mIncallMaskMoveEnd = getResources().getDimensionPixelSize(R.dimen.oplus_curved_display_view_incall_mask_move_end);
        if (Log.sDebug) {
            StringBuilder sb = new StringBuilder("mIncallMaskMoveEnd = ");
            sb.append(this.mIncallMaskMoveEnd);
            sb.append(", mScreenWidth = ");
            sb.append(this.mScreenWidth);
            sb.append(", mScreenHeight = ");
            sb.append(this.mScreenHeight);
            sb.append(", mViewMaskHeight = ");
            sb.append(this.mViewMaskHeight);
            sb.append(", mViewRightX = ");
            DebugLogger.appendAndLog(sb, this.mViewRightX, LOG_TAG);
        }
        this.mRectForScreen = new Rect(0, 0, this.mScreenWidth, this.mScreenHeight);
        this.mRectForMaskSrc = new Rect(0, 0, 1, this.mViewMaskHeight);
        this.mRectForMaskDst = new Rect(0, 0, this.mScreenWidth, this.mViewMaskHeight);
    }

    public String getColor() {
        return this.mColor;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animators are rebuilt on every attach, because the previous ones lost their
        // listeners in onDetachedFromWindow.
        this.mIncallMaskAnimator1 = ValueAnimator.ofInt(new int[]{INCALL_MASK_MOVE_START, this.mScreenHeight});
        this.mIncallMaskAnimator1.setDuration(INCALL_MASK_MOVE_DURATION);
        this.mIncallMaskAnimator1.setInterpolator(new PathInterpolator(INCALL_MASK_BEZIER_CONTROL_ONE_X, INCALL_MASK_BEZIER_CONTROL_ONE_Y, INCALL_MASK_BEZIER_CONTROL_TWO_X, INCALL_MASK_BEZIER_CONTROL_TWO_Y));
        this.mIncallMaskAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (valueAnimator.getAnimatedValue() != null) {
                    OplusCurvedDisplayView.this.mIncallOffsetY1 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                }
                // Invalidating here redraws each frame, which also picks up the paint alpha
                // changed by the fade animator.
                OplusCurvedDisplayView.this.invalidate();
            }
        });
        this.mIncallFadeOutAnimator1 = ValueAnimator.ofInt(new int[]{FADE_OUT_ALPHA_START, FADE_OUT_ALPHA_END});
        this.mIncallFadeOutAnimator1.setInterpolator(new PathInterpolator(INCALL_FADEOUT_BEZIER_CONTROL_ONE_X, INCALL_FADEOUT_BEZIER_CONTROL_ONE_Y, INCALL_FADEOUT_BEZIER_CONTROL_TWO_X, INCALL_FADEOUT_BEZIER_CONTROL_TWO_Y));
        this.mIncallFadeOutAnimator1.setDuration(INCALL_FADE_OUT_DURATION);
        this.mIncallFadeOutAnimator1.setStartDelay(INCALL_FADE_OUT_DELAY);
        this.mIncallFadeOutAnimator1.addUpdateListener(valueAnimator -> onPaintAlphaUpdate(valueAnimator));
        this.mIncallAnimatorSet1 = new AnimatorSet();
        // Both animators start together; the fade's start delay places it in the second half of
        // the sweep.
        this.mIncallAnimatorSet1.play(this.mIncallMaskAnimator1).with(this.mIncallFadeOutAnimator1);
        this.mIncallAnimatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restart so the sweep keeps looping while attached.
                OplusCurvedDisplayView.this.mIncallAnimatorSet1.start();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        this.mIncallAnimatorSet1.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(LOG_TAG, "onDetachedFromWindow ");
        Bitmap bitmap = this.mViewLeft;
        if (!(bitmap == null || bitmap.isRecycled())) {
            this.mViewLeft.recycle();
            this.mViewLeft = null;
        }
        Bitmap rightBitmap = this.mViewRight;
        if (!(rightBitmap == null || rightBitmap.isRecycled())) {
            this.mViewRight.recycle();
            this.mViewRight = null;
        }
        Bitmap maskBitmap = this.mViewMask;
        if (!(maskBitmap == null || maskBitmap.isRecycled())) {
            this.mViewMask.recycle();
            this.mViewMask = null;
        }
        clearAnimatorListener();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing into an offscreen layer keeps MULTIPLY limited to the edge
        // pixels drawn in this layer. Without the layer, MULTIPLY would also darken whatever lies
        // behind the view.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // The band spans mIncallOffsetY1 above and below the vertical center; at offset 0 it is
        // empty, so nothing shows.
        this.mRectForScreen.set(0, (this.mScreenHeight / 2) - this.mIncallOffsetY1, this.mScreenWidth, (this.mScreenHeight / 2) + this.mIncallOffsetY1);
        // The paint still holds MULTIPLY from the previous mask draw, so it is reset before the
        // edges are drawn normally.
        this.mPaint.setXfermode(null);
        canvas.clipRect(this.mRectForScreen);
        // Right edge first, then left, both pinned to the top; the clip keeps only their rows
        // inside the band.
        canvas.drawBitmap(this.mViewRight, (float) this.mViewRightX, 0.0f, this.mPaint);
        canvas.drawBitmap(this.mViewLeft, 0.0f, 0.0f, this.mPaint);
        this.mPaint.setXfermode(this.mPDXferMode);
        this.mRectForMaskDst.set(0, (this.mScreenHeight / 2) - this.mIncallOffsetY1, this.mScreenWidth, (this.mScreenHeight / 2) + this.mIncallOffsetY1);
        // The mask's one-pixel column is stretched over the full width and the band's height, then
        // multiplied into the edge pixels.
        canvas.drawBitmap(this.mViewMask, this.mRectForMaskSrc, this.mRectForMaskDst, this.mPaint);
        // Restoring composites the layer onto the canvas and removes the clip set inside it.
        canvas.restoreToCount(saveLayer);
        // The same band is drawn again in a second layer on top of the first; while the fade alpha
        // is below 255 the passes stack, so alpha 128 gives about 75 percent coverage instead of
        // 50.
        int saveLayer2 = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, Canvas.ALL_SAVE_FLAG);
        this.mRectForScreen.set(0, (this.mScreenHeight / 2) - this.mIncallOffsetY1, this.mScreenWidth, (this.mScreenHeight / 2) + this.mIncallOffsetY1);
        this.mPaint.setXfermode(null);
        canvas.clipRect(this.mRectForScreen);
        canvas.drawBitmap(this.mViewRight, (float) this.mViewRightX, 0.0f, this.mPaint);
        canvas.drawBitmap(this.mViewLeft, 0.0f, 0.0f, this.mPaint);
        this.mPaint.setXfermode(this.mPDXferMode);
        this.mRectForMaskDst.set(0, (this.mScreenHeight / 2) - this.mIncallOffsetY1, this.mScreenWidth, (this.mScreenHeight / 2) + this.mIncallOffsetY1);
        canvas.drawBitmap(this.mViewMask, this.mRectForMaskSrc, this.mRectForMaskDst, this.mPaint);
        canvas.restoreToCount(saveLayer2);
    }
}
