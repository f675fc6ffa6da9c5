/*
 * Process-wide state shared by every attached activity: the listener set, the attach count, the
 * responsive config and a main-thread handler. notifyConfigChanged debounces bursts: a change
 * schedules one notifier 100 ms later. Further changes while that notifier is still queued are
 * dropped rather than rescheduled.
 */
package app.pritevik

import android.os.Handler
import android.util.ArraySet
import app.fenlevia.util.LogUtils
import uiconfig.ResponsiveUiConfig

object UiConfigMonitor {
    @JvmField
    var listeners: ArraySet<UiConfigListener>? = null
    /**
     * Incremented in BaseActivity.onCreate and decremented on destroy; reaching zero resets this
     * object's state.
     */
    var attachCount: Int = 0
    var priteVikConfig: ResponsiveUiConfig? = null
    val mainHandler: Lazy<Handler> = lazy {
        Handler(android.os.Looper.getMainLooper())
    }
    var pendingNotify: Runnable? = null

    fun notifyConfigChanged() {
        LogUtils.debug("UIConfigMonitor", "notifyConfigChanged")
        // 有callback (未执行) 返回
        if (pendingNotify != null && mainHandler.value.hasCallbacks(pendingNotify!!)) {
            LogUtils.debug("UIConfigMonitor", "notifyConfigChanged, ignore by callback exist")
            return
        }
        // 防抖 100ms
        if (pendingNotify == null) {
            pendingNotify = ConfigChangeNotifier()
        }
        LogUtils.debug("UIConfigMonitor", "notifyConfigChanged, post runnable")
        mainHandler.value.postDelayed(
            pendingNotify!!,
            100 /* delay */
        )
    }

}
