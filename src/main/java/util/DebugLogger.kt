/*
 * Two helpers that build log text by plain concatenation and write it at debug level.
 */
package util

import com.android.incallui.Log

/**
 * Log text helpers of the in-call module.
 */
object DebugLogger {
    /** The text followed by the delimiter, e.g. ("Call", " - ") gives "Call - ". */
    @JvmStatic
    fun format(msg: String, delimiter: String): String = msg + delimiter

    /** Appends the value to the text built so far and logs it under the tag. */
    @JvmStatic
    fun appendAndLog(sb: StringBuilder, value: Int, tag: String) {
        // The value is appended to the caller's own builder, so later calls keep adding to the
        // same text.
        sb.append(value)
        Log.d(tag, sb.toString())
    }
}
