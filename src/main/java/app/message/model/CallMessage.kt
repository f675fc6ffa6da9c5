/*
 * Models a call record that extends Message2(0), keeping the call type in the content column and
 * priority in data_version. getPreviewText turns the call type and duration into localized text
 * and caches it per language tag, so each instance builds it once per locale. readFrom and
 * toContentValues map these three columns in both directions.
 */
package app.message.model

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log
import app.conversation.LazyHelper
import app.conversation.Message2
import com.oplus.fenlevia.R
import java.util.HashMap
import java.util.Locale

class CallMessage(var callType: Int, var duration: Int) : Message2(0) {

    constructor() : this(0, 0)

    // preview text per language tag
    val textCache: HashMap<String, String> = HashMap()

    override fun getPreviewText(context: Context): String {
        val sb: String = Locale.getDefault().toLanguageTag()
        var text: String? = textCache[sb]
        // Empty text counts as a cache miss, so an unknown call type, which leaves text2 empty, is
        // rebuilt and logged on every call.
        if (text.isNullOrEmpty()) {
            var text2 = ""
            val n = 3600
            val n2 = 60
            var i = 0
            var j = 0
            var k = 0
            var text3: String? = null
            // only these call types show a duration
            when (callType) {
                // Splits duration into hours i, minutes k and seconds j: 3725 gives i=1, k=2, j=5,
                // and 125 gives i=0, k=2, j=5.
                3, 1, 2 -> {
                    j = duration
                    i = j / n
                    j -= i * n
                    k = j / n2
                    j -= k * n2
                    text3 = if (i > 0) {
                        // When there are hours, only hours and minutes are passed, and zero
                        // minutes becomes 1, so 3600 is formatted with 1 and 1.
                        if (k == 0) k++
                        context.getString(
                            R.string.n_hours_n_minutes_n_seconds_v2,
                            LazyHelper.formatNumber(i),
                            LazyHelper.formatNumber(k)
                        )
                    } else if (k > 0) {
                        // Zero seconds becomes 1, so 120 is formatted with 2 and 1.
                        if (j == 0) j++
                        context.getString(
                            R.string.n_minutes_n_seconds_v2,
                            LazyHelper.formatNumber(k),
                            LazyHelper.formatNumber(j)
                        )
                    } else {
                        // A negative duration reaches this branch still negative, so it is clamped
                        // to 0.
                        context.getString(
                            R.string.n_seconds_v2,
                            LazyHelper.formatNumber(
                                if (j < 0) 0 else j
                            )
                    )
                    }
                }
                else -> {
                }
            }
            // Types 1 to 3 wrap the duration text, while -1 and 5 use fixed strings without it.
            when (callType) {
                2 -> text2 = context.getString(
                    R.string.message_call_outgoing_duration_v2,
                    text3
                )
                1 -> text2 = context.getString(
                    R.string.message_call_incoming_duration_v2,
                    text3
                )
                3 -> text2 = context.getString(
                    R.string.message_call_missed_ringing_duration_v2,
                    text3
                )
                -1 -> text2 =
                    context.getString(R.string.message_call_outgoing_missed_v2)
                5 -> text2 =
                    context.getString(R.string.message_call_reject_missed_v2)
                else -> Log.w("CallMessage", "Unknown call type: $callType")
            }
            text = text2
            textCache[sb] = text
        }
        return text
    }

    override fun readFrom(cursor: Cursor, columns: Message2.MessageColumns) {
        super.readFrom(cursor, columns)
        duration = if (columns.duration >= 0) cursor.getInt(columns.duration) else 0
        // If the column is absent, this defaults to 0, which the preview treats as an unknown
        // type.
        callType = if (columns.content >= 0) cursor.getInt(columns.content) else 0
        priority = if (columns.dataVersion >= 0) cursor.getInt(columns.dataVersion) else 2
    }

    override fun toContentValues(): ContentValues {
        val ret = super.toContentValues()
        ret.put("content", callType)
        ret.put("duration", duration)
        ret.put("data_version", priority)
        return ret
    }

}
