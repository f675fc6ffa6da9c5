/*
 * Formats durations and counts for the default locale.
 */
package app.conversation

import java.text.NumberFormat
import java.util.Locale

object LazyHelper {

    /** Seconds as "m:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun formatSeconds(seconds: Int): String {
        // Negative seconds clamp to 0; 3725 gives "1:02:05", and 125 gives "2:05".
        val s = if (seconds < 0) 0 else seconds
        return if (s >= 3600) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        } else {
            String.format(Locale.getDefault(), "%d:%02d", s / 60, s % 60)
        }
    }

    /** A count in the digits of the current locale. */
    @JvmStatic
    fun formatNumber(number: Int): String = NumberFormat.getInstance().format(number.toLong())
}
