/*
 * Callback contract only; implementers must supply all three methods, since none has a default.
 */
package app.voice;

/**
 * Told when a voice message starts playing, is stopped, or plays to its end.
 */
public interface AudioPlaybackListener {
    void onStart();

    void onStop();

    void onComplete();
}
