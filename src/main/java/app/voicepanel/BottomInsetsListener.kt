/*
 * Each time insets are applied, sets the arc view's top margin to the controller's arcMarginTop
 * minus the navigation-bar bottom inset. If the binding or the arc view is null, it does nothing.
 * The insets are returned unconsumed, so they continue on to other handlers.
 */
package app.voicepanel

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

class BottomInsetsListener(private val controller: VoiceRecorderPanelController) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val binding = controller.binding
        if (binding != null) {
            binding.arcView?.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                val bottom =
                    windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
                // Example: arcMarginTop 300 px and a 48 px navigation bar give a top margin of 252
                // px.
                layoutParams.topMargin = controller.arcMarginTop - bottom
                it.layoutParams = layoutParams
            }

        }
        return windowInsets
    }

}
