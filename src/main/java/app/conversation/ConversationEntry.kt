/*
 * Holds one row of a joined conversation query: the latest message, its sender, the unread count,
 * the sort time, the conversation record and the participant devices. Factory.fromCursor fills an
 * entry using fixed column positions that the companion's init assigns to match columnNames. The
 * getters then derive the device id, address, name, mark and display text from that state.
 * getCurrentSender looks up the sender in SendersCache when needed and stores the result in
 * currentSender, so getParticipantMark and getParticipantName can trigger that lookup.
 */
package app.conversation

import android.content.Context
import android.database.Cursor
import app.fenlevia.util.LogUtils
import app.devicecache.SendersCache

class ConversationEntry {
    @JvmField
    var conversationId: Long = 0
    @JvmField
    var contactInfo: Message2? = null
    @JvmField
    var latestSender: ContactInfo2? = null
    @JvmField
    var unreadCount: Int = 0
    @JvmField
    var sortTimestamp: Long = 0
    @JvmField
    var currentSender: ContactInfo2? = null
    @JvmField
    var conversation: ConversationEntity? = null
    @JvmField
    val participants: ArrayList<DeviceInfo> = ArrayList()

    /**
     * Returns brRealDeviceId only when there is exactly one participant and its id is non-null;
     * with zero or several participants it logs a warning, and in every other case it returns an
     * empty string.
     */
    val participantDeviceId: String
        get() {
            val participantsCount = participants.size
            if (participantsCount == 1) {
                val deviceId = participants[0].brRealDeviceId
                if (deviceId != null) {
                    return deviceId
                }
            } else if (participantsCount > 1) {
                LogUtils.warn("ConversationEntry", "getParticipantDeviceId: 1vN, return empty device id.")
            } else {
                LogUtils.warn("ConversationEntry", "getParticipantDeviceId: no participant, return empty device id.")
            }
            return ""
        }

    /**
     * Reuses the stored sender only while its id equals conversation.changedSenderId. Otherwise
     * the id falls back to latestSender's id when changedSenderId is 0 or the conversation is
     * null, and the SendersCache result replaces currentSender. For example, changedSenderId 0
     * with latestSender id 7 looks up sender 7.
     */
    fun getCurrentSender(): ContactInfo2? {
        val cs = currentSender
        if (cs != null && cs.id == conversation?.changedSenderId) {
            return currentSender
        }

        var currentRemoteSenderId = conversation?.changedSenderId ?: 0L
        if (currentRemoteSenderId == 0L) {
            currentRemoteSenderId = latestSender?.id ?: 0L
            LogUtils.warn("ConversationEntry", "getCurrentSender: changedSenderId is 0, use latestSender id.")
        }
        currentSender = SendersCache.getSenderById(currentRemoteSenderId)
        LogUtils.debug("ConversationEntry", "getCurrentSender: currentRemoteSenderId: $currentRemoteSenderId, currentSender: $currentSender")
        return currentSender
    }

    /**
     * Same selection as participantDeviceId, but returns the participant's deviceId instead of
     * brRealDeviceId.
     */
    fun getParticipantAddress(): String {
        val participantsCount = participants.size
        if (participantsCount == 1) {
            val deviceId = participants[0].deviceId
            if (deviceId != null) {
                return deviceId
            }
        } else if (participantsCount > 1) {
            LogUtils.warn("ConversationEntry", "getParticipantDeviceId: 1vN, return empty device id.")
        } else {
            LogUtils.warn("ConversationEntry", "getParticipantDeviceId: no participant, return empty device id.")
        }
        return ""
    }

    /**
     * Gives a mark only for one-participant conversations whose sender resolves; the sender's
     * stranger flag chooses the mark, otherwise the result is empty.
     */
    fun getParticipantMark(context: Context): String {
        var participantMark = ""

        val participantsCount = participants.size
        if (participantsCount == 1) {
            getCurrentSender()?.let {
                participantMark = ContactInfo2.getMark(context, it.isStranger())
            }
        } else {
            LogUtils.warn(
                "ConversationEntry",
                "getParticipantMark: count: $participantsCount, return empty mark.")
        }
        return participantMark
    }

    /**
     * With one participant, it uses the sender's name unless the sender is missing or a stranger,
     * in which case it uses the device name. With several participants it uses the conversation
     * name, which may be null. With none it returns an empty string.
     */
    fun getParticipantName(): String? {
        var participantName: String? = ""

        val participantsCount = participants.size
        if (participantsCount == 1) {
            val sender = getCurrentSender()
            participantName = if (sender != null && !sender.isStranger()) {
                sender.name
            } else {
                participants[0].deviceName
            }
        } else if (participantsCount > 1) {
            participantName = conversation?.name
        } else {
            LogUtils.warn("ConversationEntry", "getParticipantName: no participant, return empty name.")
        }

        return participantName
    }

    /**
     * Shows the draft content when hasSubject is true, otherwise the latest message's preview
     * text, and returns an empty string when either source is missing.
     */
    fun getDisplayName(context: Context): String {
        var displayName = ""
        if (hasSubject()) {
            val draftContent = conversation ?: return displayName
            displayName = draftContent.draftContent ?: return displayName
        } else {
            val message = contactInfo ?: return displayName
            displayName = message.getPreviewText(context)
        }
        return displayName
    }

    /**
     * True only for conversation type 1 with non-empty draft content.
     */
    fun hasSubject(): Boolean {
        conversation?.let {
            if (it.type == 1) {
                if (it.draftContent?.isNotEmpty() == true) {
                    return true
                }
            }
        }
        return false
    }



    object Factory {

        /**
         * Reads one row whose layout must match columnNames, using the column positions set in the
         * companion's init.
         */
        @JvmStatic
        fun fromCursor(cursor: Cursor): ConversationEntry {
            val conversationEntry = ConversationEntry()
            conversationEntry.contactInfo =
                Message2.MessageFactory.fromCursor(cursor, messageColumns)
            conversationEntry.latestSender =
                ContactInfo2.fromCursor(cursor, senderColumns)
            // Replaces the parsed sender with the shared unknownSender object when contactsId and
            // normalizedNumber both match and unknownSender has a positive id, so callers get the
            // cached instance.
            val unknownSender = SendersCache.unknownSender
            if (conversationEntry.latestSender?.contactsId == unknownSender.contactsId
                && conversationEntry.latestSender?.normalizedNumber ==
                    unknownSender.normalizedNumber
                && unknownSender.id > 0) {
                conversationEntry.latestSender = unknownSender
            }

            val conversation = ConversationEntity()
            conversation.id = cursor.getLong(conversationColumns.id)
            conversation.name = cursor.getString(conversationColumns.name)
            // the icon uri is read but not stored
            cursor.getString(conversationColumns.iconUri)
            conversation.type = cursor.getInt(conversationColumns.type)
            conversation.draftType = cursor.getInt(conversationColumns.draftType)
            conversation.draftContent = cursor.getString(conversationColumns.draftContent)
            conversation.changedSenderId = cursor.getLong(conversationColumns.changedSenderId)

            conversationEntry.conversation = conversation
            conversationEntry.conversationId = conversation.id
            // Positions 4 and 5 are c_unread_count and c_sort_timestamp in columnNames and have no
            // column holder, so they are read by literal index.
            conversationEntry.unreadCount = cursor.getInt(4)
            conversationEntry.sortTimestamp = cursor.getLong(5)

            // Each row adds exactly one participant, so an entry built here has one participant.
            conversationEntry.participants.add(
                DeviceInfo.Companion.DeviceFactory.fromCursor(cursor, participantColumns))

            return conversationEntry
        }
    }

    companion object {
        /**
         * The order of this array defines every index used in init and the literals 4 and 5;
         * moving an entry means updating those positions too.
         */
        @JvmField
        val columnNames: Array<String> = arrayOf("c_id", "c_type", "c_name", "c_icon_uri",
            "c_unread_count", "c_sort_timestamp", "c_draft_type", "c_draft_content", "m_id", "m_content", "m_type", "m_status",
            "m_read", "m_duration", "p_id", "p_device_id",
            "p_name", "p_name_2", "p_rule", "p_br_real_device_id", "s_id", "s_contacts_id",
            "s_normalized_number", "s_name", "s_photo_uri", "s_rule", "c_changed_sender_id"
        )

        @JvmField
        val messageColumns = Message2.MessageColumns()
        @JvmField
        val conversationColumns = ConversationEntity.Columns()
        @JvmField
        val participantColumns = DeviceInfo.DeviceColumns()
        @JvmField
        val senderColumns = ContactInfo2.Columns()

        /**
         * Each index is the entry's position in columnNames, for example changedSenderId 26 is the
         * last entry, c_changed_sender_id.
         */
        init {
            conversationColumns.id = 0
            conversationColumns.type = 1
            conversationColumns.name = 2
            conversationColumns.iconUri = 3
            conversationColumns.draftType = 6
            conversationColumns.draftContent = 7
            conversationColumns.changedSenderId = 26

            messageColumns.id = 8
            messageColumns.content = 9
            messageColumns.type = 10
            messageColumns.state = 11
            messageColumns.read = 12
            messageColumns.duration = 13

            participantColumns.id = 14
            participantColumns.deviceId = 15
            participantColumns.deviceName = 16
            participantColumns.deviceName2 = 17
            participantColumns.interactionRule = 18
            participantColumns.brRealDeviceId = 19

            senderColumns.id = 20
            senderColumns.contactsId = 21
            senderColumns.normalizedNumber = 22
            senderColumns.name = 23
            senderColumns.photoUri = 24
            senderColumns.rule = 25
        }
    }
}
