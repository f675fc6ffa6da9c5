/*
 * Recording loop that VoiceRecorder.startVoiceRecording runs on its own thread: while the
 * recorder's recording flag is set, it reads PCM blocks from the AudioRecord and counts each
 * successful read. When a callback is present, it also updates the recorder's peak level and
 * appends a copy of the block to the owning ContactInfo2's queue under that owner's lock. The loop
 * ends once recording is cleared.
 */
package app.voice;

import android.os.Process;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordThread implements Runnable {

	public final VoiceRecorder recorder;

	public RecordThread(VoiceRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		byte[] buffer = new byte[recorder.bufferSize];
		byte[] pcmBuffer = new byte[recorder.bufferSize];
		while (recorder.recording) {
			// Reads returning zero or an error code are skipped and the loop reads again.
			if (recorder.audioRecord.read(buffer, 0, recorder.bufferSize) > 0) {
				VoiceRecorder voiceRecorder = recorder;
				voiceRecorder.packetsSent++;
				if (recorder.callback != null) {
					double previousDb = recorder.currentDb;
					if (buffer.length == 0) {
						throw new IllegalArgumentException("PCM data cannot be null or empty");
					}
					// Peak amplitude of the little-endian 16-bit samples.
					ByteBuffer pcm = ByteBuffer.wrap(buffer);
					pcm.order(ByteOrder.LITTLE_ENDIAN);
					int peak = 0;
					// Stops with fewer than two bytes left, so an odd trailing byte is ignored.
					while (pcm.remaining() > 1) {
						int abs = Math.abs(pcm.getShort());
						if (abs > peak) {
							peak = abs;
						}
					}
					double db;
					if (peak == 0) {
						db = 0.0;
					} else {
						// Integer division truncates; e.g. a peak of 1800 gives 3 and a peak of
						// 599 gives 0.
						int level = peak / 600;
						Log.d("VoiceRecorder", "calculateCurrentDB. " + level);
						db = level;
					}
					// Taking the maximum with the previous value means currentDb never decreases
					// here.
					recorder.currentDb = (int) Math.max(previousDb, db);
					ContactInfo2 owner = ((ContactInfo2.RecordSink) recorder.callback).owner;
					if (buffer.length != 0) {
						owner.lock.lock();
						try {
							int len = buffer.length;
							// A copy is queued because buffer is reused by the next read.
							byte[] copy = new byte[len];
							System.arraycopy(buffer, 0, copy, 0, len);
							owner.queue.addLast(copy);
							owner.totalBytes += len;
						} finally {
							owner.lock.unlock();
						}
					}
				}
			}
		}
		Log.i("VoiceRecorder", "packet_num_sent sent " + recorder.packetsSent);
	}
}
