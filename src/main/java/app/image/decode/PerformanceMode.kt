/*
 * Has one value, RESPECT_PERFORMANCE, the only mode callers can choose.
 */
package app.image.decode

/**
 * How image decoding weighs speed against quality.
 */
enum class PerformanceMode {
    RESPECT_PERFORMANCE,
}
