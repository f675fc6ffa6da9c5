package app.conversation.diff

import app.message.model.PictureMessage
import com.google.android.material.imageview.ShapeableImageView
import com.oplus.fenlevia.R
import r1.h_2

object PictureBinder {
    var cachedMaxWidth: Int = -1
    fun bind(imageView: ShapeableImageView, picture: PictureMessage) {
        val url = picture.content
        // -1 marks the width as not yet read; the first bound view's resources supply it for every
        // later call.
        if (cachedMaxWidth == -1) {
            cachedMaxWidth = imageView.context.resources.getDimensionPixelSize(R.dimen.message_picture_view_max_width)
        }
        val maxWidth = cachedMaxWidth
        val imageLoader = ad.b_2.J(imageView.context)

        val request = h_2.a_2(imageView.context).apply {
            c = url
            d = t1.a_2(imageView)
            M = null
            N = null
            O = null
            // The requested size is a square with the cached max width on both sides.
            val dimension = s1.h_2(s1.b_2.a_2(maxWidth), s1.b_2.a_2(maxWidth))
            K = s1.e_2(dimension)
            M = null
            N = null
            O = null
            E = imageView.drawable
            D = 0
            F = R.drawable.dr_message_pic_error
            G = null
            e = PictureLoadCallback(imageView)
        }.a()
        imageLoader.c(request)
    }
}
