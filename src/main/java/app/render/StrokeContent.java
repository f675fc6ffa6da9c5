/*
 * Draws an animated stroke for one shape. The base class strokes with the cap, join, miter, width,
 * opacity and dash settings from the model, while this class sets the paint color from a color
 * keyframe animation each frame. addValueCallback can override that color or swap a color-filter
 * animation in and out of the layer.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.ColorKeyframeAnimation;
import app.keyframe.IntKeyframeAnimation;
import app.keyframe.ValueCallbackKeyframeAnimation;
import app.layer.BaseLayer;
import app.model.ShapeStroke;
import anim.keyframe.ValueCallback;

public final class StrokeContent extends BaseStrokeContent {
    public final String name;
    public final boolean hidden;
    public final BaseLayer animationLayer;
    public final ColorKeyframeAnimation colorAnimation;
    /**
     * Null until a color-filter callback is set; draw applies a filter only while it is non-null.
     */
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    public StrokeContent(com.oplus.anim.o_2 drawable, BaseLayer layer, ShapeStroke stroke) {
        super(drawable, layer, toCap(stroke.capType), toJoin(stroke.joinType), stroke.miterLimit, stroke.opacity, stroke.width, stroke.lineDashPattern, stroke.dashOffset);
        this.animationLayer = layer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        BaseKeyframeAnimation animation = stroke.color.createAnimation();
        this.colorAnimation = (ColorKeyframeAnimation) animation;
        animation.addUpdateListener(this);
        layer.addAnimation(animation);
    }

    // The model stores the cap type 1-based; 0 is not a valid value
    private static Paint.Cap toCap(int capType) {
        // throw null raises a NullPointerException, so a zero cap type fails the whole
        // constructor.
        if (capType == 0) {
            throw null;
        }
        // 1 gives BUTT and 2 gives ROUND. Every other non-zero value, including 3 and negatives
        // such as -1, falls to SQUARE.
        switch (capType - 1) {
            case 0:
                return Paint.Cap.BUTT;
            case 1:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    // The model stores the join type 1-based; 0 is not a valid value
    private static Paint.Join toJoin(int joinType) {
        if (joinType == 0) {
            throw null;
        }
        // 1, 2 and 3 give MITER, ROUND and BEVEL. Any other non-zero value returns null, which
        // goes to the base constructor as the join.
        switch (joinType - 1) {
            case 0:
                return Paint.Join.MITER;
            case 1:
                return Paint.Join.ROUND;
            case 2:
                return Paint.Join.BEVEL;
            default:
                return null;
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha) {
        if (this.hidden) {
            return;
        }
        // The color is read from the current keyframe and its interpolated progress, so the paint
        // follows the animation at the current frame.
        IntKeyframeAnimation intAnimation = (IntKeyframeAnimation)colorAnimation;
        Paint paint = this.paint;
        paint.setColor(intAnimation.getIntValue(intAnimation.getCurrentKeyframe(), intAnimation.getInterpolatedCurrentKeyframeProgress()));
        ValueCallbackKeyframeAnimation filterAnimation = this.colorFilterAnimation;
        if (filterAnimation != null) {
            paint.setColorFilter((ColorFilter)filterAnimation.getValue());
        }
        // Color and filter must be on the paint before the base class strokes with it.
        super.draw(canvas, matrix, alpha);
    }

    @Override
    public final void addValueCallback(ValueCallback callback, Object property) {
        super.addValueCallback(callback, property);
        // Properties are matched by reference with ==, so a caller must pass the same constant
        // object, not an equal Integer.
        Integer colorProperty = com.oplus.anim.q_2.b;
        BaseKeyframeAnimation animation = this.colorAnimation;
        if (property == colorProperty) {
            animation.setValueCallback(callback);
        } else {
            if (com.oplus.anim.q_2.K == property) {
                ValueCallbackKeyframeAnimation filterAnimation = this.colorFilterAnimation;
                BaseLayer layer = this.animationLayer;
                // The old filter animation is removed from the layer first, so a replaced or
                // cleared callback leaves no stale animation registered there.
                if (filterAnimation != null) {
                    layer.removeAnimation(filterAnimation);
                }
                if (callback == null) {
                    this.colorFilterAnimation = null;
                    return;
                }
                filterAnimation = new ValueCallbackKeyframeAnimation(callback, null);
                this.colorFilterAnimation = filterAnimation;
                filterAnimation.addUpdateListener(this);
                layer.addAnimation(filterAnimation);
            }
        }
    }
}
