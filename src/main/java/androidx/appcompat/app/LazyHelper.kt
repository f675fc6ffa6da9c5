/*
 * Reads the "channel" meta-data from the app's manifest when load() is called; loaded then turns
 * true even when the lookup threw and channel stayed null.
 */
package androidx.appcompat.app

import android.content.pm.PackageManager
import app.conversation2.FenleViaApp

/**
 * The app's distribution channel, read once from the meta-data "channel" of its manifest.
 */
object LazyHelper {
    @JvmField
    var loaded = false

    @JvmField
    var channel: String? = null

    @JvmStatic
    fun load() {
        val context = FenleViaApp.appContext
        channel = runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("channel")
        }.getOrNull()
        loaded = true
    }
}
