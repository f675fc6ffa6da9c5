/*
 * Fetches an image URL on the IO dispatcher and wraps it in a BitmapDrawable; any exception is
 * logged and becomes null.
 */
package app.obnonix.settings

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.fenlevia.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

internal class LoadDrawableCoroutine(private val url: String) {
    suspend operator fun invoke(): Drawable? = withContext(Dispatchers.IO) {
        runCatching {
            val inputStream = URL(url).openStream()
            // decodeStream returns null for undecodable data, which yields a drawable with a null
            // bitmap rather than a null result.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            BitmapDrawable(null, bitmap)
        }.onFailure {
            LogUtils.error(TAG, "NL2.0 loadDrawableFromUrl: exception: $it")
        }.getOrNull()
    }

    companion object {
        private const val TAG = "ObnoNixSetPolicyFragment"
    }
}
