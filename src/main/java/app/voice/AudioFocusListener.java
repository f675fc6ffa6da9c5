/*
 * Reacts to system audio-focus changes for AudioPlayManager. A permanent loss tells the playback
 * listener, but only while a URI is set, and then runs the full stopPlayback teardown. A transient
 * loss posts EVENT_STOP_PLAYING to the player's handler thread if something is playing. Ducking,
 * regain and unknown codes are only logged.
 */
package app.voice;

import static app.voice.AudioPlayManager.EVENT_STOP_PLAYING;
import static app.voice.AudioPlayManager.TAG;

import android.media.AudioManager;
import android.util.Log;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioPlayManager manager;

    public AudioFocusListener(AudioPlayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Log.d(TAG, "OnAudioFocusChangeListener " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.d(TAG, "AUDIOFOCUS_LOSS - stopping playback");
                // playingUri is checked so onStop fires only for a playback still in progress,
                // because stopPlayback clears both the listener and the URI right after.
                if (manager.listener != null && manager.playingUri != null) {
                    manager.listener.onStop();
                }
                manager.stopPlayback();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT - pausing playback");
                if (manager.isPlaying) {
                    // Unlike LOSS, this posts only the stop message, so audio focus, the proximity
                    // sensor, the listener and the URI all stay in place.
                    manager.handler.sendEmptyMessage(EVENT_STOP_PLAYING);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK - lowering volume");
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                Log.d(TAG, "AUDIOFOCUS_GAIN - resuming playback");
                break;

            default:
                Log.d(TAG, "Unknown audio focus change: " + focusChange);
                break;
        }
    }
}
