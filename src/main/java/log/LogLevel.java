/*
 * Three log levels, declared in the order LOG_ALL, LOG_CLEARTEXT_PART, NONE.
 */
package log;

public enum LogLevel {
    LOG_ALL,
    LOG_CLEARTEXT_PART,
    NONE,
}
