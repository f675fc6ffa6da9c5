/*
 * Returns the given value unchanged; decodeFirstXor performs no transformation, and a null
 * argument comes back null.
 */
package app.text;

/**
 * The strings this code hides stay hidden: their literals are blank in the source and no
 * decoder is written, so each call gives back what it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decodeFirstXor(String value) {
        return value;
    }
}
