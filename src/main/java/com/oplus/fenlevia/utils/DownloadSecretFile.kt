/*
 * Writes text to a new file in the shared Downloads collection through MediaStore on a worker
 * thread and reports the file's path on the main thread.
 */
package com.oplus.fenlevia.utils

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ThreadUtils
import java.io.File
import java.util.function.Consumer

/**
 * Saves [text] as a plain-text file named [fileName] in Downloads/FenleVia, off the main thread.
 * The saved file's path, or null when saving failed, goes to [listener] on the main thread.
 */
fun Context.downloadSecretFile(fileName: String, text: String?, listener: Consumer<String?>) {
    // Only the application context goes to the worker, so the task holds no activity that might
    // end before it finishes.
    val context = applicationContext
    ThreadUtils.getInstance().postToWorker {
        // The folder's path relative to shared storage, used both for the insert and for the
        // returned path.
        val folder = Environment.DIRECTORY_DOWNLOADS + File.separator + "FenleVia"
        // Any failure, including a null from insert or openOutputStream hit by !!, is logged and
        // turns the path into null.
        val path = runCatching {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
            }
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)!!
            // Null text writes an empty file.
            context.contentResolver.openOutputStream(uri)!!.use { it.write(text.orEmpty().toByteArray()) }
            // The display name stored in the inserted row may differ from the requested name.
            val storedName = DocumentHelper.storedDisplayName(context.contentResolver, uri) ?: fileName
            // The path is rebuilt from the external storage root, the folder and the stored name.
            File(Environment.getExternalStorageDirectory(), folder + File.separator + storedName).path
        }.onFailure { LogUtils.error("downloadSecretFile", "save failed: ", it) }.getOrNull()
        // Reached after success and failure alike, so the listener hears the outcome either way.
        ThreadUtils.getInstance().postToMain { listener.accept(path) }
    }
}
