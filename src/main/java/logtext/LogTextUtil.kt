/*
 * A single helper for log text. JvmStatic lets Java call it without INSTANCE.
 */
package logtext

/**
 * Text for log lines: a null value is written as "null".
 */
object LogTextUtil {
    @JvmStatic
    fun toLogText(text: String?): String = text ?: "null"
}
