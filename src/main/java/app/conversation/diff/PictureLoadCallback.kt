package app.conversation.diff

import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.oplus.fenlevia.R
import r1.h_2
import r1.q_2

class PictureLoadCallback(
    private val imageView: ShapeableImageView
) : h_2.b_2 {

    override fun a() { /* no-op */ }

    /**
     * Sizes the view from the drawable's shape; an intrinsic size of -1 means the drawable has
     * none.
     */
    override fun b(result: q_2) {
        val drawable = result.a
        with(imageView) {
            val params = layoutParams
            scaleType = ImageView.ScaleType.CENTER_CROP
            val drawableHeight = drawable.intrinsicHeight
            val drawableWidth = drawable.intrinsicWidth
            val maxHeight = resources.getDimensionPixelSize(R.dimen.message_picture_view_max_height)
            val normalWidth = resources.getDimensionPixelSize(R.dimen.message_picture_view_max_width)
            // Without a size, width takes the max-height dimension and height wraps its content.
            if (drawableHeight == -1 || drawableWidth == -1) {
                params.apply {
                    width = maxHeight
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                when {
                    // Taller than wide: width gets the max-height dimension and height the
                    // max-width one.
                    drawableHeight > drawableWidth -> {
                        params.apply {
                            width = maxHeight
                            height = normalWidth
                        }
                    }
                    // Square drawables get the max width on both sides.
                    drawableHeight == drawableWidth -> {
                        params.apply {
                            width = normalWidth
                            height = normalWidth
                        }
                    }
                    else -> {
                        params.apply {
                            width = normalWidth
                            height = maxHeight
                        }
                    }
                }
                layoutParams = params
            }
        }
    }

    override fun c() { /* no-op */ }

    override fun onCancel() { /* no-op */ }
}
