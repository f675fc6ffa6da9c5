/*
 * Loads a picture message's content into an image view with Coil. The decode is capped to a square
 * of the max-width dimension, and PictureLoadCallback resizes the view once loading succeeds.
 */
package app.conversation.diff

import app.message.model.PictureMessage
import com.google.android.material.imageview.ShapeableImageView
import com.oplus.fenlevia.R
import coil.Coil
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import coil.target.ImageViewTarget

object PictureBinder {
    var cachedMaxWidth: Int = -1
    @JvmStatic fun bind(imageView: ShapeableImageView, picture: PictureMessage) {
        val url = picture.content
        // The value -1 means not read yet. After the first call the width is cached for the whole
        // process, so later resource changes are ignored.
        if (cachedMaxWidth == -1) {
            cachedMaxWidth = imageView.context.resources.getDimensionPixelSize(R.dimen.message_picture_view_max_width)
        }
        val maxWidth = cachedMaxWidth
        val imageLoader = Coil.imageLoader(imageView.context)

        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(ImageViewTarget(imageView))
            .size(Size(Dimension.Pixels(maxWidth), Dimension.Pixels(maxWidth)))
            .placeholder(imageView.drawable)
            .error(R.drawable.dr_message_pic_error)
            .listener(PictureLoadCallback(imageView))
            .build()
        imageLoader.enqueue(request)
    }
}
