/*
 * Records audio through the shared AudioRecordManager singleton and hands back the result as an
 * AudioInfo. startRecord sets the save directory and installs a RecordListener. Once the manager
 * reports it is ready, that listener stamps startTime and runs the caller's action. stopRecord
 * stores the result callback before stopping, and the manager's finish event later routes through
 * the companion onRecordFinished on the main thread. That method delivers the result once, then
 * clears the callback, the timing fields and the listener. The recorder instance therefore carries
 * one recording at a time.
 */
package app.audio

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.fenlevia.util.LogUtils
import app.voice.AudioRecordManager
import app.voicepanel.DelayedPostAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioRecorder(
    val context: Context,
    private val scope: CoroutineScope
) {

    companion object {
        internal const val TAG = "AudioRecorder"

        /**
         * Runs the stored callback only when the Uri has a path. Either way it then resets the
         * state and detaches the listener, so a finish with no path leaves the caller's callback
         * uncalled.
         */
        fun onRecordFinished(recorder: AudioRecorder, it: Uri?) {
            it?.path?.let { path ->
                recorder.onFinished?.invoke(AudioInfo(path, recorder.duration))
            }
            recorder.startTime = 0L
            recorder.onFinished = null
            recorder.duration = 0

            AudioRecordManager.getInstance(recorder.context).setRecordListener(null)
        }
    }

    @JvmField internal var startTime = 0L
    @JvmField internal var duration: Int = 0

    private var onFinished: ((AudioInfo) -> Unit)? = null

    fun startRecord(callback: DelayedPostAction) {
        LogUtils.info(TAG, "startRecord")
        AudioRecordManager.getInstance(context).let {
            // externalCacheDir is null when external storage is unavailable, so the internal cache
            // directory is used instead.
            val extCacheDir = context.externalCacheDir ?: context.cacheDir
            var path: String? = extCacheDir.absolutePath
            // This is a second fallback: an empty path is replaced with the cache directory of the
            // manager's own context.
            if (TextUtils.isEmpty(path)) {
                path = it.context.cacheDir.absolutePath
            }
            Log.d("AudioRecordManager", "setAudioSavePath. $path")
            it.savePath = path
        }

        AudioRecordManager.getInstance(context).setRecordListener(RecordListener(this, callback))
        AudioRecordManager.getInstance(context).startRecord()
    }

    fun stopRecord(callback: (AudioInfo) -> Unit, isCancel: Boolean) {
        LogUtils.info(TAG, "stopRecord: isCancel = $isCancel ${callback.hashCode()}")
        // This must be stored before stopRecord, because the finish event reads onFinished.
        onFinished = callback
        val am = AudioRecordManager.getInstance(context)
        if (isCancel) {
            // On cancel, cancelRecord runs before the normal stop and destroy.
            am.cancelRecord()
        }
        am.stopRecord()
        am.destroyRecord()
    }

    // Runs the block at once on the main thread, otherwise hands it to the main dispatcher.
    internal fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            scope.launch(Dispatchers.Main) { block() }
        }
    }
}
