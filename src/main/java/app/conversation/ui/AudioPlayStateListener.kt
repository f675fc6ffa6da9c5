/*
 * Takes no arguments. It snaps the playing animation view to its end frame before cancelling it,
 * then clears both that view and the playing message id on the adapter.
 */
package app.conversation.ui

/**
 * Runs when a voice clip finishes: its row animation ends and no message is marked playing.
 */
class AudioPlayStateListener(private val handler: MessageListFragment.MessageClickHandler) : () -> Unit {
    override fun invoke() {
        val adapter = handler.adapter
        adapter.playingAnimationView?.let {
            it.setProgress(1.0f)
            it.cancelAnimation()
        }
        adapter.playingAnimationView = null
        adapter.setPlayingAudioMessageId(null, null)
    }
}
