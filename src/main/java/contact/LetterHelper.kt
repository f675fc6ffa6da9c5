/*
 * Both public queries go through countMissedCalls, which filters one column by the given value and
 * counts the unread missed rows in the network_less_calls table under ObnoNixUris.BASE_URI.
 */
package contact

import android.content.Context
import android.net.Uri
import android.provider.CallLog
import app.fenlevia.network.ObnoNixUris

/**
 * Counts the missed network-less calls not yet seen, from one device or one number, in the
 * provider's call log.
 */
class LetterHelper private constructor() {
    companion object {
        @JvmStatic
        val instance = LetterHelper()

        private val CALLS_URI: Uri = Uri.withAppendedPath(ObnoNixUris.BASE_URI, "network_less_calls")
    }

    fun queryMissedCallCountByDeviceId(context: Context?, deviceId: String?): Int =
        countMissedCalls(context, "device_id", deviceId)

    fun queryMissedCallCountByNumber(context: Context?, number: String?): Int =
        countMissedCalls(context, "number", number)

    private fun countMissedCalls(context: Context?, column: String, value: String?): Int {
        // A null context or an empty value returns 0 without querying the provider.
        if (context == null || value.isNullOrEmpty()) {
            return 0
        }
        return runCatching {
            // Only _id is projected because only the row count is read. The value and the
            // missed-call type are bound as arguments, while the fixed column name goes into the
            // selection text.
            context.contentResolver.query(
                CALLS_URI, arrayOf("_id"), "$column=? AND callLogType=? AND call_log_read=0",
                arrayOf(value, CallLog.Calls.MISSED_TYPE.toString()), null
            )?.use { it.count } ?: 0
        }.getOrDefault(0)
    }
}
