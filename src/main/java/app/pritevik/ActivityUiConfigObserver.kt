package app.pritevik

import androidx.activity.j_2
import uiconfig.UiConfig

/**
 * Observes screen status for one activity, which is used here only for logging.
 */
class ActivityUiConfigObserver(val activity: j_2): UiConfigObserver<UiConfig.UiConfigType>()
