/*
 * Copies a local image file into the shared Pictures/FenleVia collection through MediaStore and
 * reports the outcome to the user. savePictureToGallery inserts a pending, expiring row, writes
 * the file bytes into it, then clears both flags and returns the relative path, or null on
 * failure. showSaveResult turns that result into a success or failure message on the main thread.
 */
package app.photo

import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.window.embedding.SplitActionRunnable
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ThreadUtils
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.DocumentHelper
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

object PictureSaver {

    private const val tag = "PictureSaver"

    fun savePictureToGallery(context: FragmentActivity, fileUri: Uri): String? {
        val destFilePath =
            Environment.DIRECTORY_PICTURES + File.separator + "FenleVia"

        val timestamp = System.currentTimeMillis()
        // Falls back to the current time in ms plus .webp when the URI has no path segment.
        var filename = fileUri.lastPathSegment ?: "${timestamp}.webp"
        LogUtils.debug(
            tag,
            "savePictureToGallery: fileUri: $fileUri, filename: $filename"
        )
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, destFilePath)
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/webp")
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            // Expiry is one day after the start time, in seconds: a timestamp of 1,000,000,000,000
            // gives 1,000,086,400. MediaStore may remove a pending item left past that time.
            put(MediaStore.MediaColumns.DATE_EXPIRES, (timestamp + 86400000L) / 1000)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = context.contentResolver

        return runCatching {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).let { uri ->
                val msg = "savePictureToGallery: insert uri is null!"
                if (uri == null) {
                    LogUtils.debug(tag, msg)
                    // This returns from savePictureToGallery itself, because let and runCatching
                    // are inline.
                    return null
                }

                // Reads the whole source file into memory; a missing path or a read error throws
                // and ends in onFailure, which returns null.
                resolver.openOutputStream(uri)?.use { os ->
                    os.write(Files.readAllBytes(Paths.get(fileUri.path)))
                    os.flush()
                }

                // Clearing first means the update touches only the pending flag and the expiry;
                // the expiry is removed so the finished item is kept.
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
                val mediaUpdateRows = resolver.update(uri, contentValues, null, null)
                val takeTime = System.currentTimeMillis() - timestamp
                // Path is relative to shared storage, e.g. "Pictures/<folder>/<filename>", with the
                // display name stored in the inserted row, which may differ from the requested name.
                val absolutePath = destFilePath + File.separator + (DocumentHelper.storedDisplayName(resolver, uri) ?: filename)
                LogUtils.debug(tag, "savePictureToGallery: media uri: $uri, count: $mediaUpdateRows, take: $takeTime, absolutePath: $absolutePath")
                absolutePath
            }
        }.onFailure {
            LogUtils.debug(tag, "savePictureToGallery: exception: $it")
        }.getOrNull()

    }

    /**
     * Formats nl_save_picture with the path, or uses nl_save_picture_fail when the path is null,
     * and posts the message to the main thread.
     */
    fun showSaveResult(context: FragmentActivity, path: String?) {
        ThreadUtils.getInstance().postToMain(
            SplitActionRunnable(
                2,
                context,
                path?.let {
                    context.getString(R.string.nl_save_picture, it)
                } ?: context.getString(R.string.nl_save_picture_fail)
            )
        )
    }
}
