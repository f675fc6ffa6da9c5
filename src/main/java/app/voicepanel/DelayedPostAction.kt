/*
 * When invoked, posts the panel's hide runnable on the panel's handler to run after 100 ms.
 */
package app.voicepanel

class DelayedPostAction(
    private val panel: VoiceRecorderPanelController
) : () -> Unit {
    override fun invoke() {
        panel.handler.postDelayed(panel.hideRunnable, 100L)
    }
}
