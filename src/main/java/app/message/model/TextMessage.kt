/*
 * Models a text message that extends Message2(1), whose content serves directly as both previews,
 * with null shown as an empty string.
 */
package app.message.model

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.fragment.app.FragmentActivity
import app.conversation.Message2
import app.fenlevia.util.LogUtils

class TextMessage(var content: String?) : Message2(1) {

    constructor() : this(null)

    override fun getPreview(context: FragmentActivity): String {
        return content ?: ""
    }

    override fun getPreviewText(context: Context): String {
        return content ?: ""
    }

    override fun isContentLegal(): Boolean {
        val length = content?.length ?: 0
        // Null content counts as length 0, so legal text has 1 to 200 characters.
        val isLegal = (1 <= length && length < 201)
        if (!isLegal) LogUtils.warn("TextMessage", "isContentLegal: length: $length")
        return isLegal
    }

    override fun readFrom(cursor: Cursor, columns: Message2.MessageColumns) {
        super.readFrom(cursor, columns)
        // Unlike the other message types, a missing column gives null here, and toContentValues
        // then puts null for content.
        content = if (columns.content >= 0) cursor.getString(columns.content) else null
    }

    override fun toContentValues(): ContentValues {
        val ret = super.toContentValues()
        ret.put("content", content)
        return ret
    }

}
