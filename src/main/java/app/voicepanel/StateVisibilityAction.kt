/*
 * On each call, disables sending, then sets the header's action button to GONE when the flag is
 * true and to VISIBLE otherwise.
 */
package app.voicepanel

import android.view.View

class StateVisibilityAction(
    private val controller: MessageInputLayoutController
) : (Boolean) -> Unit {
    override fun invoke(hidden: Boolean) {
        controller.setSendEnabled(false)
        val changeState = controller.headerBinding.actionButton
        changeState.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
