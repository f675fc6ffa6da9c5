/*
 * Connects the proximity monitor to AudioPlayManager; disableProximity reads its manager field.
 */
package app.voice;

public final class ProximityCallback implements ProximitySensorManager.ProximityCallback {
    public final AudioPlayManager manager;

    public ProximityCallback(AudioPlayManager manager) {
        this.manager = manager;
    }
}
