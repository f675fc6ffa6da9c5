/*
 * Collects string key/value pairs for one event.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * One statistics event: the key/value pairs a Recorder writes.
 */
public class Event {
    public final HashMap<String, String> map = new HashMap<>();

    public void put(String key, String value) {
        // A repeated key replaces the earlier value.
        map.put(key, value);
    }

    public void putAll(Map<String, String> values) {
        // A null map is ignored.
        if (values != null) {
            map.putAll(values);
        }
    }
}
