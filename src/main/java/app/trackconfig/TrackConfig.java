/*
 * Holds one mutable, process-wide level that starts at 0.
 */
package app.trackconfig;

/**
 * Statistics settings shared by the recorders.
 */
public final class TrackConfig {
    public static int level = 0;
}
