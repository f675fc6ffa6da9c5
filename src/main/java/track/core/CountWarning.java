/*
 * Formats an over-limit warning from a key, a count and the config's window and maximum.
 */
package track.core;

import tracking.MessageSupplier;

/**
 * The warning written when a key goes over its limit.
 */
public final class CountWarning implements MessageSupplier {
    private final ChattyConfig config;
    private final String key;
    private final long size;

    public CountWarning(ChattyConfig config, String key, long size) {
        this.config = config;
        this.key = key;
        this.size = size;
    }

    @Override
    public String get() {
        // With key click, size 61 and the default config, this gives "event click over limit: 61
        // in 60000 ms, max 60".
        return "event " + key + " over limit: " + size + " in " + config.windowMs + " ms, max " + config.maxCount;
    }
}
