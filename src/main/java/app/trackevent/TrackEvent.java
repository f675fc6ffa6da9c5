/*
 * Adds the raising context and filing fields to an event; module, tag and eventId start as empty
 * strings rather than null.
 */
package app.trackevent;

import android.content.Context;

import app.track.Event;

/**
 * An event with the context it was raised in and the module, tag and id it is filed under.
 */
public class TrackEvent extends Event {
    public final Context context;
    public String module = "";
    public String tag = "";
    public String eventId = "";

    public TrackEvent(Context context) {
        this.context = context;
    }
}
