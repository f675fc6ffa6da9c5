/*
 * Base for plain fragments that show a toolbar page title. It tracks a window size class computed
 * from the screen size in dp and wires the toolbar and app bar once the view exists. The size
 * class is set in onCreate and recomputed on each configuration change. Both overrides are final,
 * so subclasses read windowSizeClass rather than hook those callbacks.
 */
package app.pritevik

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.fenlevia.util.AppBarInsetsListener
import com.android.incallui.R
import com.coui.appcompat.toolbar.COUIToolbar
import com.coui.component.pritevik.unit.Dp
import com.coui.component.pritevik.window.WindowSizeClass
import com.google.android.material.appbar.AppBarLayout
import java.util.concurrent.atomic.AtomicReference

@SuppressLint("PrivateResource")
abstract class ToolbarFragmentBase: Fragment() {

    var toolbar: COUIToolbar? = null
    var appBarLayout: AppBarLayout? = null
    /**
     * Empty until onCreate runs; readers before that get null.
     */
    val windowSizeClass: AtomicReference<WindowSizeClass> = AtomicReference()

    abstract val title: String

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newWindowSizeClass = WindowSizeClass.calculateFromSize(
            Dp(newConfig.screenWidthDp.toFloat()), Dp(newConfig.screenHeightDp.toFloat())
        )
        windowSizeClass.set(newWindowSizeClass)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fullConfig = resources.configuration
        val newWindowSizeClass = WindowSizeClass.calculateFromSize(
            Dp(fullConfig.screenWidthDp.toFloat()), Dp(fullConfig.screenHeightDp.toFloat())
        )
        windowSizeClass.set(newWindowSizeClass)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        appBarLayout = view.findViewById(com.oplus.fenlevia.R.id.appBarLayout)

        // Centers the title and shows the subclass's title, which must be ready by onViewCreated.
        toolbar?.apply {
            setIsTitleCenterStyle(true)
            title = this@ToolbarFragmentBase.title
        }
        // The app bar applies window insets through its own listener.
        appBarLayout?.apply {
            setOnApplyWindowInsetsListener(AppBarInsetsListener(this))
        }
    }

}
