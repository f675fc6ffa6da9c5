/*
 * Turns an event's pairs into ContentValues and inserts them as one row into the statistics
 * provider.
 */
package app.track2;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

import app.track.Event;

/**
 * Writes events into the system statistics provider.
 */
public final class AnimatorUpdateDispatcher implements Recorder {
    public static boolean insert(Context context, String uri, ContentValues values) {
        try {
            // Success means the provider returned a row URI. Any exception, such as a missing
            // provider, is logged and reported as false.
            return context.getContentResolver().insert(Uri.parse(uri), values) != null;
        } catch (Exception e) {
            Log.w("OplusTrack-ContentProviderRecorder", "insert " + uri + " failed: " + e);
            return false;
        }
    }

    @Override
    public void record(Context context, Event event) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> entry : event.map.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
        // The insert result is not passed back to the caller.
        insert(context, "content://com.oplus.statistics.provider/track_event", values);
    }
}
