/*
 * Lifecycle callbacks raise a counter on each activity start and lower it on each stop, and
 * isForeground reports whether the counter is above zero. Holder.instance is the process-wide
 * copy.
 */
package foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities of the process: it is in the foreground while one is started.
 * UcHttpHelper.init registers callbacks with the Application.
 */
class ForegroundMonitor {
    /**
     * Volatile so that isForeground called from other threads sees the latest count.
     */
    @Volatile
    private var startedCount = 0

    val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            // Held at zero so that a stop without a matching start, such as one whose start came
            // before registration, cannot drive the count negative.
            if (startedCount > 0) startedCount--
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun isForeground(): Boolean = startedCount > 0

    object Holder {
        @JvmField
        val instance = ForegroundMonitor()
    }
}
