/*
 * Rate-limits tracking events per key, built from module, tag and event id, using a sliding time
 * window of timestamps kept in the config's LruCache. Events within maxCount are wrapped and
 * handed to the shared TaskDispatcher, which posts them to its handler or queues them until the
 * handler exists. Events over the limit go to EventCollector instead, with a warning logged for
 * every tenth excess. trackEvent returns true only when an event was dispatched.
 */
package track.firewall;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.LruCache;

import androidx.transition.y_2;

import androidx.window.area.DispatchRunnable;

import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.CallbackRunnable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Pattern;

import track.core.ChattyConfig;
import track.core.CountWarning;
import track.core.TaskDispatcher;
import app.trackevent.TrackEvent;
import stats.EventCollector;

public final class ChattyEventTracker {
    public static final ChattyConfig config;

    static {
        Pattern.compile("");
        ChattyConfig.Builder builder = new ChattyConfig.Builder();
        config = new ChattyConfig(builder);
    }

    public static boolean trackEvent(Context context, String eventId, HashMap map) {
        TrackEvent eventBuilder = new TrackEvent(context);
        eventBuilder.tag = "";
        eventBuilder.put("logTag", "");
        eventBuilder.eventId = eventId;
        eventBuilder.put("eventID", eventId);
        eventBuilder.putAll(map);
        // Since tag is set to an empty string, module "m" and event id "e" give the key "m__e".
        String key = eventBuilder.module + "_" + eventBuilder.tag + "_" + eventBuilder.eventId;
        ChattyConfig chattyConfig = config;
        LruCache<String, Queue<Long>> lruCache = chattyConfig.cache;
        Queue<Long> queue = lruCache.get(key);
        if (queue == null) {
            queue = new LinkedList<>();
            lruCache.put(key, queue);
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long windowStart = elapsedRealtime - chattyConfig.windowMs;
        // The new timestamp is added before old ones are dropped, so the queue is never empty
        // after the loop. Rejected events also stay counted, so a steady burst stays throttled.
        queue.add(Long.valueOf(elapsedRealtime));
        // Drops timestamps older than the window start; these sit at the head because they were
        // added in time order.
        for (Long peek = queue.peek(); peek != null && peek.longValue() < windowStart; peek = queue.peek()) {
            queue.poll();
        }
        long size = queue.size();
        boolean withinLimit = size <= chattyConfig.maxCount;
        // With a maxCount of 20, warnings fire at sizes 21, 31, 41 and so on, not on every
        // rejected event.
        if (!withinLimit && size % 10 == 1) {
            y_2.logWarn("FireWall", new CountWarning(chattyConfig, key, size));
        }
        if (withinLimit) {
            try {
                DispatchRunnable dispatchRunnable = new DispatchRunnable(16, eventBuilder);
                TaskDispatcher dispatcher = TaskDispatcher.Holder.instance;
                // The handler check and the fallback queueing run under the dispatcher's lock.
                synchronized (dispatcher) {
                    // Tasks queue up until the dispatcher's handler is ready
                    Handler handler = dispatcher.handler;
                    if (handler != null) {
                        handler.post(dispatchRunnable);
                    } else {
                        dispatcher.pendingTasks.add(dispatchRunnable);
                    }
                }
                return true;
            } catch (Exception e) {
                Log.e("OplusTrack-".concat("OplusTrack"), e.toString());
            }
            return false;
        }
        // Over-limit events go to the collector with the application context. This path returns
        // false whether or not the task is posted.
        EventCollector reporter = EventCollector.Holder.instance;
        Context applicationContext = eventBuilder.context.getApplicationContext();
        if (applicationContext == null) {
            Log.e("OplusTrack-ChattyEventTracker", "context is empty.");
            return false;
        }
        CallbackRunnable callbackRunnable = new CallbackRunnable(2, reporter, applicationContext, eventBuilder);
        TaskDispatcher dispatcher = TaskDispatcher.Holder.instance;
        synchronized (dispatcher) {
            Handler handler = dispatcher.handler;
            if (handler != null) {
                handler.post(callbackRunnable);
            } else {
                dispatcher.pendingTasks.add(callbackRunnable);
            }
        }
        return false;
    }
}
