/*
 * Binds the screen-status observer to the activity whose lifecycle scopes it.
 */
package app.pritevik

import androidx.activity.ComponentActivity
import uiconfig.UiConfig

class ActivityUiConfigObserver(val activity: ComponentActivity): UiConfigObserver<UiConfig.UiConfigType>()
