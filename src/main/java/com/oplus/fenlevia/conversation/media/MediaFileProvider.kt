/*
 * Exposes media files as content URIs through FileProvider, publishing the provider's authority
 * URI and a list of package names as static fields; creation only logs and reports success.
 */
package com.oplus.fenlevia.conversation.media

import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider

/**
 * ContentProvider for sharing media files.
 */
class MediaFileProvider : FileProvider() {
    companion object {
        /** Media file provider URI.   */
        @JvmField
        val FILE_PROVIDER_URI: Uri = Uri.parse("content://com.oplus.fenlevia.fileprovider")

        @JvmField
        val TRUSTED_PACKAGES: java.util.ArrayList<String> = arrayListOf("com.android.phone")
    }

    override fun onCreate(): Boolean {
        Log.d("MediaFileProvider", "onCreate.")
        return true
    }
}
