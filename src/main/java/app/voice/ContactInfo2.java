/*
 * Shared buffer between two threads: every access to queue must hold lock, as FrameWriter.poll
 * does, because ArrayDeque has no synchronization of its own.
 */
package app.voice;

import java.util.ArrayDeque;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The PCM buffers one recording has produced and not yet written, filled by the record thread
 * through its RecordSink and drained by the writer.
 */
public final class ContactInfo2 {
    public final ReentrantLock lock = new ReentrantLock();
    public final ArrayDeque<byte[]> queue = new ArrayDeque<>();
    public long totalBytes = 0;

    public static final class RecordSink implements VoiceRecorder.RecordCallback {
        public final ContactInfo2 owner;

        public RecordSink(ContactInfo2 owner) {
            this.owner = owner;
        }
    }
}
