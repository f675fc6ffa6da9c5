/*
 * Ties each activity's lifecycle to the shared UiConfigMonitor state. On create it starts
 * observing screen status for that activity. On destroy it removes the activity's registrations
 * and decrements the attach count. When the last attached activity is destroyed, the shared
 * config, the listener set and any queued handler work are dropped, so the next activity rebuilds
 * them.
 */
package app.pritevik

import androidx.activity.ComponentActivity
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.fenlevia.util.LogUtils

class UiConfigLifecycleObserver(val activity: ComponentActivity): LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        LogUtils.debug("UIConfigMonitor", "attachActivity, onCreate attachCount=${UiConfigMonitor.attachCount}")
        UiConfigMonitor.priteVikConfig?.screenStatus?.observe(activity, ActivityUiConfigObserver(activity))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (activity is UiConfigListener) {
            UiConfigMonitor.listeners?.remove(activity)
        }
        UiConfigMonitor.priteVikConfig?.screenStatus?.removeObservers(activity)
        UiConfigMonitor.attachCount--
        LogUtils.debug("UIConfigMonitor", "attachActivity, onDestroy attachCount=${UiConfigMonitor.attachCount}")
        if (UiConfigMonitor.attachCount == 0) {
            UiConfigMonitor.priteVikConfig = null
            UiConfigMonitor.listeners?.clear()
            UiConfigMonitor.listeners = null
            UiConfigMonitor.mainHandler.value.removeCallbacksAndMessages(null)
        }
    }
}
