/*
 * Applies animated Int heights to the controller's height helper and moves the input layout by the
 * negative of that height. In mode 0 every frame moves the layout. In other modes the layout moves
 * only while the header root already has a nonzero translationY, so a header at rest is not moved.
 */
package app.voicepanel

import android.animation.ValueAnimator

class OffsetAnimatorListener(private val controller: MessageInputLayoutController, private val mode:Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val h = valueAnimator.animatedValue as Int
                controller.viewHeightHelper?.setHeight(h)
                controller.updateOffset(-h.toFloat())
            }

            else -> {
                val h = valueAnimator.animatedValue as Int
                controller.viewHeightHelper?.setHeight(h)
                if (controller.headerBinding.root.translationY != 0f) {
                    controller.updateOffset(-h.toFloat())
                }
            }
        }
    }
}
