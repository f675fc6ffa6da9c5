/*
 * CountWarning implements this and builds its text inside get.
 */
package tracking;

/**
 * Builds a log message only when it is written.
 */
public interface MessageSupplier {
    String get();
}
