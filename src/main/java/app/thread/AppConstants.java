/*
 * Holds string constants, each produced by StringDecoder.decodeFirstXor when the class is
 * initialised. The fields are set in source order, with the last one assigned inside the static
 * block.
 */
package app.thread;

import app.text.StringDecoder;

public final class AppConstants {
    public static final String OS_BUILD_CLASS = StringDecoder.decodeFirstXor("");
    public static final String OS_VERSION_METHOD = StringDecoder.decodeFirstXor("");

    public static final String REGION_KEY = StringDecoder.decodeFirstXor("");

    public static final String REGION_KEY_LEGACY = StringDecoder.decodeFirstXor("");
    public static final String REGION_KEY_FALLBACK;

    static {
        StringDecoder.decodeFirstXor("");
        REGION_KEY_FALLBACK = StringDecoder.decodeFirstXor("");
    }
}
