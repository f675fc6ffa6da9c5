/*
 * Records an event by writing its map to the debug log; nothing is stored or sent.
 */
package app.track2;

import android.content.Context;
import android.util.Log;

import app.track.Event;

/**
 * Recorder used where the statistics provider is absent: the event goes to the log only.
 */
public final class AsyncClient implements Recorder {
    @Override
    public void record(Context context, Event event) {
        Log.d("OplusTrack-AsyncClient", "record: " + event.map);
    }
}
