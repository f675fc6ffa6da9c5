/*
 * Pulses the arrow with an endless fade whenever it is on screen and stops it whenever it is not,
 * by reacting to its own or an ancestor's visibility change.
 */
package com.android.incallui.oplus.answerview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

/**
 * The arrow above an answer button that shows which way to swipe: it pulses while shown.
 */
open class GuideAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown is true only when this view and all its ancestors are visible, so hiding a
        // parent also clears the fade.
        if (isShown) {
            // Alpha runs from 1 to 0.3 over 600 ms, then REVERSE plays it back, so one full pulse
            // lasts 1200 ms.
            startAnimation(AlphaAnimation(1f, GUIDE_MIN_ALPHA).apply {
                duration = GUIDE_DURATION_MILLIS
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            })
        } else {
            clearAnimation()
        }
    }

    companion object {
        private const val GUIDE_MIN_ALPHA = 0.3f
        private const val GUIDE_DURATION_MILLIS = 600L
    }
}
