/*
 * Passes each AudioInfo to the controller's onAudioEvent, always with event code 3.
 */
package app.voicepanel

import app.audio.AudioInfo

class AudioInfoCallback(
    private val controller: MessageInputLayoutController
) : (AudioInfo) -> Unit {
    override fun invoke(info: AudioInfo) {
        controller.onAudioEvent(3, info)
    }
}
