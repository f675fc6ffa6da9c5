/*
 * Keeps named hit counters and turns each into one tracking event on flush, then starts again from
 * an empty map.
 */
package stats;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.track.CommonTrack;
import app.trackevent.TrackEvent;

/**
 * Counts events that went over their rate limit, and files the counts as events on flush.
 */
public final class EventCollector {
    /**
     * This is a plain HashMap. flush reads and clears it under the instance lock, so any other
     * access needs the same lock.
     */
    public final Map<String, Counter> counters = new HashMap<>();
    public long count;

    public static final class Holder {
        public static final EventCollector instance = new EventCollector();
    }

    public static final class Counter {
        public final String category;
        public final String name;
        public final String label;
        public long hits;

        public Counter(String category, String name, String label) {
            this.category = category;
            this.name = name;
            this.label = label;
        }
    }

    public synchronized void flush(Context context) {
        for (Counter counter : counters.values()) {
            TrackEvent event = new TrackEvent(context);
            event.module = counter.category;
            event.tag = counter.name;
            event.eventId = counter.label;
            // The count is sent as a decimal string: 5 hits gives count "5".
            event.put("count", String.valueOf(counter.hits));
            CommonTrack.recordCommon(context, event);
        }
        counters.clear();
        // count is reset together with the map, so both start from zero after a flush.
        count = 0;
    }
}
