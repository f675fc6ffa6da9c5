/*
 * init marks itself done, then on an IO coroutine loads all participants into devicesCache and
 * registers an observer whose changes trigger a debounced reload. getDeviceById returns null for a
 * null id, and also until the first load has filled the map.
 */
package app.devicecache

import android.content.Context
import android.database.ContentObserver
import app.audio.BackgroundWorkHandler
import app.conversation.DeviceInfo
import app.db.DbUtils
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The participants table by device id, loaded once and reloaded whenever the table changes.
 */
object ParticipantsCache {
    val devicesCache = ConcurrentHashMap<String, DeviceInfo>()

    @Volatile
    private var initialized = false

    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // Only the first call does any work; the flag is set before loading, so a second call made
        // during the load returns at once.
        if (initialized) {
            return
        }
        initialized = true
        appContext = context.applicationContext
        GlobalScope.launch(Dispatchers.IO) {
            load()
            // A registration failure is only logged, and the cache then keeps its first load.
            runCatching {
                context.contentResolver.registerContentObserver(
                    ObnoNixUris.ParticipantsUris.PARTICIPANTS_URI, true, ParticipantsObserver
                )
            }.onFailure { LogUtils.error("ParticipantsCache", "registerContentObserver: exception: $it") }
        }
    }

    @JvmStatic
    fun getDeviceById(deviceId: String?): DeviceInfo? = deviceId?.let { devicesCache[it] }

    private fun load() {
        val context = appContext ?: return
        val loaded = DbUtils.getAllParticipants(context)
        // The map is cleared, then refilled: rows without a device id are skipped, and for a
        // repeated id the later row wins.
        devicesCache.clear()
        loaded.forEach { participant -> participant.deviceId?.let { devicesCache[it] = participant } }
        LogUtils.debug("ParticipantsCache", "loaded: count: ${devicesCache.size}")
    }

    private object ParticipantsObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            // A burst of changes reloads once, 100 ms after the last one.
            BackgroundWorkHandler.cancel(-6)
            BackgroundWorkHandler.postDelayed(-6, 100L) { load() }
        }
    }
}
