/*
 * Plays a scale-back effect on an image. animateScale scales both axes from the given factor back
 * to 1 over 417 ms on a shared curve. It does nothing while skipAnimation is set. cancelAnimator
 * decides from how far a running animator has played whether to cancel it or set that flag.
 */
package app.richtext

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView

class ImageScaleAnimator(imageView: ImageView) {
    @JvmField
    val imageView = imageView
    @JvmField
    var activeAnimator: ValueAnimator? = null
    @JvmField
    var skipAnimation = false
    @JvmField
    var scale = 1f

    fun animateScale(scale: Float) {
        if (!skipAnimation) {
            imageView.let {
                it.clearAnimation()
                val animatorX = ObjectAnimator.ofFloat(it, View.SCALE_X, *floatArrayOf(scale, 1f))
                val animatorY = ObjectAnimator.ofFloat(it, View.SCALE_Y, *floatArrayOf(scale, 1f))
                AnimatorSet().apply {
                    setDuration(417)
                    setInterpolator(INTERPOLATOR)
                    playTogether(*arrayOf<Animator?>(animatorX, animatorY))
                    start()
                }
            }
        }
    }

    fun cancelAnimator(animator: ValueAnimator?, instantly: Boolean) {
        if (animator == null || !animator.isRunning) {
            return
        }
        // With a 500 ms duration the cut-off is 200 ms: a non-instant call at 150 ms sets
        // skipAnimation and leaves the animator running, while at 250 ms or when instant it
        // cancels.
        skipAnimation = !instantly && animator.currentPlayTime < (animator.getDuration() * 0.4f)
        if (!skipAnimation) {
            animator.cancel()
        }
    }

    companion object {
        @JvmField
        val INTERPOLATOR = PathInterpolator(0.3f, 0f, 0.1f, 1f)
    }
}
