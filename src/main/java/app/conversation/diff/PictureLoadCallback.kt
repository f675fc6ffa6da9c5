/*
 * Sizes a message picture view once its image has loaded, based on whether the image is taller,
 * wider or square. Each orientation uses the max-width and max-height dimensions in a different
 * pairing. The start, error and cancel callbacks do nothing, so on failure the view keeps its
 * earlier size.
 */
package app.conversation.diff

import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.oplus.fenlevia.R
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class PictureLoadCallback(
    private val imageView: ShapeableImageView
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) { /* no-op */ }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val drawable = result.drawable
        with(imageView) {
            val params = layoutParams
            // CENTER_CROP fills the fixed box and trims whatever overflows, so the image's exact
            // ratio does not need to match.
            scaleType = ImageView.ScaleType.CENTER_CROP
            val drawableHeight = drawable.intrinsicHeight
            val drawableWidth = drawable.intrinsicWidth
            val maxHeight = resources.getDimensionPixelSize(R.dimen.message_picture_view_max_height)
            val normalWidth = resources.getDimensionPixelSize(R.dimen.message_picture_view_max_width)
            // A drawable with no intrinsic size reports -1. Here the width takes the max-height
            // dimension and the height wraps, and the params are only changed in place.
            if (drawableHeight == -1 || drawableWidth == -1) {
                params.apply {
                    width = maxHeight
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                when {
                    // Taller than wide: width gets the max-width dimension and height the
                    // max-height one; wider than tall is the reverse.
                    drawableHeight > drawableWidth -> {
                        params.apply {
                            width = normalWidth
                            height = maxHeight
                        }
                    }
                    // A square image, say 500 by 500, gets the max width on both sides.
                    drawableHeight == drawableWidth -> {
                        params.apply {
                            width = normalWidth
                            height = normalWidth
                        }
                    }
                    else -> {
                        params.apply {
                            width = maxHeight
                            height = normalWidth
                        }
                    }
                }
                // Setting layoutParams again makes the view lay itself out with the new size.
                layoutParams = params
            }
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) { /* no-op */ }

    override fun onCancel(request: ImageRequest) { /* no-op */ }
}
