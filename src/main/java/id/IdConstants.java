/*
 * A single constant that bounds the id type masks lookups accept.
 */
package id;

public final class IdConstants {
    /**
     * Highest id type mask getIds accepts.
     */
    public static final int MAX_TYPE = 4;
}
