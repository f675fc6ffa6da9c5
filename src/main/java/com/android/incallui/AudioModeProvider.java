/*
 * Holds the last audio route and supported-route mask reported through onAudioStateChanged, for
 * any caller to read at any time. Until the first report, it answers earpiece as the route.
 */
package com.android.incallui;

import android.telecom.CallAudioState;

/**
 * The call's audio route and the routes it may take, as the audio repository last read them.
 */
public class AudioModeProvider {
    private static final AudioModeProvider sInstance = new AudioModeProvider();

    private int mAudioMode = CallAudioState.ROUTE_EARPIECE;
    /**
     * A bit mask of CallAudioState.ROUTE_* flags: by default, both earpiece and speaker are
     * allowed.
     */
    private int mSupportedModes = CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER;

    public static AudioModeProvider getInstance() {
        return sInstance;
    }

    public void onAudioStateChanged(CallAudioState audioState) {
        // Route and mask are both replaced from the same report, never merged with earlier values.
        mAudioMode = audioState.getRoute();
        mSupportedModes = audioState.getSupportedRouteMask();
    }

    public int getAudioMode() {
        return mAudioMode;
    }

    public int getSupportedModes() {
        return mSupportedModes;
    }
}
