/*
 * Chooses a text size between a configured maximum and minimum so that the text fits the view's
 * width inside its padding. Below a threshold size it also switches the typeface to bold. All
 * three sizes come from styled attributes, and each is scaled by
 * COUIChangeTextUtil.getSuitableFontSize using the system font scale and the font scale level. The
 * view is held weakly and the last text is cached, so the min and max setters can re-fit without
 * new input.
 */
package com.android.incallui.oplus.widgets

import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.android.incallui.R
import com.coui.appcompat.textutil.COUIChangeTextUtil
import java.lang.ref.WeakReference

class FontSizeAdapter(view: TextView, attrs: AttributeSet?) {
    private var mTextCache: CharSequence? = null
    /**
     * If the view has been garbage-collected, each method that needs it does nothing.
     */
    private var mView: WeakReference<TextView>
    /**
     * A value of -1 marks the bound as unset.
     */
    private var mMaxTextSize: Float = -1f
    private var mMinTextSize: Float = -1f
    private var mFontScaleLevel: Int = 1
    private var mMeasurePaint: Paint = Paint()
    private var mFontWeightChangeTextSize: Float = -1f

    init {
        mView = WeakReference(view)
        view.context?.let {
            val typedArray = it.obtainStyledAttributes(attrs, R.styleable.FontSizeAdapter)
            typedArray?.run {
                mFontScaleLevel = getInteger(R.styleable.FontSizeAdapter_fontScaleLevel, 1)
                val fontScale = this.resources.configuration.fontScale
                mMaxTextSize = COUIChangeTextUtil.getSuitableFontSize(
                        getDimension(R.styleable.FontSizeAdapter_maxTextSize, -1f),
                        fontScale,
                        mFontScaleLevel)
                mMinTextSize = COUIChangeTextUtil.getSuitableFontSize(
                        getDimension(R.styleable.FontSizeAdapter_minTextSize, -1f),
                        fontScale,
                        mFontScaleLevel)
                mFontWeightChangeTextSize = COUIChangeTextUtil.getSuitableFontSize(
                        getDimension(R.styleable.FontSizeAdapter_fontWeightChangeTextSize, -1f),
                        fontScale,
                        mFontScaleLevel)
                recycle()
            }
        }
    }

    private fun adaptFontWeight(newSize: Float) {
        // A threshold of zero or less, including the unset -1, turns off weight switching.
        if (mFontWeightChangeTextSize > 0) {
            mView.get()?.run {
                // Both branches use the light family: sizes at or above the threshold get normal
                // style, and smaller sizes get bold.
                typeface = if (newSize >= mFontWeightChangeTextSize) {
                    // set light font
                    Typeface.create(FONT_FAMILY_LIGHT, Typeface.NORMAL)
                } else {
                    // set bold font
                    Typeface.create(FONT_FAMILY_LIGHT, Typeface.BOLD)
                }
            }
        }
    }

    fun adaptFontSize(text: CharSequence?) {
        mTextCache = text
        // Skips fitting when no maximum is set or when the maximum is below the minimum.
        if (mMaxTextSize < 0 || mMaxTextSize < mMinTextSize) {
            return
        }
        mView.get()?.let {
            val originTextSize = it.textSize
            var textSize = mMaxTextSize
            // If max equals min, or the view has not been measured yet (width 0), the maximum is
            // used without measuring.
            if (textSize != mMinTextSize && it.measuredWidth > 0) {
                mMeasurePaint.typeface = it.typeface
                mMeasurePaint.textSize = textSize
                // Steps down by 1 px at a time. For example, with max 40 and min 30, it tries 39,
                // 38, and so on until the text fits. If the text still overflows at 30, the next
                // step gives 29, which is clamped back to 30.
                while (mMeasurePaint.measureText(text.toString()) >
                        it.measuredWidth - it.paddingStart - it.paddingEnd) {
                    textSize--
                    if (textSize < mMinTextSize) {
                        textSize = mMinTextSize
                        break
                    }
                    mMeasurePaint.textSize = textSize
                }
            }
            // Skips setTextSize when the size is unchanged. This avoids a new layout pass, and the
            // weight is only updated along with a size change.
            if (originTextSize != textSize) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                adaptFontWeight(textSize)
            }
        }
    }

    fun setMaxTextSize(maxSize: Float) {
        // The new bound is stored only while the view is alive, because the font scale is read
        // from it.
        mView.get()?.let {
            mMaxTextSize = COUIChangeTextUtil.getSuitableFontSize(
                    maxSize, it.resources.configuration.fontScale, mFontScaleLevel)
            adaptFontSize(mTextCache)
        }
    }

    fun setMinTextSize(minSize: Float) {
        mView.get()?.let {
            mMinTextSize = COUIChangeTextUtil.getSuitableFontSize(
                    minSize, it.resources.configuration.fontScale, mFontScaleLevel)
            adaptFontSize(mTextCache)
        }
    }

    companion object {
        private const val TAG = "FontSizeAdapter"
        private const val FONT_FAMILY_LIGHT = "sans-serif-light"
    }
}
