package app.pritevik

import androidx.activity.j_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.m_2
import androidx.lifecycle.v_2
import app.fenlevia.util.LogUtils

class UiConfigLifecycleObserver(val activity: j_2): v_2 {
    @f0_2(m_2.a_2.ON_CREATE)
    fun onCreate() {
        LogUtils.debug("UIConfigMonitor", "attachActivity, onCreate attachCount=${UiConfigMonitor.attachCount}")
        // Does nothing if the shared config is not attached yet.
        UiConfigMonitor.priteVikConfig?.screenStatus?.observe(activity, ActivityUiConfigObserver(activity))
    }

    @f0_2(m_2.a_2.ON_DESTROY)
    fun onDestroy() {
        if (activity is UiConfigListener) {
            UiConfigMonitor.listeners?.remove(activity)
        }
        UiConfigMonitor.priteVikConfig?.screenStatus?.removeObservers(activity)
        // Paired with the increment in BaseActivity.onCreate.
        UiConfigMonitor.attachCount--
        LogUtils.debug("UIConfigMonitor", "attachActivity, onDestroy attachCount=${UiConfigMonitor.attachCount}")
        // When the last activity is gone, all shared state and any pending notify are dropped, so
        // the next activity starts fresh.
        if (UiConfigMonitor.attachCount == 0) {
            UiConfigMonitor.priteVikConfig = null
            UiConfigMonitor.listeners?.clear()
            UiConfigMonitor.listeners = null
            UiConfigMonitor.mainHandler.value.removeCallbacksAndMessages(null)
        }
    }
}
