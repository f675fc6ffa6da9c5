/*
 * Shows a hint red dot that scales in or out over an animation and, for a positive number in point
 * mode 2, paints a border stroke over its own pixels. The constructor reads a corner radius and
 * border color from styled attributes into the stroke paint. onDraw outlines the view with
 * getPath, and VisibilityListener sets visibility at the start and end of each scale animation.
 */
package com.oplus.fenlevia.conversation.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet

import com.coui.appcompat.reddot.COUIHintRedDot
import com.coui.appcompat.roundRect.COUIRoundRectUtil
import com.oplus.fenlevia.R

import app.conversation2.ResourceIds

class CustomHintRedDotView : COUIHintRedDot {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Corner radius in pixels from the styled attributes, 0 when unset; getPath caps it at half
     * the shorter side.
     */
    private val cornerRadius: Int
    private val paint: Paint

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        DEFAULT_VALUE
    ) {

        val secondaryDotStyles = context.obtainStyledAttributes(
            attrs,
            ResourceIds.secondaryIds,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        )
        // index 0: corner radius, index 1: border color
        this.cornerRadius = secondaryDotStyles.getDimensionPixelSize(
            0,
            DEFAULT_VALUE
        )
        val borderColor = secondaryDotStyles.getColor(
            1,
            DEFAULT_VALUE
        )
        secondaryDotStyles.recycle()

        val strokeWidth = context.resources.getDimension(R.dimen.red_dot_stroke_width)
        // Use SRC_ATOP mode to cut a channel
        paint = Paint().apply {
            color = borderColor
            style = Paint.Style.STROKE
            isAntiAlias = true
            // The stroke is centered on the path, so doubling the width puts the full dimension
            // inside the view's bounds, while the outer half lies outside the view and is cut off.
            this.strokeWidth = strokeWidth * 2
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }

        pointText = ""
    }

    /**
     * Builds the rounded-rect outline of the whole view. For a 40 by 20 view and cornerRadius 15,
     * the shorter side 20 is less than 30, so the radius becomes 10; with cornerRadius 8 it stays
     * 8.
     */
    private fun getPath(): Path {
        val rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())

        var minSize = if (rect.right - rect.left > rect.bottom - rect.top) {
            rect.bottom - rect.top
        } else {
            rect.right - rect.left
        }
        if (minSize < 2 * cornerRadius) {
            minSize = if (rect.right - rect.left > rect.bottom - rect.top) {
                rect.bottom - rect.top
            } else {
                rect.right - rect.left
            }
            return COUIRoundRectUtil.getInstance().getPath(rect, minSize.toInt() / 2)
        } else {
            return COUIRoundRectUtil.getInstance().getPath(rect, cornerRadius)
        }
    }

    /**
     * Restores full size on both axes, setting only the ones that differ from 1.
     */
    fun resetScale() {
        if (scaleX != 1.0F) {
            scaleX = 1.0F
        }
        if (scaleY != 1.0F) {
            scaleY = 1.0F
        }
    }

    /**
     * Runs a 520 ms scale from 0 to 1 when showing or from 1 to 0 when hiding, applying the value
     * to both axes each frame.
     */
    override fun executeScaleAnim(show: Boolean) {
        val animator: ValueAnimator = if (show) {
            ValueAnimator.ofFloat(0f, 1f)
        } else {
            ValueAnimator.ofFloat(1f, 0f)
        }

        animator.apply {
            duration = 520
            this.interpolator = NUM_CHANGE_WIDTH_ANIM_INTERPOLATOR
            addUpdateListener { valueAnimator ->
                val scale = valueAnimator.animatedValue as Float
                this@CustomHintRedDotView.scaleX = scale
                this@CustomHintRedDotView.scaleY = scale
            }
            addListener(VisibilityListener(show, this@CustomHintRedDotView))
        }
        animator.start()
    }

    /**
     * Makes the dot visible as a show animation starts so the growth can be seen, and on end sets
     * VISIBLE or GONE to match the direction.
     */
    internal class VisibilityListener(
        private val type: Boolean,
        private val customHintRedDotView: CustomHintRedDotView
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            if (type) {
                customHintRedDotView.apply {
                    visibility = VISIBLE
                    requestLayout()
                }
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            val visibility = when (type) {
                true -> VISIBLE
                false -> GONE
            }
            customHintRedDotView.visibility = visibility
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}
    }

    override fun onDraw(canvas: Canvas) {
        if (pointMode == 2 && pointNumber > 0) {
            // The layer confines SRC_ATOP to the dot's own pixels, so the border lands only where
            // the dot was drawn and not on what lies beneath the view; restoreToCount then
            // composites it back.
            val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            super.onDraw(canvas)
            canvas.drawPath(getPath(), paint)
            canvas.restoreToCount(saveCount)
        } else {
            super.onDraw(canvas)
        }
    }
}
