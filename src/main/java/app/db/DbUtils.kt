/*
 * Reads and writes the messaging data behind ObnoNixUris (messages, conversations, participants,
 * senders and their link tables) through the ContentResolver, and looks up phone numbers in the
 * system contacts. The main write path is insertMessage1V1: it resolves or creates the participant
 * (ParticipantsCache, then the participants table), the sender (SendersCache, the senders table,
 * then contacts) and the conversation, and only then inserts the message. Ids found along the way
 * are written back into the DeviceInfo, ContactInfo2 and Message2 objects the caller passed in,
 * and the two caches are updated after each insert. Nearly every method wraps provider calls in
 * runCatching, logs failures, and returns 0, null, false or an empty list instead of throwing.
 * Multi-row updates and deletes are built as ContentProviderOperation lists and handed to
 * applyBatchInChunks.
 */
package app.db

import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.fenlevia.network.ObnoNixUris.ConversationParticipantsEntriesUris
import app.fenlevia.network.ObnoNixUris.ConversationParticipantsUris
import app.fenlevia.network.ObnoNixUris.ConversationsEntriesUris
import app.fenlevia.network.ObnoNixUris.ConversationsUris
import app.fenlevia.network.ObnoNixUris.MessagesUris
import app.fenlevia.network.ObnoNixUris.ParticipantsUris
import app.fenlevia.network.ObnoNixUris.SendersUris
import app.fenlevia.util.LogUtils
import app.conversation.ContactInfo2
import app.conversation.ConversationEntry
import app.conversation.ConversationParticipantInserter
import app.conversation.DeviceInfo
import app.conversation.Message2
import app.conversation2.FenleViaApp
import app.devicecache.ParticipantsCache
import app.devicecache.SendersCache
import app.provider.applyBatchInChunks

@SuppressLint("Range")
object DbUtils {

    /**
     * The projection order matters: querySenderInfo reads the contact id at index 0, the name at
     * 1, the photo at 2, the number at 3 and the normalized number at 4, so reordering these
     * breaks it.
     */
    val senderInfoColumns = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
    )

    /**
     * Returns the id of the type 1 conversation linked to this participant, creating the
     * conversation and its participant link when none exists; 0 means nothing was found or
     * inserted, or an exception was logged.
     */
    fun insertConversationIfNeeded(context: Context, participantId: Long): Long {
        var conversationId = 0L;
        // Provider exceptions are logged in onFailure, and whatever conversationId holds at that
        // point, possibly 0, is returned.
        runCatching {
            context.contentResolver.query(
                ConversationParticipantsEntriesUris.CONVERSATION_PARTICIPANTS_ENTRIES_URI,
                arrayOf("conversation_id"),
                "participants_id=$participantId AND c_type=1",
                null,
                null
            )?.use {
                // Only the first row is used, so if several type 1 conversations list this
                // participant, the provider's first row wins.
                conversationId = if (it.moveToFirst()) {
                    it.getLong(0)
                } else {
                    0
                }
            }
            if (conversationId != 0L) {
                // return@runCatching leaves only the lambda, so an existing id skips the inserts
                // and goes straight to the final return.
                return@runCatching
            }
            // if conversation doesn't exists, create it
            val insertConversationUri = context.contentResolver.insert(
                ConversationsUris.CONVERSATIONS_URI,
                ContentValues().apply {
                    put("type", 1)
                    // A participantId of 0 or less still creates a conversation, just without the
                    // participant_id column, and that id is still handed to the inserter below.
                    if (participantId > 0) {
                        put("participant_id", participantId)
                    }
                })
            // The new row id is parsed from the last path segment of the returned URI; a null URI
            // leaves 0.
            conversationId = insertConversationUri?.let {
                ContentUris.parseId(it)
            } ?: 0

            if (conversationId > 0) {
                // The link row needs the new conversation id, so it can only be written after the
                // conversation insert succeeds.
                val conversationParticipantInserter = ConversationParticipantInserter().apply {
                    this.conversationId = conversationId
                    participantIds.add(participantId)
                }
                LogUtils.debug(TAG, "conversation-participant: $conversationId, $participantId")
                conversationParticipantInserter.insertParticipants(context)

            } else {
                LogUtils.warn(TAG, "insertMessages1V1: illegal conversationId id!")
            }
        }.onFailure {
            LogUtils.warn(TAG, "insertConversationIfNeed: exception: $it")
        }

        return conversationId
    }

    // insert a 1V1 message, creating participant, sender and conversation when missing
    fun insertMessage1V1(
        context: Context,
        message: Message2,
        participant: DeviceInfo,
        senderInfo: ContactInfo2,
        callback: ((uri: Uri?) -> Unit)?
    ): Boolean {

        // Each id is resolved only when it is 0 or less, so callers that already pass stored ids
        // skip those lookups.
        var participantId = participant.id
        var conversationId = message.conversationId
        var senderId = senderInfo.id
        var insertedUri: Uri? = null

        // runCatching is inline, so the return false statements inside it exit insertMessage1V1
        // itself, not just the lambda.
        runCatching {
            // Get or create the participant, sender
            if (participant.id <= 0) {
                // message.source == 1 is passed as isLocalNotify, which lets saveParticipant
                // refresh the stored device names of a cached participant.
                participantId =
                    saveParticipant(
                        context, participant, message.source == 1
                    )
                // The resolved id is written back into the caller's DeviceInfo before it is
                // checked, so a 0 from a failed lookup is visible to the caller too.
                participant.id = participantId
                if (participantId <= 0) {
                    return false
                }
            }
            if (senderInfo.id <= 0) {
                senderId = getOrInsertSenderId(context, senderInfo)
                // As with the participant, the sender id is stored on the caller's object before
                // it is validated.
                senderInfo.id = senderId
                if (senderId <= 0) {
                    return false
                }
            }

            if (conversationId <= 0) {
                conversationId = insertConversationIfNeeded(context, participantId)
                if (conversationId <= 0) {
                    LogUtils.warn(TAG, "insertMessages1V1: illegal conversationId id!")
                    return false
                }
            }

            // The ids must be set before toContentValues is called so that the inserted row points
            // at the resolved sender and conversation.
            message.senderId = senderInfo.id
            message.conversationId = conversationId

            insertedUri = context.contentResolver.insert(
                MessagesUris.MESSAGES_URI, message.toContentValues()
            )
            // update id first, then call back
            var messageId = 0L
            // The message id is set before the callback runs; a null URI leaves message.id
            // untouched and messageId at 0.
            insertedUri?.let {
                messageId = ContentUris.parseId(it)
                message.id = messageId
            }

            LogUtils.debug(
                TAG,
                "insertMessages1V1: $participantId, $conversationId, $senderId, $messageId,  ${participant.deviceId}"
            )

            // The callback runs even when the URI is null. An exception thrown by the callback
            // lands in onFailure, which makes the method return false even though the row was
            // already inserted.
            callback?.invoke(insertedUri)

        }.onFailure {
            LogUtils.warn(TAG, "insertMessages1V1: exception: $it")
            return false
        }

        return insertedUri != null
    }

    /**
     * Resolves the participant id for a device id: ParticipantsCache first, then the participants
     * table, and a new row when both miss. An empty device id or a failed insert yields 0. It
     * catches no exceptions itself; the runCatching in insertMessage1V1 handles them.
     */
    private fun saveParticipant(context: Context, participant: DeviceInfo, isLocalNotify: Boolean): Long {
        if (TextUtils.isEmpty(participant.deviceId)) {
            LogUtils.warn(TAG, "insertMessages1V1: no participant deviceId!")
            return 0
        }
        val cache = ParticipantsCache.devicesCache
        val cached = cache[participant.deviceId!!]
        // A cached entry whose id is 0 or less falls through to the insert below, just like a
        // miss.
        var participantId = if (cached != null) {
            cached.id
        } else {
            getParticipantIdByDeviceId(context, participant.deviceId!!)
        }
        LogUtils.debug(
            TAG,
            "Get participant from cache: ${participant.deviceId}, participantId: $participantId, p: $cached"
        )

        if (participantId <= 0) {
            // insert new participant
            val inserted = context.contentResolver.insert(
                ParticipantsUris.PARTICIPANTS_URI,
                ContentValues().apply {
                    if (participant.deviceId != null) {
                        put("device_id", participant.deviceId)

                        val dn = participant.deviceName
                        if (dn != null) {
                            put("device_name", dn)
                        }

                        val secondName = participant.deviceName2
                        if (secondName != null) {
                            put("device_name_2", secondName)
                        }

                        put("interaction_rule", participant.interactionRule)

                        // When no real device id is known, the literal "tmp" is stored;
                        // updateParticipantInfo treats "tmp" like an empty value and replaces it
                        // once a real id arrives. The short MAC hash is written only together with
                        // a real id.
                        if (TextUtils.isEmpty(participant.brRealDeviceId)) {
                            Log.e("Participant", "brRealDeviceId UNSET!")
                            put(
                                "br_real_device_id", "tmp"
                            )
                        } else {
                            put(
                                "br_real_device_id", participant.brRealDeviceId
                            )
                            put(
                                "br_short_mac_hash", DeviceInfo.Companion.DeviceFactory.shortMacHash(participant.brRealDeviceId!!)
                            )
                        }
                    } else {
                        Log.e("Participant", "Device id UNSET!")
                    }
                })

            if (inserted != null) {
                participantId = ContentUris.parseId(inserted)
                participant.id = participantId
                // The cache, keyed by device id, stores the caller's own DeviceInfo object, which
                // now carries the new id.
                cache[participant.deviceId!!] = participant
            }
        } else if (isLocalNotify && cached != null) {
            // TextUtils.equals treats two nulls as equal, so only a real change triggers a write.
            // Example: cached ("Pad", null) and incoming ("Pad", null) means no update; incoming
            // ("Pad 2", null) updates the row.
            val hasDeviceNameChanged =
                !TextUtils.equals(participant.deviceName, cached.deviceName)
                        || !TextUtils.equals(participant.deviceName2, cached.deviceName2)
            if (hasDeviceNameChanged) {
                context.contentResolver.update(
                    ContentUris.withAppendedId(ParticipantsUris.PARTICIPANTS_URI, participantId),
                    ContentValues().apply {
                        // Both name columns are written even when null, so a null incoming name
                        // clears the stored one.
                        put("device_name", participant.deviceName)
                        put("device_name_2", participant.deviceName2)
                    }, null, null
                )
                // The cache entry is replaced so the next comparison is made against the names
                // just stored.
                cache[participant.deviceId!!] = participant
            }
            LogUtils.info(
                TAG,
                "Update participant info, hasDeviceNameChanged: $hasDeviceNameChanged"
            )
        }

        // Written back on every path, including the 0 from a failed insert.
        participant.id = participantId
        if (participantId <= 0) {
            LogUtils.warn(TAG, "insertMessages1V1: illegal participant id!")
        }

        return participantId
    }

    /**
     * Resolves the sender id for a contact by phone number, using SendersCache first and then
     * querySenderIdByNumber, which may insert the sender row. The caller stores the result on
     * senderInfo.
     */
    private fun getOrInsertSenderId(
        context: Context, senderInfo: ContactInfo2
    ): Long {

        val senderId =
            if (TextUtils.isEmpty(senderInfo.number)) {
                // An empty number maps to the shared SendersCache.unknownSender, whose id is
                // resolved once and then kept on that shared object.
                val unknown = SendersCache.unknownSender
                if (unknown.id <= 0) {
                    unknown.id = querySenderIdByNumber(context, unknown)
                }
                LogUtils.warn(TAG, "Should not reach here!")
                unknown.id
            } else {
                val sender = SendersCache.getSenderByNumber(senderInfo.number!!)
                // A missing cache entry and an entry with an id of 0 or less are both treated as a
                // miss.
                if ((sender?.id ?: 0) <= 0) {
                    // For the literal "no-num" the contacts lookup is skipped, but the
                    // senders-table lookup and the insert in querySenderIdByNumber still run.
                    if (senderInfo.number != "no-num") {
                        fillSenderInfoByNumber(context, senderInfo)
                    }
                    querySenderIdByNumber(context, senderInfo)
                } else {
                    sender!!.id
                }
            }
        if (senderId <= 0) {
            LogUtils.warn(TAG, "insertMessages1V1: illegal sender id!")
        }

        return senderId
    }

    @JvmStatic
    fun markConversationAsRead(context: Context, conversationId: Long) {
        val values = ContentValues(1)
        values.put("read", 0)
        val count = updateMessages(
            context,
            values, "conversation_id" + "=" + conversationId + " AND "
                    + "read" + "=1"
        )

        LogUtils.info(TAG, "markAllMessagesInConversationHasRead: success, count: $count")
    }

    @SuppressLint("Range")
    private fun getParticipantIdByDeviceId(context: Context, deviceId: String): Long {
        var participantId = 0L
        runCatching {
            val participantCursor = context.contentResolver.query(
                ParticipantsUris.PARTICIPANTS_URI, arrayOf(
                    "_id", "br_real_device_id"
                ), "device_id=?", arrayOf(deviceId), null
            )
            participantCursor?.use {
                if (it.moveToFirst()) {
                    participantId = it.getLong(0)
                }
            }
        }.onFailure {
            LogUtils.warn(TAG, "queryParticipantIdByDeviceId: exception: $it")
        }

        return participantId
    }

    /**
     * Looks up the sender id by phone number, inserting the sender when it is not stored yet.
     */
    fun querySenderIdByNumber(context: Context, sender: ContactInfo2): Long {
        var senderId = 0L
        runCatching {
            // 号码为空，直接返回
            if (TextUtils.isEmpty(sender.number)) {
                return@runCatching // return value is 0
            }
            //查询sender表中是否含有此电话号码
            val senderCursor = context.contentResolver.query(
                SendersUris.SENDERS_URI,
                arrayOf("_id"), "normalized_number=?", arrayOf(sender.number!!), null
            )
            // The number is compared as given against normalized_number, so a number stored in
            // another form does not match and goes on to be inserted below.
            senderId = senderCursor?.use {
                if (it.moveToFirst()) {
                    it.getLong(0)
                } else {
                    0
                }
            } ?: 0

            if (senderId == 0L) {
                val contactNumbers = HashSet<String>()
                contactNumbers.add(sender.number!!)
                // Name, contact id and photo are copied only when a phone entry matches; otherwise
                // the sender is inserted with the fields it already had.
                querySenderInfo(context, contactNumbers) { num, contactInfo ->
                    if (contactInfo != null) {
                        sender.displayName = contactInfo.displayName
                        sender.contactId = contactInfo.contactId
                        sender.photoUri = contactInfo.photoUri
                    }
                }
                // After a successful insert the sender is cached under its number, so
                // getOrInsertSenderId finds it next time; a null URI leaves senderId at 0 and
                // caches nothing.
                val inserted = context.contentResolver.insert(SendersUris.SENDERS_URI, sender.toContentValues())
                if (inserted != null) {
                    senderId = ContentUris.parseId(inserted)
                    sender.id = senderId
                    SendersCache.setSender(sender.number!!, sender)
                }
            }
        }.onFailure {
            LogUtils.warn(TAG, "querySenderIdByNumber: exception: $it")
        }

        return senderId
    }

    /**
     * Copies the display name, contact id and photo URI from the device contacts into the given
     * sender, matched by its number; an empty number or no match leaves it unchanged, and errors
     * are only logged.
     */
    fun fillSenderInfoByNumber(context: Context, sender: ContactInfo2) {
        runCatching {
            if (!TextUtils.isEmpty(sender.number)) {
                val contactNumbers = HashSet<String>()
                contactNumbers.add(sender.number!!)
                querySenderInfo(context, contactNumbers) { _, contactInfo ->
                    if (contactInfo != null) {
                        sender.displayName = contactInfo.displayName
                        sender.contactId = contactInfo.contactId
                        sender.photoUri = contactInfo.photoUri
                    }
                }

                // The number and the name are masked before logging.
                LogUtils.debug(
                    TAG, "fillSenderInfoByNumber: " + "number: " + LogUtils.maskString(sender.number)
                            + ", name: " + LogUtils.maskString(sender.displayName) + ", contactId: " + sender.contactId + ", icon: " + sender.photoUri
                )
            }
        }.onFailure {
            LogUtils.warn(TAG, "fillSenderInfoByNumber: exception: $it")
        }
    }
    /**
     * 以查询系统电话本
     *
     */
    fun querySenderInfo(context: Context, numbers: HashSet<String>, insertSender: (String, ContactInfo2?) -> Unit) {
        // The callback is called once per input number at most: with contact data when a phone row
        // matches, or with null afterwards. An exception partway through skips the null reports.
        runCatching {
            if (!numbers.isNullOrEmpty()) {
                val t = System.currentTimeMillis()

                var selection = "${ContactsContract.CommonDataKinds.Phone.MIMETYPE}='${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}'"
                var selectionArgs: Array<String>? = null

                // With exactly one number the provider filters by NUMBER or NORMALIZED_NUMBER.
                // With more numbers only the MIME type filter applies, so every phone row is
                // scanned and matched here in memory.
                if (numbers.size == 1) {
                    val field =
                        "${selection} AND (${ContactsContract.CommonDataKinds.Phone.NUMBER}=? OR ${ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER}=?)"
                    selectionArgs = arrayOf(numbers.first(), numbers.first())
                    selection = field
                }

                // Works on a copy so the caller's set is untouched; numbers are removed as they
                // match, and the scan stops once the copy is empty.
                val remainNumbers = HashSet<String>(numbers)
                context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    senderInfoColumns,
                    selection,
                    selectionArgs,
                    "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} ASC"
                )?.use { cursor ->
                    var found = 0
                    // Rows arrive sorted by contact id ascending, so when several contacts share a
                    // number, the lowest contact id is the one reported.
                    while (remainNumbers.isNotEmpty() && cursor.moveToNext()) {
                        var number = cursor.getString(3)
                        var normalizedNumber = cursor.getString(4)

                        val hit1 = remainNumbers.contains(number)
                        val hit2 = remainNumbers.contains(normalizedNumber)
                        if (hit1 || hit2) {

                            val contactId = cursor.getLong(0)
                            val name = cursor.getString(1)
                            val photoUri = if (cursor.isNull(2)) null else cursor.getString(2)

                            val contactInfo = ContactInfo2().apply {
                                displayName = name
                                this.contactId = contactId
                                this.photoUri = photoUri
                            }

                            // When only the normalized form matched, that form is removed and
                            // reported. Example: set {n}, row NUMBER m, NORMALIZED_NUMBER n gives
                            // hit1 false and hit2 true, so n is removed and reported. If both
                            // forms are in the set, only the raw one is removed.
                            if (!hit1) {
                                number = normalizedNumber
                            }
                            // remove for better performance
                            remainNumbers.remove(number)
                            insertSender(number, contactInfo)
                            found++
                        }
                    }

                    LogUtils.debug(
                        TAG,
                        "querySenderInfo: count: ${cursor.count}, found: $found, take: ${System.currentTimeMillis() - t}"
                    )
                }

                // numbers not found in the contacts are reported without contact info
                if (remainNumbers.isNotEmpty()) {
                    // If the contacts query returned null, nothing was removed, so every input
                    // number is reported here with null.
                    for (r in remainNumbers) {
                        insertSender(r, null)
                    }
                }
            }
        }.onFailure {
            LogUtils.warn(TAG, "querySenderInfo: exception: $it")
        }
    }

    /**
     * Writes the contact data of the given senders into their rows, matched by id.
     */
    fun updateSenderInfo(context: Context, senders: List<ContactInfo2>) {
        runCatching {
            val operations = ArrayList<ContentProviderOperation>()
            for (sender in senders) {
                // Senders without a positive id are skipped, because the update URI needs a row
                // id.
                if (sender.id > 0) {
                    operations.add(
                        ContentProviderOperation.newUpdate(ContentUris.withAppendedId(SendersUris.SENDERS_URI, sender.id))
                            .withValues(sender.toContentValues()).build()
                    )
                }
            }
            // The operation list is passed with 399 as its size argument, even when it is empty.
            applyBatchInChunks(context, 399, operations)
        }.onFailure {
            LogUtils.warn(TAG, "updateSenderInfo: exception: $it")
        }
    }

    @JvmStatic
    fun updateMessageState(
        context: Context, messageId: Long, state: Int, resultCode: Int, senderId: Long?
    ) {
        // Only the states -1, 0 and 1 are written; any other value is ignored without logging.
        if (state == -1 || state == 0 || state == 1) {
            val values = ContentValues()
            values.put("state", state)
            values.put("result_code", resultCode)
            // A null senderId leaves the stored sender_id unchanged.
            if (senderId != null) {
                values.put("sender_id", senderId)
            }
            updateMessage(context, messageId, values)
        }
    }

    /**
     * Returns the number of rows updated; it is 0 when the id is 0 or less, the values are empty,
     * or the update throws.
     */
    fun updateMessage(context: Context, messageId: Long, values: ContentValues): Int {
        var count = 0;
        runCatching {
            if (messageId > 0 && !values.isEmpty) {
                val uri = ContentUris.withAppendedId(MessagesUris.MESSAGES_URI, messageId)
                count = context.contentResolver.update(uri, values, null, null)
                LogUtils.debug(TAG, "updateMessage: count: $count")
            }
        }.onFailure {
            LogUtils.warn(TAG, "updateMessage: exception: $it")
        }

        return count
    }

    @JvmStatic
    fun updateMessages(context: Context, values: ContentValues, selection: String): Int {
        var count = 0;
        runCatching {
            // An empty selection is refused, so this never runs an unrestricted update of every
            // message; the selection is used as-is, with no arguments.
            if (!TextUtils.isEmpty(selection)) {
                count = context.contentResolver.update(
                    MessagesUris.MESSAGES_URI, values, selection, null
                )
                LogUtils.debug(TAG, "updateMessages: count: $count")
            }
        }.onFailure {
            LogUtils.warn(TAG, "updateMessages: exception: $it")
        }

        return count
    }

    /**
     * Updates the real device id and the name of a stored participant found by device_id; nothing
     * is created when no row exists.
     */
    fun updateParticipantInfo(
        context: Context, deviceId: String?, brRealDeviceId: String?, deviceName: String?
    ) {
        if (TextUtils.isEmpty(deviceId)) {
            LogUtils.debug(TAG, "empty parameter: $deviceId -- $brRealDeviceId")
            return
        }
        // Returns early only when both optional values are empty.
        if (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(brRealDeviceId)) {
            LogUtils.debug(TAG, "nothing need be updated $deviceName -- $brRealDeviceId")
            return
        }

        var participantId = 0L
        var localExistDeviceId: String? = null

        runCatching {
            // The lookup uses the app-wide FenleViaApp.appContext, while the update below uses the
            // context passed in.
            FenleViaApp.appContext.contentResolver.query(
                ParticipantsUris.PARTICIPANTS_URI, arrayOf(
                    "_id", "br_real_device_id"
                ), "device_id = ?", arrayOf(deviceId!!), null
            )?.use { cursor ->
                if (cursor.moveToNext()) {
                    localExistDeviceId = cursor.getString(1)
                    participantId = cursor.getLong(0)
                }
            }
        }.onFailure {
            LogUtils.warn(TAG, "getExitDeviceIdBySuf: exception: $it")
        }

        if (participantId > 0) {
            val entryUri = ContentUris.withAppendedId(ParticipantsUris.PARTICIPANTS_URI, participantId)
            val contentValues = ContentValues()
            if (brRealDeviceId != null) {
                // The real device id is filled in only when the stored value is "tmp" or empty, so
                // an existing real id is never overwritten. Example: stored "tmp" with incoming
                // "X" sets X and its short MAC hash; stored "Y" is left unchanged.
                val shouldUpdateDeviceId =
                    "tmp" == localExistDeviceId || localExistDeviceId.isNullOrEmpty()
                if (shouldUpdateDeviceId && brRealDeviceId.isNotEmpty()) {
                    contentValues.put("br_real_device_id", brRealDeviceId)
                    contentValues.put("br_short_mac_hash", DeviceInfo.Companion.DeviceFactory.shortMacHash(brRealDeviceId))
                }
            }
            // Any non-null name is written, an empty one included: deviceName "" together with a
            // real id sets device_name to "".
            if (deviceName != null) {
                LogUtils.debug(TAG, "updateParticipantInfo deviceName:$deviceName")
                contentValues.put("device_name", deviceName)
            }
            // No update is sent when nothing qualified.
            if (!contentValues.isEmpty) {
                context.contentResolver.update(entryUri, contentValues, null, null)
            }
        } else {
            LogUtils.debug(TAG, "updateParticipantInfo participantId is 0 deviceId:$deviceId")
        }
    }

    /** Messages matching the selection, oldest first; the caller closes the cursor. */
    @SuppressLint("Recycle")
    fun getConversationMessages(context: Context, selection: String): Cursor? = runCatching {
        // Rows are sorted by timestamp ascending and the selection is passed raw, without
        // arguments; an exception yields null.
        context.contentResolver.query(MessagesUris.MESSAGES_URI, Message2.COLUMNS, selection, null, "timestamp ASC")
    }.onFailure {
        LogUtils.warn(TAG, "getConversationMessages: exception: $it")
    }.getOrNull()

    @SuppressLint("Recycle")
    fun getConversationEntries(
        context: Context, selection: String? = null, selectionArgs: Array<String>? = null, sorOrder: String? = null
    ): Cursor? {
        // The caller owns the returned cursor and must close it; null is returned when the
        // provider returns null or the query throws.
        var cursor: Cursor? = null
        runCatching {
            val start = System.currentTimeMillis()
            cursor = context.contentResolver.query(
                ConversationsEntriesUris.CONVERSATIONS_ENTRIES_URI, ConversationEntry.columnNames, selection, selectionArgs, sorOrder
            )
            val last = System.currentTimeMillis()
            LogUtils.debug(TAG, "getConversationEntries: count: ${cursor?.count ?: 0} take: ${last - start}")
        }.onFailure {
            LogUtils.warn(TAG, "getConversationEntries: exception: $it")
        }

        return cursor
    }

    fun getConversationById(context: Context, conversationId: Long): ConversationEntry? {
        val selection = "c_id=?"
        val selectionArgs = arrayOf(conversationId.toString())

        // Every matching row is read before the first one is returned; the cursor is closed by
        // use, and no match gives null.
        val list = arrayListOf<ConversationEntry>()
        getConversationEntries(context, selection, selectionArgs)?.use { cursor ->
            while (cursor.moveToNext()) {
                list.add(ConversationEntry.Factory.fromCursor(cursor))
            }
        }

        return list.getOrNull(0)
    }

    fun getConversationByDeviceId(context: Context, deviceId: String): ConversationEntry? {
        // Matches by the participant's device id and only conversations with c_type 1; the first
        // row wins.
        val selection = "p_device_id=? AND c_type=1"
        val selectionArgs = arrayOf(deviceId)

        val list = arrayListOf<ConversationEntry>()
        getConversationEntries(context, selection, selectionArgs)?.use { cursor ->
            while (cursor.moveToNext()) {
                list.add(ConversationEntry.Factory.fromCursor(cursor))
            }
        }

        return list.getOrNull(0)
    }

    fun getConversationIdsWithUnreadMessages(context: Context): ArrayList<Long> {
        val cIds = ArrayList<Long>()

        runCatching {
            context.contentResolver.query(ConversationsEntriesUris.CONVERSATIONS_ENTRIES_URI, arrayOf(
                "c_id"
            ), "c_unread_count>0", null, null)?.use {
                while (it.moveToNext()) {
                    // If getColumnIndexOrThrow throws, the ids collected so far are still
                    // returned.
                    cIds.add(it.getLong(it.getColumnIndexOrThrow("c_id")))
                }
            }
        }.onFailure {
            LogUtils.warn(TAG, "getConversationIdsWithUnreadMessages: exception: $it")
        }

        return cIds
    }

    fun countMessagesInTimeRange(context: Context, timeRange: Pair<Long, Long>): Int {
        var unreadCount = 0
        runCatching {
            // Both ends of the range are inclusive, and type 0 and state -1 are excluded. Example:
            // (1000, 2000) gives "type != 0 AND timestamp >= 1000 AND timestamp <= 2000 AND state
            // != -1". The read flag is not part of this filter.
            val selection = "type != 0 AND timestamp >= ${
                timeRange.first
            } AND timestamp <= ${
                timeRange.second
            } AND state != -1"
            context.contentResolver.query(
                MessagesUris.MESSAGES_URI, arrayOf(
                    "_id"
                ), selection, null, null
            )?.use {
                unreadCount = it.count
            }
        }.onFailure {
            LogUtils.warn(TAG, "getTotalUnreadMessagesCount: exception: $it")
        }

        return unreadCount
    }

    @JvmStatic
    fun getTotalUnreadMessagesCount(context: Context): Int {
        var unreadCount = 0
        runCatching {
            // read=1 is the flag that markConversationAsRead clears, so these are the rows still
            // unread.
            val selection = "read=1"
            context.contentResolver.query(
                MessagesUris.MESSAGES_URI, arrayOf("_id"), selection, null, null
            )?.use {
                unreadCount = it.count
            }

            LogUtils.debug(TAG, "getTotalUnreadMessagesCount: count: $unreadCount")
        }.onFailure {
            LogUtils.warn(TAG, "getTotalUnreadMessagesCount: exception: $it")
        }

        return unreadCount
    }

    /**
     * Loads every participant ordered by _id; if reading throws partway, the rows read so far are
     * returned.
     */
    fun getAllParticipants(context: Context): ArrayList<DeviceInfo> {

        val list = ArrayList<DeviceInfo>()

        runCatching {
            val participantCursor = context.contentResolver.query(
                ParticipantsUris.PARTICIPANTS_URI, DeviceInfo.COLUMNS, null, null, "${BaseColumns._ID} ASC"
            )
            participantCursor?.use {
                while (it.moveToNext()) {
                    list.add(DeviceInfo.Companion.DeviceFactory.fromCursor(it, DeviceInfo.columns))
                }
            }
        }.onFailure {
            LogUtils.warn(TAG, "queryParticipantIdByDeviceId: exception: $it")
        }

        return list
    }

    /**
     * Loads every sender ordered by _id and, like getAllParticipants, returns whatever was read
     * before any exception.
     */
    fun getAllSenders(context: Context): ArrayList<ContactInfo2> {
        val list = ArrayList<ContactInfo2>()

        runCatching {
            val senderCursor = context.contentResolver.query(
                SendersUris.SENDERS_URI, ContactInfo2.getColumns(), null, null, "${BaseColumns._ID} ASC"
            )

            senderCursor?.use {
                while (it.moveToNext()) {
                    list.add(ContactInfo2.fromCursor(it, ContactInfo2.getCursorColumns()))
                }
            }
        }.onFailure {
            LogUtils.warn(TAG, "getAllSenders: exception: $it")
        }
        LogUtils.debug(TAG, "getAllSenders: count: ${list.size}")

        return list
    }

    private const val TAG = "DbUtils"

    @JvmStatic
    fun deleteMessages(context: FragmentActivity, messageIds: List<Long>): Boolean {
        val result = runCatching {
            var success = true
            if (messageIds.isNotEmpty()) {
                val conditions = ArrayList<ContentProviderOperation>()
                for (id in messageIds) {
                    val deleteMessagesUri = ContentUris.withAppendedId(MessagesUris.MESSAGES_URI, id)
                    conditions.add(ContentProviderOperation.newDelete(deleteMessagesUri).build())
                }
                val applyArrays = applyBatchInChunks(context, 399, conditions)
                success = (applyArrays?.size ?: 0) > 0
                LogUtils.debug(TAG, "deleteMessages: count: ${applyArrays?.size}, success: $success")

            }
            success
        }
        // The exception is checked first so that a failure returns false explicitly rather than
        // relying on getOrDefault.
        result.exceptionOrNull()?.let {
            LogUtils.warn(TAG, "deleteMessages: exception: $it")
            return false
        }

        return result.getOrDefault(false)
    }

    /**
     * Deletes the participant's conversation with its messages and link rows, then the participant
     * itself. Only the first conversation row found for this participant is collected.
     */
    fun deleteParticipantAndConversations(participantId: Long) {
        if (participantId < 1) {
            return
        }
        // query conversations by participantId
        val context = FenleViaApp.appContext
        val conversationIds = ArrayList<Long>()
        runCatching {
            context.contentResolver.query(
                ConversationParticipantsUris.CONVERSATION_PARTICIPANTS_URI,
                arrayOf("conversation_id"),
                "participants_id=?",
                arrayOf(participantId.toString()),null)?.use {
                if (it.moveToFirst()) {
                    val cId = it.getLong(0)
                    conversationIds.add(cId)
                }
            }
        }.onFailure {
            LogUtils.warn(TAG, "queryConversationIdByParticipantId: exception: $it")
        }
        // delete conversations if exists and as well as related messages, conversation_participants items
        if (deleteConversations(context, conversationIds)) {
            // delete participant by participantId
            deleteParticipant(context, arrayListOf(participantId))
        }
    }

    /** Deletes the participant of this device id with its conversation and messages. */
    fun clearInvalidConversation(deviceId: String) {
        // A device id with no stored participant yields 0, which deleteParticipantAndConversations
        // ignores.
        deleteParticipantAndConversations(getParticipantIdByDeviceId(FenleViaApp.appContext, deviceId))
    }

    private fun deleteParticipant(context: Context, ids: List<Long>) {
        runCatching {
            if (ids.isNotEmpty()) {
                val conditions = ArrayList<ContentProviderOperation>()
                for (participantId in ids) {
                    val deleteUri = ContentUris.withAppendedId(ParticipantsUris.PARTICIPANTS_URI, participantId)
                    conditions.add(ContentProviderOperation.newDelete(deleteUri).build())
                }
                // Failures are only logged; callers get no result.
                val applyArrays = applyBatchInChunks(context, 399, conditions)
                LogUtils.debug(TAG, "deleteParticipants: count: ${applyArrays?.size}, success: ${(applyArrays?.size ?: 0) > 0}")
            }
        }.onFailure {
            LogUtils.warn(TAG, "deleteParticipants: exception: $it")
        }
    }

    /**
     * Builds three delete operations per conversation id, in this order: its messages, the
     * conversation row, then its conversation_participants rows, all in one list. For example, two
     * ids give six operations. Returns true for an empty list and false on an exception.
     */
    fun deleteConversations(context: Context, conversationIds: List<Long>): Boolean {
        val result = runCatching {
            var success = true
            if (conversationIds.isNotEmpty()) {
                val conditions = ArrayList<ContentProviderOperation>()
                for (id in conversationIds) {
                    // delete related messages
                    val deleteMessagesUri = MessagesUris.MESSAGES_URI
                    // The id is a Long, so the interpolated selection only ever contains digits.
                    val deleteMessagesCO = ContentProviderOperation.newDelete(deleteMessagesUri)
                        .withSelection("conversation_id=$id", null).build()
                    // delete related conversation
                    val deleteConversationUri = ContentUris.withAppendedId(ConversationsUris.CONVERSATIONS_URI, id)
                    val deleteConversationCO = ContentProviderOperation.newDelete(deleteConversationUri).build()
                    // delete related conversation_participants
                    val deleteParticipantsUri = ConversationParticipantsUris.CONVERSATION_PARTICIPANTS_URI
                    val deleteParticipantsCO = ContentProviderOperation.newDelete(deleteParticipantsUri)
                        .withSelection("conversation_id=$id", null).build()

                    conditions.add(deleteMessagesCO)
                    conditions.add(deleteConversationCO)
                    conditions.add(deleteParticipantsCO)
                }
                val applyArrays = applyBatchInChunks(context, 399, conditions)
                success = (applyArrays?.size ?: 0) > 0
                LogUtils.debug(TAG, "deleteConversation: all related count: ${applyArrays?.size}, success: $success")
            }
            success
        }
        result.exceptionOrNull()?.let {
            LogUtils.warn(TAG, "deleteConversation: exception: $it")
            return false
        }

        return result.getOrDefault(false)
    }
}
