/*
 * Single-method contract for recording an event with a Context.
 */
package app.track2;

import android.content.Context;

import app.track.Event;

public interface Recorder {
    void record(Context context, Event event);
}
