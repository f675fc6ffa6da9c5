/*
 * Models a picture message that extends Message2(2), whose content holds a file uri. The message
 * is legal only when that content is non-empty, and readFrom and toContentValues move the uri to
 * and from the content column.
 */
package app.message.model

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.oplus.fenlevia.R
import app.conversation.Message2
import app.fenlevia.util.LogUtils

class PictureMessage(var content: String?) : Message2(2) {

    constructor() : this(null)

    override fun getPreviewText(context: Context): String {
        return context.getString(R.string.message_type_picture_v2)
    }

    override fun isContentLegal(): Boolean {
        val fileUri = content
        val isLegal = (fileUri != null) && fileUri.isNotEmpty()
        if (!isLegal) LogUtils.warn("PictureMessage", "isContentLegal: no file uri!")
        return isLegal
    }

    override fun readFrom(cursor: Cursor, columns: Message2.MessageColumns) {
        super.readFrom(cursor, columns)
        content = if (columns.content >= 0) cursor.getString(columns.content) else ""
    }

    override fun toContentValues(): ContentValues {
        val ret = super.toContentValues()
        // Null content leaves the column out instead of writing a null value.
        content?.let { ret.put("content", it) }
        return ret
    }

}
