/*
 * Singleton owner of the microphone AudioRecord: initRecording creates it once for 8000 Hz mono
 * 16-bit PCM, and startVoiceRecording starts capture and launches a RecordThread that reads while
 * the recording flag stays true. initRecording must run first, since startVoiceRecording returns
 * early without a record. The callback, bufferSize, packetsSent and currentDb fields are read and
 * updated by that RecordThread.
 */
package app.voice;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public final class VoiceRecorder {
	public static VoiceRecorder instance;

	public AudioRecord audioRecord;
	/**
	 * volatile so the RecordThread sees changes made from other threads.
	 */
	public volatile boolean recording = false;
	public int bufferSize;
	public int packetsSent = 0;

	// Receives the recorded PCM data (ContactInfo2.RecordSink implements this).
	public interface RecordCallback {
	}

	public RecordCallback callback = null;
	// Peak input level of the recorded audio.
	public int currentDb = 0;

	public static VoiceRecorder getInstance() {
		synchronized (VoiceRecorder.class) {
			if (instance == null) {
				instance = new VoiceRecorder();
			}
			return instance;
		}
	}

	public final void initRecording(Context context) {
		// 8000 Hz mono 16-bit PCM.
		final int sampleRate = 8000;
		Log.i("VoiceRecorder", "sampleRate is " + sampleRate
				+ " channelCFG is " + AudioFormat.CHANNEL_IN_MONO
				+ "  audioEncoding is " + AudioFormat.ENCODING_PCM_16BIT);
		int minBufferSize = AudioRecord.getMinBufferSize(
				sampleRate,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// A second call after a successful init changes nothing.
		if (audioRecord != null) {
			Log.i("VoiceRecorder", "initRecording error..........");
			return;
		}
		// -1 and -2 are AudioRecord.ERROR and ERROR_BAD_VALUE.
		if (minBufferSize == -1 || minBufferSize == -2) {
			Log.i("VoiceRecorder",
					"AudioRecord.getMinBufferSize failed" + minBufferSize);
			return;
		}
		// At least 320 bytes, which at 8000 Hz 16-bit mono is 160 samples or 20 ms; e.g. a minimum
		// of 640 stays 640.
		int bufferSize2 = minBufferSize < 320 ? 320 : minBufferSize;
		bufferSize = bufferSize2;
		// 0 is PackageManager.PERMISSION_GRANTED.
		boolean permitted = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0;
		Log.i("VoiceRecorder", "audioRecordBufferSize is " + bufferSize2 + ", " + permitted);
		if (!permitted) {
			Log.e("VoiceRecorder", "initRecording permission");
			return;
		}
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
				sampleRate,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				bufferSize2);
		// 1 is AudioRecord.STATE_INITIALIZED; any other state releases the record and clears the
		// field so a later initRecording can try again.
		if (audioRecord.getState() != 1) {
			Log.i("VoiceRecorder", "Failed to create a new AudioRecord instance");
			Log.i("VoiceRecorder", "releaseAudioResources");
			AudioRecord audioRecord2 = audioRecord;
			if (audioRecord2 != null) {
				audioRecord2.release();
				audioRecord = null;
			}
		} else {
			Log.i("VoiceRecorder", "audio state =" + audioRecord.getState());
		}
	}

	public final void startVoiceRecording() {
		Log.i("VoiceRecorder", "startVoiceRecording!");
		if (audioRecord == null) {
			Log.i("VoiceRecorder", "audioRecord is null!");
			return;
		}
		if (recording) {
			Log.i("VoiceRecorder", "startVoiceRecording already!");
			return;
		}
		// A failed start is only logged; the recording-state check below decides whether to go on.
		try {
			audioRecord.startRecording();
		} catch (IllegalStateException ise) {
			Log.i("VoiceRecorder",
					"AudioRecord.start failed: " + ise.getMessage());
		}
		// 3 is AudioRecord.RECORDSTATE_RECORDING.
		if (audioRecord.getRecordingState() != 3) {
			Log.i("VoiceRecorder",
					"AudioRecord START FAILED, STATE IS：" + audioRecord.getRecordingState());
			return;
		}
		recording = true;
		// packetsSent restarts for each session, while currentDb keeps its previous value.
		packetsSent = 0;
		new Thread(new RecordThread(this)).start();
		Log.i("VoiceRecorder", "startVoiceRecording exit!");
	}
}
