package app.thread;

import app.text.StringDecoder;

public final class AppConstants {
    public static final String valueA = StringDecoder.decodeFirstXor("");
    public static final String valueB = StringDecoder.decodeFirstXor("");

    public static final String valueC = StringDecoder.decodeFirstXor("");

    public static final String valueD = StringDecoder.decodeFirstXor("");
    public static final String valueE;

    static {
        StringDecoder.decodeFirstXor("");
        valueE = StringDecoder.decodeFirstXor("");
    }
}
