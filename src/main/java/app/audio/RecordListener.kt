/*
 * Receives recording events from AudioRecordManager for one AudioRecorder. The useful events are
 * moved to the main thread through runOnMain. Pause, cancel, error, reset and interruption are not
 * handled.
 */
package app.audio

import android.net.Uri
import android.os.SystemClock
import app.fenlevia.util.LogUtils
import app.voice.AudioRecordListener
import app.voicepanel.DelayedPostAction

internal class RecordListener(
    private val recorder: AudioRecorder,
    private val callback: DelayedPostAction,
) : AudioRecordListener {
    override fun onStartRecord() {
        LogUtils.info(AudioRecorder.TAG, "onStartRecord")
    }

    override fun onRecordReady() {
        // Zeroes the duration and stamps startTime from elapsedRealtime, which is monotonic. It
        // then runs the caller's action on the main thread.
        recorder.runOnMain {
            recorder.duration = 0
            recorder.startTime = SystemClock.elapsedRealtime()
            callback()
        }
    }

    override fun onProgress() {
    }

    override fun onRecordFinished(audioUri: Uri) {
        // The Uri goes to the companion finisher, which delivers the result and clears the
        // recorder state.
        recorder.runOnMain { AudioRecorder.onRecordFinished(recorder, audioUri) }
    }

    override fun onReset() {
        // ignore
    }

    override fun onError() {
        // ignore
    }

    override fun onInterrupted() {
        // ignore
    }

    override fun onPause() {}
    override fun onCancel() {}
}
