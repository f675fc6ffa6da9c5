/*
 * Serves as the base for chat message rows: MessageFactory reads the type column, creates the
 * matching subclass and lets readFrom fill the shared fields from the cursor. Writes go the other
 * way through toContentValues. The columns object passed in decides which cursor positions are
 * read, and COLUMN_INDEXES matches the COLUMNS projection. isPending and hasSendError classify
 * failed outgoing messages from source, state and resultCode. getErrorMessage turns the same
 * result codes into user-facing text.
 */
package app.conversation

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.message.model.AudioMessage
import app.message.model.CallMessage
import app.message.model.PictureMessage
import app.message.model.TextMessage
import com.oplus.fenlevia.R

// Base message entity
open class Message2(
    val type: Int
) : MessageItem {
    var id = 0L
    var conversationId = 0L
    var source = 0
    var timestamp = 0L
    var state = 0
    var read = 0
    var senderId = 0L
    var resultCode = 0
    var priority = 2
    var maxLength = 100

    // A negative column index leaves the field at its zero value
    open fun readFrom(cursor: Cursor, columns: MessageColumns) {
        // type is not read here; it comes from the constructor, chosen by the factory from the
        // type column.
        id = if (columns.id >= 0) cursor.getLong(columns.id) else 0L
        conversationId = if (columns.conversationId >= 0) cursor.getLong(columns.conversationId) else 0L
        timestamp = if (columns.timestamp >= 0) cursor.getLong(columns.timestamp) else 0L
        state = if (columns.state >= 0) cursor.getInt(columns.state) else 0
        read = if (columns.read >= 0) cursor.getInt(columns.read) else 0
        source = if (columns.source >= 0) cursor.getInt(columns.source) else 0
        resultCode = if (columns.resultCode >= 0) cursor.getInt(columns.resultCode) else 0
        senderId = if (columns.senderId >= 0) cursor.getLong(columns.senderId) else 0L
    }

    /**
     * Override members stay open in Kotlin, so subclasses can hide themselves by returning false.
     */
    override fun isDisplayable(): Boolean {
        return true
    }

    /**
     * Both preview methods return an empty string unless a subclass overrides them.
     */
    open fun getPreviewText(context: android.content.Context): String {
        return ""
    }

    open fun getPreview(context: FragmentActivity): String {
        return ""
    }

    /**
     * conversationId, timestamp and senderId are written only when positive, while source, type,
     * state and read are always written and id never is; a fresh message with timestamp 0 gives
     * just the four always-written keys.
     */
    open fun toContentValues(): ContentValues {
        return ContentValues().apply {
            if (conversationId > 0) put("conversation_id", conversationId)
            if (timestamp > 0) put("timestamp", timestamp)
            if (senderId > 0) put("sender_id", senderId)
            put("source", source)
            put("type", type)
            put("state", state)
            put("read", read)
        }
    }

    /**
     * For example, source 0, state -1 and resultCode -4 gives true. The codes checked are exactly
     * those getErrorMessage has text for.
     */
    fun hasSendError(): Boolean {
        return isPending() && (resultCode == -3 || resultCode == -4 || resultCode == -11)
    }

    fun isPending(): Boolean {
        return source == 0 && state == -1
    }

    // Cursor column indices; -1 means the column is not present
    class MessageColumns {
        var id = -1
        var conversationId = -1
        var content = -1
        var type = -1
        var timestamp = -1
        var state = -1
        var read = -1
        var duration = -1
        var dataVersion = -1
        var source = -1
        var resultCode = -1
        var senderId = -1
    }

    companion object {
        @JvmField
        val COLUMNS = arrayOf(
            "_id",
            "conversation_id",
            "content",
            "type",
            "timestamp",
            "state",
            "read",
            "duration",
            "source",
            "result_code",
            "sender_id",
            "data_version"
        )

        // Indices matching the order of COLUMNS
        val COLUMN_INDEXES = MessageColumns().apply {
            id = 0
            conversationId = 1
            content = 2
            type = 3
            timestamp = 4
            state = 5
            read = 6
            duration = 7
            source = 8
            resultCode = 9
            senderId = 10
            dataVersion = 11
        }

        var nextId = 0L
    }

    object MessageFactory {
        fun fromCursor(cursor: Cursor, columns: MessageColumns): Message2? {
            val typeIndex = columns.type
            // Index 0 is rejected as well as -1, so the type column must not come first in the
            // projection; COLUMN_INDEXES puts it at 3.
            if (typeIndex <= 0) {
                Log.w("Message", "Build: Type column index NOT specified!")
                return null
            }

            val typeId = cursor.getInt(typeIndex)
            var message: Message2? = null

            // An unknown type id is logged and leaves message null, so null is returned without
            // reading any other column.
            when (typeId) {
                0 -> message = CallMessage()
                1 -> message = TextMessage()
                2 -> message = PictureMessage()
                3 -> message = AudioMessage()
                else -> Log.w("Message", "Build: Unknown type: $typeId")
            }

            // This dispatches to the subclass's readFrom, which may read columns beyond the shared
            // ones.
            message?.readFrom(cursor, columns)
            return message
        }

        @JvmStatic
        fun getErrorMessage(resultCode: Int, context: android.content.Context): String? {
            // Any other code, including 0, gives null, so callers should show text only when the
            // result is non-null.
            return when (resultCode) {
                -3 -> context.getString(R.string.counterpart_not_contact_cannot_chat_v2)
                -4 -> context.getString(R.string.counterpart_out_of_range_cannot_chat_v2)
                -11 -> context.getString(R.string.cannot_send_in_calling)
                else -> null
            }
        }
    }
}
