/*
 * Helpers for app file locations and for saving text into the shared Documents folder through
 * MediaStore. writeTextToDocuments inserts a pending row, writes UTF-8 text into it and clears the
 * pending flag. It then builds a path from the public Documents directory and the name MediaStore
 * actually stored, which storedDisplayName reads back.
 */
package com.oplus.fenlevia.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter

object DocumentHelper {


    /**
     * 获取通话记录缓存目录
     */
    fun getCallLogDirectory(context: Context): String {
        val dir: File? = context.getExternalFilesDir("network_less_call_log")
        // If external storage is unavailable, dir is null and the result is the text null followed
        // by the separator.
        return dir.toString() + File.separator
    }


    @Throws(IOException::class)
    fun writeTextToDocuments(context: Context, fileName: String, text: String): String? {
        val resolver = context.contentResolver
        var uri: Uri?
        val relativePath: String = Environment.DIRECTORY_DOCUMENTS

        uri = MediaStore.Files.getContentUri("external_primary")
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        // While IS_PENDING is 1, other apps cannot see the row, so half-written text is not
        // exposed.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        // A failed insert returns null before any stream is opened.
        uri = resolver.insert(uri, values) ?: return null
        BufferedWriter(OutputStreamWriter(
            resolver.openOutputStream(uri, "w")!!, "utf-8")).use { writer ->
            writer.write(text)
            writer.flush()
        }
        // Cleared so the update below changes only IS_PENDING, not the path or the name.
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        val externalDir = Environment.getExternalStoragePublicDirectory(relativePath)
        if (externalDir == null) {
            Log.e("DocumentHelper", "Failed to get external storage directory")
            return null
        }

        // The path comes from the public Documents directory plus the display name stored in the
        // inserted row.
        return externalDir.absolutePath + File.separator + (storedDisplayName(resolver, uri) ?: fileName)
    }

    /** The display name MediaStore stored for [uri], which may differ from the name asked for. */
    fun storedDisplayName(resolver: ContentResolver, uri: Uri): String? =
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
}
