/*
 * Singleton audio playback: enqueueAudio puts PCM chunks on a bounded queue, and a PlayerThread
 * given an AudioTrack writes them out while playing is true and the track's play state is 3. Both
 * sides use the queue's monitor, and the player thread waits on it while the queue is empty. When
 * the loop ends the queue is cleared and the thread's track is stopped and released.
 */
package app.voice;

import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class VoicePlayer {

	public static VoicePlayer instance;

	public AudioTrack audioTrack;
	public boolean playing = false;

	// Audio FIFO, filled by enqueueAudio and drained by the player thread.
	public final ConcurrentLinkedQueue audioQueue = new ConcurrentLinkedQueue();
	public int audioPlayerBufferSize = 0;

	public byte[] currentChunk = null;

	public static synchronized VoicePlayer getInstance() {
		if (instance == null) {
			instance = new VoicePlayer();
		}
		return instance;
	}

	/**
	 * Releases only this class's audioTrack field; the track held by a PlayerThread is stopped by
	 * that thread.
	 */
	public final void releaseAudioResources(int reason) {
		Log.i("VoicePlayer", "audioTrack releaseAudioResources, reason = " + reason);
		if (audioTrack != null) {
			audioTrack.release();
			audioTrack = null;
		}
	}

	// Enqueue an audio packet for playback.
	public final void enqueueAudio(byte[] data) {
		synchronized (audioQueue) {
			// A waiting player thread can only be waiting on an empty queue, so notifying here
			// wakes it; it resumes after this method leaves the monitor and finds the new chunk.
			if (audioQueue.isEmpty()) {
				audioQueue.notifyAll();
			}
			// At 20 queued chunks the whole backlog is dropped, not just the oldest, so the loop
			// runs at most once and the queue then holds only the new chunk.
			while (audioQueue.size() >= 20) {
				audioQueue.clear();
				Log.d("VoicePlayer", "audioPlayBuffer over flow");
			}
			audioQueue.add(data);
		}
	}

	// Voice player thread.
	public final class PlayerThread implements Runnable {
		public AudioTrack audioTrack;

		public PlayerThread(AudioTrack audioTrack) {
			this.audioTrack = audioTrack;
			Log.i("VoicePlayer", "VoicePlayerThread create...");
		}

		@Override
		public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
			StringBuilder sb = new StringBuilder("VoicePlayerThread run...")
					.append(playing)
					.append(", ");
			if (audioTrack != null) {
				// 3 is AudioTrack.PLAYSTATE_PLAYING.
				sb.append((boolean) (audioTrack.getPlayState() == 3));
			} else {
				sb.append(-1);
			}
			Log.i("VoicePlayer", sb.toString());
			while (playing && audioTrack != null) {
				int state = audioTrack.getPlayState();
				// Leaves the loop once the track is paused or stopped.
				if (state != 3) {
					break;
				}
				synchronized (audioQueue) {
					currentChunk = (byte[]) audioQueue.poll();
				}
				if (currentChunk != null
						&& currentChunk.length > 0
						&& audioTrack != null) {
					audioTrack.write(currentChunk, 0, currentChunk.length);
				}
				try {
					synchronized (audioQueue) {
						// Wakes when a chunk is enqueued into an empty queue or the queue is
						// otherwise notified; playing is re-checked after each wake.
						while (audioQueue.isEmpty() && playing) {
							audioQueue.wait();
						}
					}
				} catch (InterruptedException e) {
					// An interrupt is only logged; the outer loop re-checks playing and the play
					// state.
					Log.e("VoicePlayer", "occur InterruptedException!");
				}
			}
			synchronized (audioQueue) {
				audioQueue.clear();
			}
			if (audioTrack != null) {
				Log.i("VoicePlayer", "AudioTrack.stop...");
				try {
					audioTrack.stop();
					audioTrack.release();
					audioTrack = null;
					Log.i("VoicePlayer", "AudioTrack.stop is done.");
				} catch (IllegalStateException ise) {
					Log.i("VoicePlayer",
							"AudioTrack.stop failed: " + ise.getMessage());
				}
			}
		}
	}
}
