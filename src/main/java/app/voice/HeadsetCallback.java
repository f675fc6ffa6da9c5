/*
 * Passes the owning AudioPlayManager to HeadsetReceiver as its headset listener.
 */
package app.voice;

public final class HeadsetCallback implements HeadsetReceiver.HeadsetListener {
    public final AudioPlayManager manager;

    public HeadsetCallback(AudioPlayManager manager) {
        this.manager = manager;
    }
}
