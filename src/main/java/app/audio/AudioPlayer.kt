/*
 * Wraps the shared AudioPlayManager singleton for one screen and tracks whether playback is
 * running. The constructor initialises the manager and sets initialized only if that succeeds; a
 * failure is logged and not rethrown. play marks the player busy and hands a PlayCallback to the
 * manager, which clears the state again on completion.
 */
package app.audio

import android.content.Context
import android.net.Uri
import android.util.Log
import app.voice.AudioPlayManager

class AudioPlayer(private val context: Context) {

    var initialized = false
    var isPlaying = false

    var currentPath: String? = null

    init {
        try {
            AudioPlayManager.getInstance().init(context)
            initialized = true
        } catch (e: Throwable) {
            Log.e(TAG, "initPlayManager $e ")
        }
    }

    fun reset() {
        try {
            isPlaying = false
            currentPath = null
        } catch (e: Throwable) {
            // ignore
        }
    }

    fun play(uri: Uri, finish: () -> Unit) {
        isPlaying = true
        // PlayCallback runs finish first, then calls reset, so isPlaying stays true until the clip
        // ends or stop is called.
        AudioPlayManager.getInstance().play(context, uri, PlayCallback(finish, this))
    }

    fun stop() {
        try {
            AudioPlayManager.getInstance().stopPlayback()
            reset()
        } catch (e: Throwable) {
            Log.e(TAG, "stopPlay $e ")
        }
    }

    /** Frees the playback engine when the screen goes away. */
    fun destroy() {
        AudioPlayManager.getInstance().destroy()
        reset()
    }

    companion object {
        private const val TAG = "AudioPlayer"
    }
}
