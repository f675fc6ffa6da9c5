/*
 * Runs each playback step as a message on the manager's "Audio-Player" thread. A start opens the
 * file behind playingUri, sets up a VoicePlayer AudioTrack if none is playing, marks the manager
 * playing and schedules the first EVENT_PLAYING_TRIGGER. Each trigger calls triggerPlaying, which
 * reschedules itself until it posts EVENT_COMPLETE_PLAYING. Completion and stop share one teardown
 * that cancels pending triggers, closes the stream and wakes the VoicePlayer queue; only
 * completion also tells the listener and calls stopPlayback. Headset and proximity messages change
 * output only while playing.
 */
package app.voice;

import static app.voice.AudioPlayManager.EVENT_COMPLETE_PLAYING;
import static app.voice.AudioPlayManager.EVENT_HEADSET_CONNECTED;
import static app.voice.AudioPlayManager.EVENT_HEADSET_DISCONNECTED;
import static app.voice.AudioPlayManager.EVENT_PLAYING_TRIGGER;
import static app.voice.AudioPlayManager.EVENT_PROXIMITY_FAR;
import static app.voice.AudioPlayManager.EVENT_PROXIMITY_NEAR;
import static app.voice.AudioPlayManager.EVENT_START_PLAYING;
import static app.voice.AudioPlayManager.EVENT_STOP_PLAYING;
import static app.voice.AudioPlayManager.MODE_BLUETOOTH;
import static app.voice.AudioPlayManager.MODE_EARPIECE;
import static app.voice.AudioPlayManager.MODE_SPEAKER;
import static app.voice.AudioPlayManager.TAG;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executors;

public final class PlayHandler extends Handler {
    public final AudioPlayManager manager;

    public PlayHandler(AudioPlayManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.i(TAG, "handleMessage. " + msg.what);
        switch (msg.what) {
            case EVENT_START_PLAYING: {
                if (manager.playingUri == null) {
                    Log.e(TAG, "EVENT_START_PLAYING. _playingUri is null");
                    break;
                }
                // A duplicate start is ignored, so a second message cannot reopen the file
                // mid-playback.
                if (manager.isPlaying) {
                    Log.e(TAG, "EVENT_START_PLAYING. isPlaying is true");
                    break;
                }
                try {
                    // Only the URI's path is used, so it must name a local file. An open failure
                    // goes through stopPlayback, which also returns focus and the sensor.
                    manager.playingFile = new File(manager.playingUri.getPath());
                    manager.inputStream = new DataInputStream(
                            new FileInputStream(manager.playingFile));
                } catch (IOException e) {
                    Log.e(TAG, "EVENT_START_PLAYING. open file failed. " + e);
                    manager.stopPlayback();
                    break;
                }
                // 启动播放
                VoicePlayer voicePlayer = VoicePlayer.getInstance();
                // Fixed at 320 bytes, the same frame size triggerPlaying uses for silence.
                voicePlayer.audioPlayerBufferSize = 320;
                Log.i("VoicePlayer", "initPlaying, audioPlayerBufferSize is " + voicePlayer.audioPlayerBufferSize);
                // A VoicePlayer that is already playing keeps its track and thread, and the new
                // file's frames go into the same queue.
                if (voicePlayer.audioTrack != null && voicePlayer.playing) {
                    Log.i("VoicePlayer", "initPlaying audioTrack error..........");
                } else {
                    // Streamed 8000 Hz 16-bit mono PCM on the voice-call stream type, using a
                    // track buffer of audioPlayerBufferSize bytes.
                    AudioTrack track = new AudioTrack.Builder()
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                    .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                                    .build())
                            .setAudioFormat(new AudioFormat.Builder()
                                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                    .setSampleRate(8000)
                                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                    .build())
                            .setTransferMode(AudioTrack.MODE_STREAM)
                            .setBufferSizeInBytes(voicePlayer.audioPlayerBufferSize)
                            .build();
                    voicePlayer.audioTrack = track;
                    track.setVolume(1.0F);
                    voicePlayer.audioTrack.setStereoVolume(1.0F, 1.0F);
                    if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                        Log.i("VoicePlayer", "start play voice");
                        try {
                            voicePlayer.audioTrack.play();
                            if (voicePlayer.audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                                voicePlayer.releaseAudioResources(3);
                            } else {
                                voicePlayer.playing = true;
                                // The queue is emptied before the player thread starts, so
                                // leftover frames from an earlier file are not played.
                                synchronized (voicePlayer.audioQueue) {
                                    voicePlayer.audioQueue.clear();
                                }
                                // The track goes to a fresh single-thread executor running
                                // PlayerThread. The shared field is then nulled, so only that
                                // thread holds the track.
                                Executors.newSingleThreadExecutor()
                                        .execute(voicePlayer.new PlayerThread(voicePlayer.audioTrack));
                                voicePlayer.audioTrack = null;
                            }
                        } catch (IllegalStateException e) {
                            voicePlayer.releaseAudioResources(2);
                        }
                    } else {
                        Log.i("VoicePlayer", "initPlaying audioTrack init failed");
                        voicePlayer.releaseAudioResources(1);
                    }
                }
                // Set even when track setup failed, so the file is still read and decoded. Because
                // it is set only after setup, the first trigger 18 ms later finds both the stream
                // and the player ready.
                manager.isPlaying = true;
                manager.handler.sendEmptyMessageDelayed(EVENT_PLAYING_TRIGGER, 18);
                break;
            }
            case EVENT_PLAYING_TRIGGER: {
                manager.triggerPlaying();
                break;
            }
            case EVENT_COMPLETE_PLAYING:
            case EVENT_STOP_PLAYING: {
                String event = msg.what == EVENT_COMPLETE_PLAYING ? "EVENT_COMPLETE_PLAYING" : "EVENT_STOP_PLAYING";
                if (!manager.isPlaying) {
                    Log.e(TAG, event + ". isPlaying is false");
                    break;
                }
                // Dropping queued triggers keeps triggerPlaying from reading the stream once it is
                // closed.
                manager.handler.removeMessages(EVENT_PLAYING_TRIGGER);
                try {
                    if (manager.playingFile != null && manager.inputStream != null) {
                        manager.inputStream.close();
                    }
                } catch (IOException e) {
                    // A close failure skips the rest of this teardown and goes through
                    // stopPlayback instead.
                    manager.stopPlayback();
                    Log.e(TAG, event + ". mIn close failed. " + e);
                    break;
                }
                // 停止播放
                VoicePlayer voicePlayer = VoicePlayer.getInstance();
                Log.i("VoicePlayer", "stop play voice");
                // playing is cleared under the queue's monitor, and notifyAll wakes any thread
                // waiting on that monitor so it sees the flag.
                synchronized (voicePlayer.audioQueue) {
                    voicePlayer.playing = false;
                    voicePlayer.audioQueue.notifyAll();
                }
                manager.isPlaying = false;
                // Only natural completion calls onComplete. The stopPlayback that follows posts a
                // second stop, which arrives with isPlaying false and is only logged.
                if (msg.what == EVENT_COMPLETE_PLAYING) {
                    AudioPlaybackListener listener = manager.listener;
                    if (listener != null) {
                        listener.onComplete();
                        manager.listener = null;
                    }
                    manager.stopPlayback();
                }
                break;
            }
            case EVENT_HEADSET_CONNECTED: {
                if (manager.isPlaying) {
                    Log.i(TAG, "onHeadsetConnectedInternal: switching to headset during playback");
                    manager.switchAudioOutputInternal(MODE_BLUETOOTH);
                }
                break;
            }
            case EVENT_HEADSET_DISCONNECTED: {
                // Acts only if playback had moved to the headset. Output returns to the speaker,
                // and enableProximity does nothing if the sensor is already on.
                if (manager.isPlaying && manager.headsetConnected) {
                    Log.i(TAG, "onHeadsetDisconnectedInternal: switching to speaker during playback");
                    manager.headsetConnected = false;
                    manager.switchAudioOutput(MODE_SPEAKER);
                    manager.enableProximity();
                }
                break;
            }
            case EVENT_PROXIMITY_NEAR: {
                Log.i(TAG, "onProximityNearInternal");
                // Proximity is ignored while a headset holds the output. switchAudioOutputInternal
                // checks for a headset again in case the flag is out of date.
                if (manager.isPlaying && !manager.headsetConnected) {
                    manager.switchAudioOutputInternal(MODE_EARPIECE);
                }
                break;
            }
            case EVENT_PROXIMITY_FAR: {
                Log.i(TAG, "onProximityFarInternal");
                if (manager.isPlaying && !manager.headsetConnected) {
                    manager.switchAudioOutputInternal(MODE_SPEAKER);
                }
                break;
            }
            default:
                break;
        }
    }
}
