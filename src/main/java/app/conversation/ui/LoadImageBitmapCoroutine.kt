/*
 * Decodes a bitmap from a path string chosen by its prefix. Values starting with file are decoded
 * from disk, values starting with content are read through the activity's content resolver, and
 * null or any other prefix yields null.
 */
package app.conversation.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.oplus.fenlevia.conversation.ui.FullImageViewActivity
import java.io.File

/**
 * Load image bitmap from a file or content URI
 */
class LoadImageBitmapCoroutine(
    private val activity: FullImageViewActivity,
    private val path: String?
) {
    suspend operator fun invoke(): Bitmap? {
        val url = path ?: return null
        return when {
            url.startsWith("file") -> {
                val filePath = url.removePrefix("file://")
                BitmapFactory.decodeFile(File(filePath).absolutePath)
            }

            url.startsWith("content") -> {
                val uri = Uri.parse(url)
                // The stream is closed by use, and a null stream gives a null bitmap.
                activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }

            else -> {
                null
            }
        }
    }
}
