/*
 * Mutable label and millisecond time, shared through a lazily created singleton.
 */
package app.track2;

public final class TrackState {
    public String label = null;
    public long timeMillis = 0;

    public static final class InstanceHolder {
        public static final TrackState INSTANCE = new TrackState();
    }
}
