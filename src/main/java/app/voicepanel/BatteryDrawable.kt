/*
 * Draws a battery indicator made of a vector outline, a rounded fill bar whose width follows
 * `level`, and `levelText` centred on top. At a level of 100 or more, a separate full-battery
 * vector is drawn instead of the outline and bar. In right-to-left layouts the icon and bar are
 * mirrored horizontally, but the text is drawn unmirrored so its digits keep their reading order.
 * Callers assign `level` and `levelText` directly, and nothing here invalidates the drawable, so
 * the caller must request a redraw. An empty `levelText` suppresses all drawing.
 */
package app.voicepanel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.TextPaint
import android.view.View
import androidx.core.content.ContextCompat

import com.oplus.fenlevia.R

internal class BatteryDrawable(
    private val context: Context
) : ShapeDrawable(RectShape()) {
    private val textPaint = TextPaint()
    private val fillPaint = Paint()
    /**
     * Width trimmed off the bar's right edge, and the amount the text is shifted sideways.
     */
    private val strokePadding: Int
    /**
     * Corner radius for both radii arrays, and also the right-edge floor for a very narrow but
     * nonzero bar.
     */
    private val cornerRadius: Float
    private val batteryStatusIcon: VectorDrawable?
    private val fullBatteryIcon: VectorDrawable?
    @JvmField var level: Int = 100
    @JvmField var levelText: String = "100"

    /**
     * Scratch objects reused on every draw, so drawing allocates nothing new.
     */
    private val textBounds = Rect()
    private val barRect = RectF()
    private val barPath = Path()

    /**
     * Eight values as x/y pairs for the top-left, top-right, bottom-right and bottom-left corners,
     * with every corner rounded.
     */
    private val fullRadii: FloatArray
    /**
     * Only the top-left and bottom-left corners are rounded, so a partial bar ends in a square
     * right edge.
     */
    private val partialRadii: FloatArray

    override fun draw(canvas: Canvas) {
        // Returns before any canvas save, so there is no save/restore to balance.
        if (levelText.isEmpty()) {
            return
        }
        // The outer save is restored at the very end; the inner save below only undoes the
        // mirroring before the text is drawn.
        val save = canvas.save()
        // Only the icon is mirrored for RTL; the text is drawn unmirrored afterwards
        val iconSave = canvas.save()
        val isRTL = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isRTL) {
            // Flips horizontally about the point (width/2, height/2) of the current bounds.
            canvas.scale(-1f, 1f, bounds.width() / 2f, bounds.height() / 2f)
        }

        if (level >= 100) {
            fullBatteryIcon?.apply {
                // Gives the vector this drawable's bounds, so it fills the same rectangle as the
                // outline case.
                bounds = this@BatteryDrawable.bounds
                draw(canvas)
            }
        } else {
            batteryStatusIcon?.apply {
                bounds = this@BatteryDrawable.bounds
                draw(canvas)
            }
            barRect.set(bounds)
            // The bar starts as the bounds minus strokePadding on the right, which is the full bar
            // used at level 99.
            barRect.right -= strokePadding
            val radii = if (level == 99) {
                fullRadii
            } else {
                // Shrink the fill bar in proportion to the missing charge
                barRect.right -= (barRect.width() * (99 - level).toFloat() / 99f)
                // A positive width of at most cornerRadius moves the right edge to the absolute x
                // = cornerRadius; a zero-width bar at level 0 is left unchanged.
                if (barRect.width() <= cornerRadius && barRect.width() > 0.0f) {
                    barRect.right = cornerRadius
                }
                partialRadii
            }

            // Clears the previous frame's shape before the new rounded rectangle is added.
            barPath.reset()
            barPath.addRoundRect(barRect, radii, Path.Direction.CW)
            canvas.drawPath(barPath, fillPaint)
        }
        // Drops the mirroring, so the text below is always drawn left-to-right.
        canvas.restoreToCount(iconSave)

        textPaint.getTextBounds(levelText, 0, levelText.length, textBounds)
        val rectWidth = textBounds.width()
        val rectHeight = textBounds.height()
        // Shifts the text left by strokePadding in LTR and right by it in RTL, matching the side
        // where the bar was trimmed, which is mirrored in RTL.
        val padding = if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) strokePadding else -strokePadding
        // Centres on the intrinsic size, not on the bounds. Example: intrinsic 40×20, text 12×8,
        // LTR padding −2 gives x = 20 − 6 − 2 = 12 and baseline y = 10 + 4 = 14.
        val x = intrinsicWidth / 2f - rectWidth / 2f + padding
        val y = intrinsicHeight / 2f + rectHeight / 2f
        canvas.drawText(levelText, x, y, textPaint)
        canvas.restoreToCount(save)
    }

    /**
     * Size comes only from the outline icon and is 0 when that resource did not load as a
     * VectorDrawable.
     */
    override fun getIntrinsicHeight(): Int = batteryStatusIcon?.intrinsicHeight ?: 0

    override fun getIntrinsicWidth(): Int = batteryStatusIcon?.intrinsicWidth ?: 0

    init {
        val textSize = context.resources.getDimensionPixelOffset(R.dimen.conversation_battery_text_size)
        strokePadding = context.resources.getDimensionPixelSize(R.dimen.dp_1)
        cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_2).toFloat()

        val drawable = ContextCompat.getDrawable(context, R.drawable.dr_battery_status)
        // `as?` leaves the icon null when the resource is not a VectorDrawable; draw then skips
        // it, and the intrinsic size becomes 0.
        batteryStatusIcon = drawable as? VectorDrawable
        val drawable2 = ContextCompat.getDrawable(context, R.drawable.dr_battery_full)
        fullBatteryIcon = drawable2 as? VectorDrawable
        fullRadii = floatArrayOf(
            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            cornerRadius, cornerRadius, cornerRadius, cornerRadius
        )
        partialRadii = floatArrayOf(
            cornerRadius, cornerRadius, 0f, 0f,
            0f, 0f, cornerRadius, cornerRadius
        )

        textPaint.apply {
            color = context.getColor(R.color.coui_color_label_primary_dark)
            isAntiAlias = true
            style = Paint.Style.FILL
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        fillPaint.apply {
            isAntiAlias = true
            isDither = true
            color = context.getColor(R.color.coui_color_label_tertiary)
            style = Paint.Style.FILL
        }


        // Text size is the pixel offset of the dimension resource, applied after the paint setup
        // above.
        textPaint.textSize = textSize.toFloat()
    }
}
