/*
 * Observes screen status LiveData and ignores the first value, which LiveData delivers on
 * registration. It forwards later non-null changes to UiConfigMonitor's debounced notifier.
 */
package app.pritevik

import androidx.lifecycle.Observer
import app.fenlevia.util.LogUtils

abstract class UiConfigObserver<T>: Observer<T> {
    // 添加一个标志，表示是否已经处理过首次回调
    var isFirstCallbackSkipped = true

    final override fun onChanged(value: T) {
        if (isFirstCallbackSkipped) {
            isFirstCallbackSkipped = false
            return
        }
        if (value == null) return
        val activity = (this as ActivityUiConfigObserver).activity
        LogUtils.debug("UIConfigMonitor", "uiConfig observe: $value,activity:$activity")
        UiConfigMonitor.notifyConfigChanged()
    }
}
