/*
 * Runs one recording at a time as a process-wide singleton. startRecord points VoiceRecorder's
 * callback at a fresh ContactInfo2 queue and starts a background FrameWriter, which polls that
 * queue under its lock, encodes each PCM buffer and appends it to the file. stopRecord clears
 * VoiceRecorder.recording, which lets the writer drain the queue one last time and exit. It then
 * joins the writer, so the file is complete before the listener gets its Uri. cancelRecord only
 * marks the recording; the file is deleted at the following stopRecord. destroyRecord tears down
 * the shared AudioRecord.
 */
package app.voice;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.oplus.ortc.audio.AudioCodec;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records one voice message at a time into a file under savePath. The PCM of VoiceRecorder is
 * encoded buffer by buffer and written as [4-byte length][encoded bytes] frames, the form
 * AudioPlayManager plays back.
 */
public final class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    private static AudioRecordManager instance;

    public final Context context;
    public String savePath;
    private AudioRecordListener listener;
    private ContactInfo2 pending;
    private Thread writer;
    private File file;
    private volatile boolean cancelled = false;

    private AudioRecordManager(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create one instance; the context passed to later
     * calls is ignored.
     */
    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public void setRecordListener(AudioRecordListener recordListener) {
        listener = recordListener;
    }

    public void startRecord() {
        AudioRecordListener l = listener;
        if (l != null) {
            l.onStartRecord();
        }
        VoiceRecorder recorder = VoiceRecorder.getInstance();
        recorder.initRecording(context);
        cancelled = false;
        // A new queue for each recording, so buffers left from an earlier recording are not
        // written into this file.
        pending = new ContactInfo2();
        // Set before the recorder starts, so the new sink is in place for the whole recording.
        recorder.callback = new ContactInfo2.RecordSink(pending);
        // Named voice_ followed by the current time in milliseconds, in savePath or, while
        // savePath is null, in the cache directory.
        file = new File(savePath != null ? savePath : context.getCacheDir().getAbsolutePath(),
                "voice_" + System.currentTimeMillis());
        recorder.startVoiceRecording();
        // startVoiceRecording reports failure only through the recording flag; on failure no
        // writer thread is made and onRecordReady is not sent.
        if (!recorder.recording) {
            Log.e(TAG, "startRecord: recorder not started");
            if (l != null) {
                l.onError();
            }
            return;
        }
        writer = new Thread(new FrameWriter(recorder, pending, file), "voice_writer");
        writer.start();
        if (l != null) {
            l.onRecordReady();
        }
    }

    public void cancelRecord() {
        // Only marks the recording: recorder and writer keep running, and the file is deleted at
        // the next stopRecord.
        cancelled = true;
        AudioRecordListener l = listener;
        if (l != null) {
            l.onCancel();
        }
    }

    public void stopRecord() {
        VoiceRecorder recorder = VoiceRecorder.getInstance();
        boolean wasRecording = recorder.recording;
        // Clearing the flag ends the writer's loop; the writer then drains the queue once more
        // before closing the file.
        recorder.recording = false;
        Thread w = writer;
        // Nulled before joining, so a repeated stopRecord does not join the same thread again.
        writer = null;
        if (w != null) {
            try {
                // Waits for the last frames to be written, so the Uri handed on names a complete
                // file.
                w.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A call without an active recording returns here without telling the listener.
        if (!wasRecording || file == null) {
            return;
        }
        AudioRecordListener l = listener;
        // A cancelled file is removed and onRecordFinished is skipped; onCancel was already sent
        // by cancelRecord.
        if (cancelled) {
            file.delete();
        } else if (l != null) {
            l.onRecordFinished(Uri.fromFile(file));
        }
    }

    public void destroyRecord() {
        VoiceRecorder recorder = VoiceRecorder.getInstance();
        // The callback is dropped first, so the recorder no longer holds this recording's sink
        // while the AudioRecord is torn down.
        recorder.callback = null;
        if (recorder.audioRecord != null) {
            try {
                // AudioRecord.stop throws IllegalStateException when the record was not
                // initialised; the exception is logged and release still runs.
                recorder.audioRecord.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "destroyRecord: " + e);
            }
            recorder.audioRecord.release();
            recorder.audioRecord = null;
        }
        pending = null;
    }

    /** Drains the recorded buffers into the file until recording stops, then writes the rest. */
    private static final class FrameWriter implements Runnable {
        private final VoiceRecorder recorder;
        private final ContactInfo2 source;
        private final File target;

        FrameWriter(VoiceRecorder recorder, ContactInfo2 source, File target) {
            this.recorder = recorder;
            this.source = source;
            this.target = target;
        }

        @Override
        public void run() {
            AudioCodec codec = new AudioCodec(0, true, 8000, 1, 2);
            // The stream is closed by try-with-resources before the codec is released in finally,
            // whether writing ends normally or by an error.
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(target))) {
                boolean last = false;
                while (!last) {
                    // The flag is read before the drain: after it turns false one more full drain
                    // runs, so buffers queued just before the stop are still written, and then the
                    // loop ends.
                    last = !recorder.recording;
                    byte[] pcm;
                    while ((pcm = poll()) != null) {
                        byte[] frame = codec.encode(pcm, pcm.length);
                        // Buffers the codec turns into nothing are skipped. Each frame is a
                        // big-endian int length followed by the bytes, so a 20-byte frame takes 24
                        // bytes in the file.
                        if (frame != null && frame.length > 0) {
                            out.writeInt(frame.length);
                            out.write(frame);
                        }
                    }
                    if (!last) {
                        // Waits 20 ms between drains while recording, instead of spinning on an
                        // empty queue.
                        Thread.sleep(20);
                    }
                }
            } catch (IOException | InterruptedException e) {
                Log.e(TAG, "write voice file failed: " + e);
            } finally {
                codec.release();
            }
        }

        private byte[] poll() {
            // Holds the lock shared with the record side, since ArrayDeque has no synchronization
            // of its own; returns null on an empty queue, which ends the inner loop.
            source.lock.lock();
            try {
                return source.queue.pollFirst();
            } finally {
                source.lock.unlock();
            }
        }
    }
}
