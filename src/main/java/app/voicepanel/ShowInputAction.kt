/*
 * Function object that logs a debug line and asks the controller to show its bottom area each time
 * it is invoked.
 */
package app.voicepanel

import app.fenlevia.util.LogUtils

internal class ShowInputAction(
    private val controller: MessageInputLayoutController
) : () -> Unit {

    override fun invoke() {
        LogUtils.debug("MessageInputLayoutController", "MessageInputLayoutController callback run")
        controller.setBottomVisible(true)
    }
}
