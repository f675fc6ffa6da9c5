/*
 * Carries one sender row between the database and code. getColumns gives the projection,
 * getCursorColumns the matching indices 0 to 5, fromCursor reads back only the columns whose index
 * is set, and toContentValues writes every field except id. format normalizes numbers through the
 * platform's PhoneNumberUtils with a fallback the caller chooses, and isChanged compares only
 * contact data. Several members are aliases that read or write the same backing field.
 */
package app.conversation

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.telephony.PhoneNumberUtils
import com.oplus.fenlevia.R

/**
 * A row of the senders table: a normalized phone number and, when the number belongs to a
 * contact, that contact's id, name and photo. "no-num" stands for a sender without a number.
 */
class ContactInfo2 {
    /**
     * Row id read from _id; it stays 0 until fromCursor sets it, and toContentValues never writes
     * it.
     */
    var id = 0L
    var number: String? = null
    /**
     * The only test of contact status: a positive id is a contact, while 0 (the default) or a
     * negative id is a stranger.
     */
    var contactsId = 0L
    var fullName: String? = null
    var photoUri: String? = null
    var interactionRule = 0

    // The same fields under the names the callers read them by
    var contactId: Long
        get() = contactsId
        set(value) { contactsId = value }
    var lastUpdateTime: Long
        get() = contactsId
        set(value) { contactsId = value }
    var displayName: String?
        get() = fullName
        set(value) { fullName = value }
    var name: String?
        get() = fullName
        set(value) { fullName = value }
    val contactName: String? get() = fullName
    val alias: String? get() = photoUri
    var department: String?
        get() = number
        set(value) { number = value }
    val normalizedNumber: String? get() = number
    val senderId: Long get() = id

    fun isContact(): Boolean = contactsId > 0

    fun isStranger(): Boolean = !isContact()

    /**
     * A contact whose full_name is null or empty is not valid, and no stranger is.
     */
    fun isValid(): Boolean = isContact() && !fullName.isNullOrEmpty()

    /**
     * Null fields are stored as SQL NULL, so writing these values clears the matching columns.
     */
    fun toContentValues(): ContentValues = ContentValues().apply {
        put("normalized_number", number)
        put("contacts_id", contactsId)
        put("full_name", fullName)
        put("photo_uri", photoUri)
        put("interaction_rule", interactionRule)
    }

    override fun toString(): String = "ContactInfo2(id=$id, contactsId=$contactsId)"

    // Cursor column indices; -1 means the column is not present
    class Columns(
        var id: Int = -1,
        var contactsId: Int = -1,
        var normalizedNumber: Int = -1,
        var name: Int = -1,
        var photoUri: Int = -1,
        var rule: Int = -1
    )

    object Factory {
        @JvmStatic
        fun create(number: String?, defaultValue: String): String = format(number, defaultValue)
    }

    object NumberUtils {
        @JvmStatic
        fun normalize(number: String?, defaultValue: String): String = format(number, defaultValue)
    }

    companion object {
        private val COLUMNS = arrayOf(
            "_id", "contacts_id", "normalized_number", "full_name", "photo_uri", "interaction_rule"
        )
        /**
         * Indices follow the order of COLUMNS, so a cursor queried with getColumns() reads
         * correctly with these.
         */
        private val CURSOR_COLUMNS = Columns(0, 1, 2, 3, 4, 5)

        @JvmStatic
        fun getColumns(): Array<String> = COLUMNS

        @JvmStatic
        fun getCursorColumns(): Columns = CURSOR_COLUMNS

        @JvmStatic
        fun fromCursor(cursor: Cursor, columns: Columns): ContactInfo2 = ContactInfo2().apply {
            // Each column is read only if its index is 0 or more; unread fields keep their
            // defaults, so a narrower projection gives a partly filled object.
            if (columns.id >= 0) id = cursor.getLong(columns.id)
            if (columns.contactsId >= 0) contactsId = cursor.getLong(columns.contactsId)
            if (columns.normalizedNumber >= 0) number = cursor.getString(columns.normalizedNumber)
            if (columns.name >= 0) fullName = cursor.getString(columns.name)
            if (columns.photoUri >= 0) photoUri = cursor.getString(columns.photoUri)
            if (columns.rule >= 0) interactionRule = cursor.getInt(columns.rule)
        }

        /** The normalized form of a phone number, or defaultValue when there is none. */
        @JvmStatic
        fun format(number: String?, defaultValue: String): String {
            // Null or empty returns defaultValue without calling the platform.
            if (number.isNullOrEmpty()) return defaultValue
            // normalizeNumber drops separators, so "+1 555-0100" becomes "+15550100"; a null or
            // empty result, as "--" gives, also falls back to defaultValue.
            return PhoneNumberUtils.normalizeNumber(number).takeUnless { it.isNullOrEmpty() } ?: defaultValue
        }

        @JvmStatic
        fun normalizePhoneNumber(number: String?, defaultValue: String): String = format(number, defaultValue)

        @JvmStatic
        fun getSimSlotString(number: String?, defaultValue: String): String = format(number, defaultValue)

        /** True when the contact data of the two senders differ. */
        @JvmStatic
        fun isChanged(old: ContactInfo2, new: ContactInfo2): Boolean =
            old.contactsId != new.contactsId || old.fullName != new.fullName || old.photoUri != new.photoUri

        @JvmStatic
        fun isInfoChanged(old: ContactInfo2, new: ContactInfo2): Boolean = isChanged(old, new)

        /** The stranger mark shown beside a sender that is not a contact. */
        @JvmStatic
        fun getMark(context: Context, isStranger: Boolean): String =
            if (isStranger) context.getString(R.string.nl_list_flag_stranger) else ""

        @JvmStatic
        fun getSubtitle(context: Context, isStranger: Boolean): String = getMark(context, isStranger)
    }
}
