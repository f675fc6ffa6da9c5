/*
 * Loads the bitmap for the activity's imageUrl on the IO dispatcher, then on the main thread
 * stores it on the activity, shows it in imageView and plays an enter animation. The view is first
 * scaled and shifted to cover the source rectangle given by startX, startY, startWidth and
 * startHeight. It is then animated back to its own size and position, and isAnimating is cleared
 * when that ends.
 */
package app.conversation.ui

import androidx.lifecycle.lifecycleScope
import com.oplus.fenlevia.conversation.ui.FullImageViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.fenlevia.util.LogUtils
import kotlin.math.max
import kotlin.math.min

private const val TAG = "FullImageViewActivity"

class LoadImageTransition(private val activity: FullImageViewActivity) {

    /**
     * Suspends only for the bitmap load; the view work is launched separately in the activity's
     * lifecycleScope, so this returns without waiting for the animation.
     */
    suspend operator fun invoke(){
        val imageURL = activity.imageUrl
        LogUtils.debug(TAG, "getImageBitmap imageURL: $imageURL")
        val bitmap = withContext(Dispatchers.IO) { LoadImageBitmapCoroutine(activity, imageURL)() }
        LogUtils.debug(TAG, "loadImageWithTransition bitmap: $bitmap")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.let {
                it.bitmap = bitmap
                it.imageView.setImageBitmap(bitmap)

                LogUtils.debug(TAG, "runEnterAnimation")
                // Scale is the larger of the two start-to-view size ratios, kept between
                // Float.MIN_VALUE and Float.MAX_VALUE so it stays positive and finite; a 200x100
                // source over a 1000x1000 view gives max(0.2, 0.1) = 0.2.
                val measuredWidth = it.imageView.measuredWidth
                val measuredHeight = it.imageView.measuredHeight
                // Start at the source bounds and animate back to the view's own size and position.
                val scale = max(
                    min(
                        max(
                            it.startWidth.toFloat() / measuredWidth,
                            it.startHeight.toFloat() / measuredHeight
                        ), Float.MAX_VALUE
                    ),
                    Float.MIN_VALUE
                )
                val translateX = FullImageViewActivity.computeOffset(
                    scale,
                    it.startX,
                    it.startWidth,
                    measuredWidth
                )
                val translateY = FullImageViewActivity.computeOffset(
                    scale,
                    it.startY,
                    it.startHeight,
                    measuredHeight
                )
                // The start transform is applied before animate() so the first frame already sits
                // at the source bounds.
                it.imageView.scaleX = scale
                it.imageView.scaleY = scale
                it.imageView.translationX = translateX.toFloat()
                it.imageView.translationY = translateY.toFloat()
                // Animates back to scale 1 and translation 0 over 250 ms, then the image is
                // settled.
                it.imageView.animate()
                    .scaleX(1F).scaleY(1F)
                    .translationX(0F).translationY(0F)
                    .setDuration(
                        250
                    ).withEndAction { it.isAnimating = false }.start()
            }
        }
    }

}
