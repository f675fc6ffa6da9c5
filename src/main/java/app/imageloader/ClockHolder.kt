/*
 * Exposes the system wall-clock time in milliseconds as a function value.
 */
package app.imageloader

object ClockHolder {
    val CURRENT_TIME_MILLIS: () -> Long = {
        System.currentTimeMillis()
    }
}
