/*
 * Passes playback completion to the caller's action, then resets the owning AudioPlayer.
 */
package app.audio

import app.voice.AudioPlaybackListener

internal class PlayCallback(
    private val onFinish: () -> Unit,
    private val manager: AudioPlayer,
) : AudioPlaybackListener {

    override fun onComplete() {
        onFinish()
        manager.reset()
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

}
