/*
 * Pairs an LRU cache of per-key timestamp queues with the window and limit taken from the Builder.
 */
package track.core;

import android.util.LruCache;

import java.util.Queue;

/**
 * Rate limit for chatty events: at most maxCount events of one key within windowMs.
 */
public final class ChattyConfig {
    public final LruCache<String, Queue<Long>> cache;
    public final long windowMs;
    public final long maxCount;

    public ChattyConfig(Builder builder) {
        // When the cache is full, the least recently used key's queue is dropped and its history
        // is forgotten. The defaults allow 60 events per minute for each of up to 100 keys.
        this.cache = new LruCache<>(builder.cacheSize);
        this.windowMs = builder.windowMs;
        this.maxCount = builder.maxCount;
    }

    public static final class Builder {
        public int cacheSize = 100;
        public long windowMs = 60000L;
        public long maxCount = 60L;
    }
}
