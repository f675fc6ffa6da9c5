/*
 * Forwards the level argument to the controller's updateProgress on each call.
 */
package app.voicepanel

class ProgressUpdater(
    private val controller: MessageInputLayoutController
) : (Int, Int) -> Unit {
    override fun invoke(level: Int, second: Int) {
        controller.updateProgress(level)
    }
}
