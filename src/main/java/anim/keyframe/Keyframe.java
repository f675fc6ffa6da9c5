/*
 * Holds one segment of an animation: a start and end value, a frame range, and either one
 * interpolator or separate x and y interpolators. The progress getters turn frames into fractions
 * of the composition's frame span and cache the result in startProgress and endProgress, with
 * Float.MIN_VALUE meaning not yet computed. A keyframe without a composition reports 0 and 1, so
 * it covers the whole animation. The value-only constructors build static keyframes whose frame
 * range runs from Float.MIN_VALUE to Float.MAX_VALUE.
 */
package anim.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.oplus.anim.Composition;

public class Keyframe<T> {
    public final Composition composition;
    public final Interpolator interpolator;
    public T endValue;
    public Float endFrame;
    public float endProgress = Float.MIN_VALUE;
    /**
     * No constructor sets the path control points, so they stay null until assigned from outside.
     */
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;
    public final float startFrame;
    public float startProgress = Float.MIN_VALUE;
    public final T startValue;
    public float endValueFloat = -3987645.8f;
    public int endValueInt = 784923401;
    public float startValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public Keyframe(Composition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Casts both values to T without a check, and leaves endFrame null, so getEndProgress returns
     * 1 for this keyframe.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Holds one value at both ends with no interpolators, so isStatic returns true.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(Composition composition, PointF startValue, PointF endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(T startPoint, T endPoint) {
        this.composition = null;
        this.startValue = startPoint;
        this.endValue = endPoint;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * True only when all three interpolators are null, as with the value-only constructors.
     */
    public final boolean isStatic() {
        return this.xInterpolator == null && this.yInterpolator == null && this.interpolator == null;
    }

    public final float getStartProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        // The result is computed once and then reused; for a composition spanning frames 0 to 60
        // and a startFrame of 15, the result is (15 - 0) / 60 = 0.25.
        if (this.startProgress == Float.MIN_VALUE) {
            float compositionStart = composition.getStartFrame();
            this.startProgress = (this.startFrame - compositionStart) / (composition.getEndFrame() - compositionStart);
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A null endFrame means the keyframe runs to the end of the composition.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Adds this keyframe's length, as a fraction of the span, to its start; with
                // frames 0 to 60, a start of 15 and an end of 30, this gives 0.25 + 15 / 60 = 0.5.
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / (composition.getEndFrame() - composition.getStartFrame()));
            }
        }
        return this.endProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
