/*
 * Shared fixed photo cache paths and an image-only pick intent; photoDir ends with a separator so
 * a file name can be appended directly.
 */
package app.photo

import android.content.Intent
import java.io.File

object PhotoConstants {
    @JvmField
    val cacheDir: String = "/storage/emulated/0/Android/data/com.oplus.fenlevia/cache".replace("/", File.separator)

    // "photos" subfolder under the cache directory, with trailing separator
    @JvmField
    val photoDir: String = cacheDir + File.separator + "photos" + File.separator

    @JvmField
    val pickImageIntent: Intent = Intent("android.intent.action.PICK").apply {
        type = "image/*"
    }
}
