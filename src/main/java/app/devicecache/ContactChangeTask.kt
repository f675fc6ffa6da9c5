/*
 * Does nothing until SendersCache has a context; clearing initialized makes init reload, and no
 * callback is passed for changed senders.
 */
package app.devicecache

/**
 * Runs after the senders table changed: the cache reloads its senders from the table.
 */
class ContactChangeTask(private val selfChange: Boolean) : Runnable {
    override fun run() {
        val appContext = SendersCache.appContext ?: return
        SendersCache.initialized = false
        SendersCache.init(appContext, null)
    }
}
