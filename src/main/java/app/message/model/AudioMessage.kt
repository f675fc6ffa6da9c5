/*
 * Models an audio message that extends Message2(3) and holds a content string and a duration.
 * readFrom fills both after the base fields, and toContentValues adds them to the base values.
 */
package app.message.model

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.conversation.LazyHelper
import app.conversation.Message2
import com.oplus.fenlevia.R

class AudioMessage(var content: String?, var duration: Int) : Message2(3) {

    constructor() : this(null, 0)

    override fun getPreviewText(context: Context): String {
        return context.getString(R.string.message_type_audio_v2, LazyHelper.formatSeconds(duration))
    }

    override fun readFrom(cursor: Cursor, columns: Message2.MessageColumns) {
        super.readFrom(cursor, columns)
        duration = if (columns.duration >= 0) cursor.getInt(columns.duration) else 0
        // If the column is missing, content becomes an empty string rather than null, so a loaded
        // message still writes content back.
        content = if (columns.content >= 0) cursor.getString(columns.content) else ""
    }

    override fun toContentValues(): ContentValues {
        val ret = super.toContentValues()
        if(content != null) ret.put("content", content)
        ret.put("duration", duration)
        return ret
    }

}
