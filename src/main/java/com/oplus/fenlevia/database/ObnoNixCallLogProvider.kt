/*
 * Serves a SQLite database through ContentProvider for call-log rows, user-info rows, messages,
 * conversations, participants, conversation-participant links and senders, and offers call() for a
 * few named operations. Each query, insert, update and delete opens the database through the
 * helper made in onCreate. It then maps the URI through uriMatcher to an integer code, and that
 * code picks the table; item URIs ending in a number add an _id clause. After a write, observers
 * get a change notification unless the URI carries immediate_notify_change=false, and changes to
 * message read state refresh the badge. call() records call messages, creates FileProvider URIs
 * for incoming media, returns the account id and reports whether the first-incoming-call notice
 * applies.
 */
package com.oplus.fenlevia.database

import app.account3.AccountStatusMonitor

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.provider.CallLog.Calls
import android.text.TextUtils
import android.util.Log

import androidx.transition.y_2

import app.conversation2.FenleViaApp
import app.audio.BadgeManager

import com.oplus.fenlevia.R
import com.oplus.fenlevia.conversation.media.MediaFileProvider
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.utils.NotificationUtils

import app.conversation.DeviceInfo
import app.conversation.ContactInfo2
import app.desktopicon.DesktopIconManager
import app.devicecache.ParticipantsCache
import app.devicecache.RemoteBatteryInfoCache
import app.devicecache.SendersCache
import androidx.core.content.FileProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.photo.MediaFileHelper
import app.message.model.CallMessage
import app.fenlevia.network.MessageReceiver
import app.fenlevia.network.MessageSender
import app.fenlevia.network.ObnoNixUris.ConversationsUris
import app.fenlevia.network.ObnoNixUris.MessagesUris
import app.fenlevia.network.ObnoNixUris.ParticipantsUris
import app.fenlevia.network.ObnoNixUris.SendersUris
import app.storage.ObnoNixDbHelper
import app.storage.NoNetCallNotifier
import app.userinfo.UserInfoCollectionManager
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ObnoNixPrefs

import java.io.File

/**
 * Properties initialise in textual order. The match codes and uriMatcher are declared near the
 * end, and the init block that registers routes must stay after them or it would register code 0
 * for every route.
 */
class ObnoNixCallLogProvider : ContentProvider() {
    companion object {
        private const val TAG = "ObnoNixCallLogProvider"

        /**
         * Holds the same value as NETWORK_LESS_AUTHORITY, so every route registered in init shares
         * one authority.
         */
        private const val NETWORK_LESS_CALL_LOG_AUTHORITY = "com.oplus.fenlevia.network_less"
        private const val NETWORK_LESS_AUTHORITY = "com.oplus.fenlevia.network_less"
        /**
         * Base URI; contentUri and userInfoUri append table names to it and serve only as
         * notification targets.
         */
        private val NETWORK_LESS_CALL_LOG_CONTENT_URI: Uri =
            Uri.parse("content://com.oplus.fenlevia.network_less")

        private const val NETWORK_LESS_CALL_LOG_TABLE_NAME = "network_less_calls"
        private const val NETWORK_LESS_USER_INFO_TABLE_NAME = "user_info_data"
        private const val MESSAGES_TABLE = "messages"
        private const val CONVERSATIONS_TABLE = "conversations"
        private const val VIEW_CONVERSATIONS_TABLE = "conversations_entries"
        private const val PARTICIPANTS_TABLE = "participants"
        private const val CONVERSATION_PARTICIPANTS_TABLE = "conversation_participants"
        private const val VIEW_CONVERSATION_PARTICIPANTS_TABLE = "conversation_participants_entries"
        private const val SENDERS_TABLE = "senders"
        private const val VIEW_CONVERSATIONS_NAME = "view_conversations"
        private const val VIEW_CONVERSATION_PARTICIPANTS_NAME = "view_conversation_participants"

        /**
         * MIME types returned by getType. USER_INFO and the two view routes have no entry, so
         * getType returns null for them.
         */
        private const val NETWORK_LESS_CALLS_TYPE = "vnd.android.cursor.dir/network_less_calls"
        private const val MESSAGES_TYPE = "vnd.android.cursor.dir/message"
        private const val MESSAGE_TYPE = "vnd.android.cursor.item/message"
        private const val CONVERSATIONS_TYPE = "vnd.android.cursor.dir/conversation"
        private const val CONVERSATION_TYPE = "vnd.android.cursor.item/conversation"
        private const val PARTICIPANTS_TYPE = "vnd.android.cursor.dir/participant"
        private const val PARTICIPANT_TYPE = "vnd.android.cursor.item/participant"
        private const val CONVERSATION_PARTICIPANTS_TYPE = "vnd.android.cursor.dir/conversation_participant"
        private const val CONVERSATION_PARTICIPANT_TYPE = "vnd.android.cursor.item/conversation_participant"
        private const val SENDERS_TYPE = "vnd.android.cursor.dir/sender"
        private const val SENDER_TYPE = "vnd.android.cursor.item/sender"

        /**
         * Read with a default of true, so leaving it off the URI keeps notifications on. Passing
         * false suppresses only the notifications gated on notifyChange; call-log and user-info
         * inserts notify regardless.
         */
        private const val QUERY_PARAM_IMMEDIATE = "immediate_notify_change"

        private const val MESSAGE_READ = "read"
        private const val MESSAGE_TIMESTAMP = "timestamp"
        private const val MESSAGE_CONVERSATION_ID = "conversation_id"
        private const val PARTICIPANT_DEVICE_ID = "device_id"
        private const val PARTICIPANT_DEVICE_NAME = "device_name"
        private const val SENDER_NORMALIZED_NUMBER = "normalized_number"
        private const val SENDER_FULL_NAME = "full_name"
        private const val SENDER_CONTACTS_ID = "contacts_id"

        /**
         * Method names accepted by call(). Any other name logs a warning and returns the
         * superclass bundle, or an empty one.
         */
        private const val METHOD_RECORD_CALL_MESSAGE = "recordCallMessage"
        private const val METHOD_NOTIFY_MESSAGE_RECEIVED = "notifyMessageReceived"
        private const val METHOD_GET_MEDIA_FILE_URI = "getMediaFileUri"
        private const val METHOD_GET_ACCOUNT_ID = "getAccountId"
        private const val METHOD_INCOMING_CALL_END = "incomingCallEnd"

        /**
         * Keys read from the call() extras; EXTRA_TIMESTAMP and EXTRA_MESSAGE_TIMESTAMP share one
         * key string and are used by different methods.
         */
        private const val EXTRA_CALL_TYPE = "call_type"
        private const val EXTRA_TIMESTAMP = "timestamp"
        private const val EXTRA_DEVICE_ID = "device_id"
        private const val EXTRA_DEVICE_NAME = "device_name"
        private const val EXTRA_DEVICE_MAC = "device_mac"
        private const val EXTRA_BATTERY_LEVEL = "battery_level"
        private const val EXTRA_ACCOUNT_ID = "account_id"
        private const val EXTRA_MESSAGE_TYPE = "type"
        private const val EXTRA_MESSAGE_TIMESTAMP = "timestamp"
        private const val MEDIA_FILE_POSTFIX = "media_file_postfix"
        private const val RESULT_BUNDLE_KEY_URI = "media_file_uri"
        private const val RESULT_KEY_IS_FIRST_INCOMING_CALL = "is_first_incoming_call"

        /**
         * Message type values that pick a default file extension in the getMediaFileUri branch.
         * MEDIA_FILE_TYPE_INCOMING is passed unchanged to MediaFileHelper.getNamedMediaFile.
         */
        private const val MESSAGE_IMAGE = 2
        private const val MESSAGE_AUDIO = 3
        private const val MEDIA_FILE_TYPE_INCOMING = 1

        /**
         * Builds the WHERE clause for item URIs from the trailing numeric segment, which the "#"
         * pattern guarantees. Example: messages/7 with selection "read=0" gives "(read=0) AND
         * (_id=7)", and a null or empty selection gives "_id=7". The parentheses keep an OR inside
         * the caller's selection from widening past the id.
         */
        private fun buildIdSelection(uri: Uri, selection: String?): String {
            val id = ContentUris.parseId(uri)
            return if (!TextUtils.isEmpty(selection)) {
                "($selection) AND (_id=$id)"
            } else {
                "_id=$id"
            }
        }

        /**
         * Returns 0 when the message row is missing or the query throws. notifyConversationChange
         * treats 0 as "no conversation" and skips it.
         */
        private fun queryConversationId(db: SQLiteDatabase, messageId: Long): Long {
            var conversationId = 0L

            try {
                db.rawQuery(
                    "SELECT conversation_id FROM $MESSAGES_TABLE WHERE _id=?",
                    arrayOf("$messageId")
                )?.use {
                    if (it.moveToFirst()) {
                        conversationId = it.getLong(0)
                    }
                }
            } catch (t: Throwable) {
                Log.e(TAG, "queryConversationId: exception: $t")
            }

            return conversationId
        }
    }

    /**
     * Stays null until onCreate runs with a context. While it is null, every data method returns
     * null or 0.
     */
    private var mDatabaseHelper: ObnoNixDbHelper? = null
    /**
     * Notification URIs for the call-log and user-info tables, used in place of the request URI
     * after inserts and updates.
     */
    private val contentUri: Uri =
        Uri.withAppendedPath(NETWORK_LESS_CALL_LOG_CONTENT_URI, NETWORK_LESS_CALL_LOG_TABLE_NAME)
    private val userInfoUri: Uri =
        Uri.withAppendedPath(NETWORK_LESS_CALL_LOG_CONTENT_URI, NETWORK_LESS_USER_INFO_TABLE_NAME)

    /**
     * Inserts a row and returns baseUri with the new id appended. SQLiteDatabase.insert reports
     * failure as -1 instead of throwing, so that case yields a URI ending in -1; null comes back
     * only when an exception is caught.
     */
    private fun insertRow(
        db: SQLiteDatabase,
        tableName: String,
        values: ContentValues?,
        baseUri: Uri,
        notifyChange: Boolean
    ): Uri? {
        var uri: Uri? = null
        try {
            val id = db.insert(tableName, null, values)
            uri = ContentUris.withAppendedId(baseUri, id)

            // Notifies the collection URI, not the row URI, so observers of baseUri see every
            // insert.
            if (notifyChange) {
                context?.contentResolver?.notifyChange(baseUri, null, ContentResolver.NOTIFY_INSERT)
            }
        } catch (t: Throwable) {
            Log.e(TAG, "insert exception:$t")
        }
        return uri
    }

    /**
     * Starts from the superclass result, or a new Bundle, and adds to it. Branches that return
     * early hand back that bundle or a new one of their own.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val result = super.call(method, arg, extras) ?: Bundle()

        Log.d(
            TAG,
            "Call: $method: callingPackage: ${this.callingPackage}, CPID: ${Binder.getCallingPid()}, CUID: ${Binder.getCallingUid()}"
        )

        when (method) {
            METHOD_RECORD_CALL_MESSAGE -> {
                // With no context, neither caches nor sending can run, so the bundle comes back
                // untouched.
                val ctx = this.context ?: run {
                    Log.d(TAG, "recordCallMessage null")
                    return result
                }

                if (extras != null) {
                    // getInt returns 0 when the key is absent. A missing call type therefore takes
                    // the receive branch below, not the outgoing one.
                    val callType = extras.getInt(EXTRA_CALL_TYPE)
                    Log.d(TAG, "recordCallMessage callType: $callType")

                    // Outgoing calls and type -1 are built into a CallMessage and sent to the
                    // remote device. Every other type is handed to MessageReceiver as an incoming
                    // message.
                    if (callType == -1 || callType == Calls.OUTGOING_TYPE) {
                        val sender = MessageSender

                        // Takes entry 0 even when it is null; a missing or empty list also gives
                        // null, which later turns into the "no-num" fallback.
                        val remoteNumber = extras.getStringArrayList(Calls.NUMBER)?.getOrNull(0)

                        // An absent device id becomes "", and that empty string is then used for
                        // the battery cache and the participant lookup.
                        val callerLocalId = extras.getString(EXTRA_DEVICE_ID) ?: ""
                        val callerName = extras.getString(EXTRA_DEVICE_NAME)
                        val timeStamp = extras.getLong(EXTRA_TIMESTAMP)

                        val callType = extras.getInt(EXTRA_CALL_TYPE)
                        val duration = extras.getInt(Calls.DURATION)
                        val callerMacAddress = extras.getString(EXTRA_DEVICE_MAC, "")

                        val priority = MessageReceiver.getDataVersion(extras)

                        // -1 marks an absent level, so only values of zero or more reach the
                        // battery cache.
                        val batteryLevel = extras.getInt(EXTRA_BATTERY_LEVEL, -1)
                        if (batteryLevel >= 0) {
                            RemoteBatteryInfoCache.updateBatteryLevel(batteryLevel, callerLocalId)
                        }

                        // Both caches are initialised here because getDeviceById and
                        // getSenderByNumber below read from them.
                        SendersCache.init(ctx, null)
                        ParticipantsCache.init(ctx)

                        val msg = CallMessage(callType, duration)
                        msg.timestamp = timeStamp
                        msg.state = 0
                        msg.priority = priority

                        // An unknown device falls back to a new DeviceInfo built from the extras:
                        // id, name and MAC.
                        val remoteDeviceInfo = ParticipantsCache.getDeviceById(callerLocalId)
                            ?: DeviceInfo().also {
                                it.deviceId = callerLocalId
                                it.deviceName = callerName
                                it.brRealDeviceId = callerMacAddress
                            }

                        // The lookup uses the normalised number with "no-num" as fallback. When
                        // nothing is cached, a new ContactInfo2 keeps the raw number, or "no-num"
                        // if there was none.
                        val remoteSender = SendersCache.getSenderByNumber(
                            ContactInfo2.normalizePhoneNumber(remoteNumber, "no-num")
                        ) ?: ContactInfo2().also { it.number = remoteNumber ?: "no-num" }
                        LogUtils.debug(
                            "MessageSender",
                            "recordAnOutgoingCallLog: remoteNumber: ${LogUtils.maskString(remoteNumber)}" +
                                    ", deviceId: $callerLocalId, deviceName: ${LogUtils.maskString(callerName)}" +
                                    ", timeStamp: $timeStamp, callType: $callType, duration: $duration, p-id: ${remoteDeviceInfo.id}, s-id: ${remoteSender.id}"
                        )

                        sender.sendMessage(ctx, null, msg, remoteDeviceInfo, remoteSender)
                    } else {
                        MessageReceiver.onMessageReceived(ctx, extras)
                    }

                    // Unlike remoteNumber, nulls are dropped before taking the first entry.
                    // Example: [null, "123"] gives remoteNumber null but number "123".
                    val number = extras.getStringArrayList(Calls.NUMBER)?.filterNotNull()?.getOrNull(0)
                    Log.d(TAG, "insert: number: ${LogUtils.maskString(number)}")
                    if (number != null) {
                        // Both records are written only when a number was found; the codes are
                        // passed as shown.
                        UserInfoCollectionManager.instance.recordInfo(
                            101,
                            number
                        )
                        UserInfoCollectionManager.instance.recordInfo(
                            301,
                            ctx.getString(R.string.content_empty)
                        )
                    }

                    // Written on every recordCallMessage call with extras, whether or not a number
                    // was present.
                    UserInfoCollectionManager.instance.recordInfo(
                        601,
                        CommonUtils.getStringOrEmpty(
                            R.string.contents_hide,
                            FenleViaApp.appContext
                        )
                    )

                    // notify no net call
                    GlobalScope.launch(Dispatchers.Default) {
                        // Runs on Dispatchers.Default in GlobalScope, so call() returns without
                        // waiting, and the work is tied to no lifecycle.
                        NoNetCallNotifier(ctx).notifyNoNetCall()
                    }
                } else {
                    Log.d(TAG, "recordCallMessage null")
                }
            }

            METHOD_NOTIFY_MESSAGE_RECEIVED -> {
                // Passes context and extras through as they are, including when either is null.
                MessageReceiver.onMessageReceived(context, extras)
            }

            METHOD_GET_MEDIA_FILE_URI -> {
                val ctx = context
                // Both a context and the request extras are needed to build and share a file.
                if (ctx == null || extras == null) {
                    Log.w(TAG, "METHOD_GET_MEDIA_FILE_URI: return empty bundle!")
                    return result
                }

                // Missing keys give type -1 and timestamp 0, and those values still flow into the
                // file name.
                val messageType = extras.getInt(EXTRA_MESSAGE_TYPE, -1)
                val timeStamp = extras.getLong(EXTRA_MESSAGE_TIMESTAMP, 0)
                var postfix = extras.getString(MEDIA_FILE_POSTFIX, "")
                // Example: type 2 with no postfix gets ".webp", type 3 gets ".pcm", and any other
                // type gets "", so the file has no extension. After this, postfix is non-null,
                // which the !! below relies on.
                if (postfix.isNullOrEmpty()) {
                    postfix = when (messageType) {
                        MESSAGE_IMAGE -> ".webp"
                        MESSAGE_AUDIO -> ".pcm"
                        else -> ""
                    }
                }

                val path = MediaFileHelper.getNamedMediaFile(
                    ctx,
                    messageType,
                    timeStamp,
                    MEDIA_FILE_TYPE_INCOMING,
                    postfix!!
                )
                val file = File(path)
                // Builds the same name with an empty postfix and takes its canonical parent as the
                // expected directory.
                val baseDir = File(
                    MediaFileHelper.getNamedMediaFile(
                        ctx,
                        messageType,
                        timeStamp,
                        MEDIA_FILE_TYPE_INCOMING,
                        ""
                    )
                ).canonicalFile.parentFile
                // A postfix with path separators that move the file elsewhere gives a different
                // canonical parent, and the empty bundle is returned.
                if (baseDir == null || file.canonicalFile.parentFile != baseDir) {
                    Log.w(TAG, "METHOD_GET_MEDIA_FILE_URI: invalid postfix, return empty bundle!")
                    return result
                }
                // Creates an empty file when none exists, so the returned URI points at a real
                // file the caller can write into.
                if (!file.exists()) {
                    file.createNewFile()
                }

                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the paths configured for that authority.
                val uri = FileProvider.getUriForFile(ctx, "com.oplus.fenlevia.fileprovider", file)
                LogUtils.debug(
                    "MediaFileHelper",
                    "getFileUriForIncomingMessage: type: $messageType, timeStamp: $timeStamp, postfix: $postfix, uri:$uri"
                )

                // A new bundle is returned, so anything super.call put in result is dropped for
                // this method.
                val uriBundle = Bundle()
                uriBundle.putString(RESULT_BUNDLE_KEY_URI, uri.toString())
                return uriBundle
            }

            METHOD_GET_ACCOUNT_ID -> {
                val ctx = context
                // The key is added only when an id is available; otherwise the caller gets the
                // bundle without it.
                val id = AccountStatusMonitor.getSsoid(ctx)
                if (id != null) {
                    result.putString(EXTRA_ACCOUNT_ID, id)
                }
            }

            METHOD_INCOMING_CALL_END -> {
                try {
                    // Example: user_notice true and user_notice_v2 false gives true. If
                    // user_notice_v2 is true, the result is false, and with neither notice flag
                    // set it is false. When reading throws, the key is left out.
                    val isGuideShown = ObnoNixPrefs.getBoolean2(
                        context,
                        "user_notice_v2",
                        false
                    )
                    val hasNoticeNew = ObnoNixPrefs.getBoolean2(
                        context,
                        "user_notice_new",
                        false
                    )
                    val hasNoticeOld = ObnoNixPrefs.getBoolean2(
                        context,
                        "user_notice",
                        false
                    )
                    val hasNotice = hasNoticeNew || hasNoticeOld
                    Log.d(
                        TAG,
                        "METHOD_INCOMING_CALL_END, notice new: $hasNoticeNew, notice old: $hasNoticeOld"
                    )
                    val isFirstIncomingCall = hasNotice && !isGuideShown
                    result.putBoolean(
                        RESULT_KEY_IS_FIRST_INCOMING_CALL,
                        isFirstIncomingCall
                    )
                } catch (t: Throwable) {
                    Log.d(TAG, "METHOD_INCOMING_CALL_END failed")
                }
            }

            else -> Log.w(TAG, "Unknown method call!")
        }

        return result
    }

    /**
     * Turns a helper exception into null, which insert maps to null and update and delete map to
     * 0.
     */
    private fun getWritableDatabaseOrNull(): SQLiteDatabase? {
        var db: SQLiteDatabase? = null
        try {
            db = mDatabaseHelper?.writableDatabase
        } catch (t: Throwable) {
            Log.d(TAG, "getWriteableDatabase got exception:$t")
        }
        return db
    }

    /**
     * Ids of 0 or less, such as queryConversationId's fallback, send nothing. Otherwise the single
     * conversation row URI gets NOTIFY_UPDATE.
     */
    private fun notifyConversationChange(conversationId: Long) {
        if (conversationId <= 0) {
            return
        }

        val uri = ContentUris.withAppendedId(
            ConversationsUris.CONVERSATIONS_URI,
            conversationId
        )

        context?.contentResolver?.notifyChange(
            uri,
            null,
            ContentResolver.NOTIFY_UPDATE
        )
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Without a database, nothing is deleted and 0 is returned.
        val db = getWritableDatabaseOrNull() ?: return 0

        var rowsDeleted = 0
        val uriType = uriMatcher.match(uri)
        val notifyChange = uri.getBooleanQueryParameter(QUERY_PARAM_IMMEDIATE, true)
        // Starts as the request URI. Item branches widen it to the collection URI, so collection
        // observers also hear about single-row deletes.
        var notifyUri: Uri = uri

        when (uriType) {
            // The call-log and user-info branches return the count directly, so they skip the
            // logging and the notification at the end.
            CALL_LOGS -> {
                return db.delete(
                    NETWORK_LESS_CALL_LOG_TABLE_NAME,
                    selection,
                    selectionArgs
                )
            }

            USER_INFO -> {
                return db.delete(
                    NETWORK_LESS_USER_INFO_TABLE_NAME,
                    selection,
                    selectionArgs
                )
            }

            // Refreshes the badge whenever any message row is removed.
            MESSAGES -> {
                rowsDeleted = db.delete(MESSAGES_TABLE, selection, selectionArgs)
                if (rowsDeleted > 0) {
                    BadgeManager.updateBadge(context)
                }
            }

            MESSAGE_ID -> {
                val messageId = ContentUris.parseId(uri)
                // The conversation id must be read before deleting, because the message row is
                // gone afterwards.
                val conversationId = queryConversationId(db, messageId)

                rowsDeleted = db.delete(
                    MESSAGES_TABLE,
                    buildIdSelection(uri, selection),
                    selectionArgs
                )
                notifyUri = MessagesUris.MESSAGES_URI
                if (notifyChange && rowsDeleted > 0) {
                    notifyConversationChange(conversationId)
                }

                if (rowsDeleted > 0) {
                    BadgeManager.updateBadge(context)
                }
            }

            CONVERSATIONS -> {
                rowsDeleted =
                    db.delete(CONVERSATIONS_TABLE, selection, selectionArgs)
            }

            // The final notification fires for this route even when 0 rows were removed, as long
            // as notifyChange is on.
            CONVERSATION_ID -> {
                notifyUri = ConversationsUris.CONVERSATIONS_URI
                rowsDeleted = db.delete(
                    CONVERSATIONS_TABLE,
                    buildIdSelection(uri, selection),
                    selectionArgs
                )
            }

            PARTICIPANTS -> {
                rowsDeleted = db.delete(PARTICIPANTS_TABLE, selection, selectionArgs)
                // The end-of-method block sends another NOTIFY_DELETE to this same URI when rows
                // were removed.
                if (notifyChange) {
                    context?.contentResolver?.notifyChange(
                        uri,
                        null,
                        ContentResolver.NOTIFY_DELETE
                    )
                }
            }

            PARTICIPANT_ID -> {
                rowsDeleted = db.delete(
                    PARTICIPANTS_TABLE,
                    buildIdSelection(uri, selection),
                    selectionArgs
                )
                if (notifyChange) {
                    context?.contentResolver?.notifyChange(
                        uri,
                        null,
                        ContentResolver.NOTIFY_DELETE
                    )
                }
            }

            // Link rows rely only on the shared notification at the end, sent to the request URI.
            CONVERSATION_PARTICIPANTS -> {
                rowsDeleted = db.delete(CONVERSATION_PARTICIPANTS_TABLE, selection, selectionArgs)
            }

            CONVERSATION_PARTICIPANT_ID -> {
                rowsDeleted = db.delete(CONVERSATION_PARTICIPANTS_TABLE, buildIdSelection(uri, selection), selectionArgs)
            }

            else -> {
                // An unmatched URI leaves rowsDeleted at 0, so no notification follows.
                Log.w(TAG, "Unknown delete uri: $uri")
            }
        }

        Log.d(TAG, "delete: match: $uriType, count: $rowsDeleted, notifyChange: $notifyChange")
        // Example: a conversations/5 delete that matches no row still notifies CONVERSATIONS_URI,
        // while a messages delete of 0 rows notifies nothing.
        if (notifyChange && (rowsDeleted > 0 || uriType == CONVERSATION_ID)) {
            context?.contentResolver?.notifyChange(
                notifyUri,
                null,
                ContentResolver.NOTIFY_DELETE
            )
        }
        return rowsDeleted
    }

    /**
     * Maps each registered route to its MIME type; routes without an entry and unmatched URIs give
     * null.
     */
    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            CALL_LOGS -> NETWORK_LESS_CALLS_TYPE
            MESSAGES -> MESSAGES_TYPE
            MESSAGE_ID -> MESSAGE_TYPE
            CONVERSATIONS -> CONVERSATIONS_TYPE
            CONVERSATION_ID -> CONVERSATION_TYPE
            PARTICIPANTS -> PARTICIPANTS_TYPE
            PARTICIPANT_ID -> PARTICIPANT_TYPE
            CONVERSATION_PARTICIPANTS -> CONVERSATION_PARTICIPANTS_TYPE
            CONVERSATION_PARTICIPANT_ID -> CONVERSATION_PARTICIPANT_TYPE
            SENDERS -> SENDERS_TYPE
            SENDER_ID -> SENDER_TYPE
            else -> null
        }
    }

    /**
     * Returns null when the database is unavailable, the route is unknown, or a participant or
     * sender has no key value.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val db = getWritableDatabaseOrNull() ?: return null

        var result: Uri? = null
        val uriType = uriMatcher.match(uri)
        val notifyChange = uri.getBooleanQueryParameter(QUERY_PARAM_IMMEDIATE, true)

        Log.d(TAG, "insert: match: $uriType")
        when (uriType) {
            // Notifies contentUri without checking notifyChange, and appends the new id to the
            // request URI.
            CALL_LOGS -> {
                try {
                    val id = db.insert(NETWORK_LESS_CALL_LOG_TABLE_NAME, null, values)
                    context?.contentResolver?.notifyChange(contentUri, null, ContentResolver.NOTIFY_INSERT)
                    result = ContentUris.withAppendedId(uri, id)
                    // y_2.submitContextTask runs here inside the try and twice more below, so it
                    // is reached even when the insert throws.
                    y_2.submitContextTask(FenleViaApp.appContext, "insert")
                } catch (t: Throwable) {
                    Log.d(TAG, "insert exception:$t")
                }

                y_2.submitContextTask(FenleViaApp.appContext, "insert")

                // The number is read from the inserted values, not from the database, so the
                // records below are made even when the insert failed.
                val number = values?.getAsString(Calls.NUMBER)
                Log.d(TAG, "insert: number: ${LogUtils.maskString(number)}")
                if (number != null) {
                    UserInfoCollectionManager.instance.recordInfo(
                        101,
                        number
                    )
                    UserInfoCollectionManager.instance.recordInfo(
                        301,
                        context?.getString(R.string.content_empty) ?: ""
                    )
                }
                y_2.submitContextTask(FenleViaApp.appContext, "insert")

                // notify no net call
                GlobalScope.launch(Dispatchers.Default) {
                    Log.d(TAG, "no net end call")
                    // The flag is set only after the notification is shown. When the icon is
                    // already on the desktop the flag stays false, and the check runs again on the
                    // next call-log insert.
                    if (!ObnoNixPrefs.getBoolean2(
                            FenleViaApp.appContext,
                            "first_show_desktop_notify",
                            false
                        )
                    ) {
                        val desktopIconAdded =
                            DesktopIconManager.isDesktopIconAdded(
                                FenleViaApp.appContext
                            )
                        if (!desktopIconAdded) {
                            // Inside the coroutine, context can be null, and then the title and
                            // message passed on are null.
                            val title = context?.getString(R.string.nl_add_icon_to_desktop)
                            val message =
                                context?.getString(R.string.nl_add_icon_to_desktop_notification)
                            NotificationUtils.showNotification(
                                FenleViaApp.appContext,
                                12,
                                title,
                                message
                            )
                            ObnoNixPrefs.putBoolean(
                                FenleViaApp.appContext,
                                "first_show_desktop_notify",
                                true
                            )
                        }
                    }
                }
            }

            // Notifies userInfoUri regardless of notifyChange; an exception leaves result null.
            USER_INFO -> {
                try {
                    val id = db.insert(NETWORK_LESS_USER_INFO_TABLE_NAME, null, values)
                    context?.contentResolver?.notifyChange(userInfoUri, null, ContentResolver.NOTIFY_INSERT)
                    result = ContentUris.withAppendedId(uri, id)
                } catch (t: Throwable) {
                    Log.d(TAG, "insert exception:$t")
                }
            }

            MESSAGES -> {
                // The as? Int cast gives null for values stored as Long or String. So a present
                // read key that is not exactly Int 0 or 1 is overwritten with 1, for example
                // read=5 or read="0".
                val read = values?.get(MESSAGE_READ) as? Int
                if (values != null && values.containsKey(MESSAGE_READ) && read != 1 && read != 0) {
                    values.put(MESSAGE_READ, 1)
                }

                // A missing timestamp is filled with the current time, so every stored message has
                // one.
                if (values != null && !values.containsKey(MESSAGE_TIMESTAMP)) {
                    values.put(MESSAGE_TIMESTAMP, System.currentTimeMillis())
                    Log.w(TAG, "No timestamp in content value, use current time!")
                }

                // Read before the insert; an absent conversation id gives 0, and
                // notifyConversationChange then skips it.
                val conversationId = values?.getAsLong(MESSAGE_CONVERSATION_ID) ?: 0L
                val messagesUri = MessagesUris.MESSAGES_URI
                // When notifyChange is on, insertRow already sends NOTIFY_INSERT to messagesUri,
                // and the block below sends it again along with the conversation notice.
                result = insertRow(
                    db,
                    MESSAGES_TABLE,
                    values,
                    messagesUri,
                    notifyChange
                )

                if (notifyChange && result != null) {
                    notifyConversationChange(conversationId)
                    context?.contentResolver?.notifyChange(
                        messagesUri,
                        null,
                        ContentResolver.NOTIFY_INSERT
                    )
                }

                // Compares against Int 1, so the badge is refreshed only when read is stored as
                // Int 1 after the normalisation above.
                if (values?.get(MESSAGE_READ) == 1) {
                    BadgeManager.updateBadge(context)
                }
            }

            PARTICIPANTS -> {
                // Participants are deduplicated by device_id. An existing row's URI is returned
                // without inserting or notifying, and an empty id inserts nothing.
                val deviceId = values?.getAsString(PARTICIPANT_DEVICE_ID)
                if (deviceId.isNullOrEmpty()) {
                    Log.d(TAG, "no device id input!")
                } else {
                    var participantId = 0L
                    db.rawQuery(
                        "SELECT _id FROM $PARTICIPANTS_TABLE WHERE $PARTICIPANT_DEVICE_ID=?",
                        arrayOf(deviceId)
                    )?.use {
                        if (it.moveToFirst()) {
                            participantId = it.getLong(0)
                        }
                    }

                    if (participantId > 0) {
                        result = ContentUris.withAppendedId(ParticipantsUris.PARTICIPANTS_URI, participantId)
                    } else {
                        val participantUri = ParticipantsUris.PARTICIPANTS_URI
                        result = insertRow(db, PARTICIPANTS_TABLE, values, participantUri, notifyChange)
                    }
                }
            }

            CONVERSATION_PARTICIPANTS -> {
                result = insertRow(db, CONVERSATION_PARTICIPANTS_TABLE, values, uri, notifyChange)
            }

            CONVERSATIONS -> {
                result = insertRow(db, CONVERSATIONS_TABLE, values, uri, notifyChange)
            }

            SENDERS -> {
                // Senders are deduplicated by normalised number. The lookup always uses the
                // normalised form, and a match returns the existing URI without inserting.
                val number = values?.getAsString(SENDER_NORMALIZED_NUMBER)
                if (number.isNullOrEmpty()) {
                    Log.d(TAG, "no number input!")
                } else {
                    val normalizedNumber = ContactInfo2.normalizePhoneNumber(number, "no-num")
                    var senderId = 0L
                    db.rawQuery(
                        "SELECT _id FROM $SENDERS_TABLE WHERE $SENDER_NORMALIZED_NUMBER=?",
                        arrayOf(normalizedNumber)
                    )?.use {
                        if (it.moveToFirst()) {
                            senderId = it.getLong(0)
                        }
                    }
                    if (senderId > 0) {
                        result = ContentUris.withAppendedId(SendersUris.SENDERS_URI, senderId)
                    } else {
                        // insert the number into database
                        if (normalizedNumber != "no-num" && normalizedNumber != number && normalizedNumber.isNotEmpty()) {
                            values?.put(SENDER_NORMALIZED_NUMBER, normalizedNumber)
                        }

                        val sendersUri = SendersUris.SENDERS_URI
                        result = insertRow(db, SENDERS_TABLE, values, sendersUri, notifyChange)
                    }
                }
            }

            else -> Log.w(TAG, "Unknown insert uri: $uri")
        }

        return result
    }

    /**
     * Returns true even without a context, leaving the helper null. The helper is created before
     * the grants, so a failing grant cannot stop database access.
     */
    override fun onCreate(): Boolean {
        Log.d(TAG, "onCreate")
        val ctx = this.context ?: return true

        mDatabaseHelper = ObnoNixDbHelper(ctx)

        try {
            // initCacheDirs shares this try, so an exception from any grant also skips cache
            // directory setup.
            MediaFileProvider.TRUSTED_PACKAGES.forEach { pkgName ->
                ctx.grantUriPermission(
                    pkgName,
                    MediaFileProvider.FILE_PROVIDER_URI,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                )
            }
            MediaFileHelper.initCacheDirs(ctx)
        } catch (t: Throwable) {
            Log.e("MediaFileProvider", "grantUriPermission exception: $t")
        }

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // A failure to open the database is logged and the query returns null.
        val db = try {
            mDatabaseHelper?.readableDatabase
        } catch (t: Throwable) {
            Log.d(TAG, "getReadableDatabase got exception:$t")
            null
        } ?: return null

        val queryBuilder = SQLiteQueryBuilder()
        // Holds the caller's selection for collection routes; item routes replace it with the
        // id-restricted clause.
        var where = selection

        when (uriMatcher.match(uri)) {
            CALL_LOGS -> queryBuilder.tables = NETWORK_LESS_CALL_LOG_TABLE_NAME
            USER_INFO -> queryBuilder.tables = NETWORK_LESS_USER_INFO_TABLE_NAME

            MESSAGES -> queryBuilder.tables = MESSAGES_TABLE

            MESSAGE_ID -> {
                queryBuilder.tables = MESSAGES_TABLE
                where = buildIdSelection(uri, selection)
            }

            CONVERSATIONS -> queryBuilder.tables = CONVERSATIONS_TABLE

            CONVERSATION_ID -> {
                queryBuilder.tables = CONVERSATIONS_TABLE
                where = buildIdSelection(uri, selection)
            }

            // The views are registered only for reading: insert, update and delete have no branch
            // for them and log an unknown URI.
            VIEW_CONVERSATIONS -> queryBuilder.tables = VIEW_CONVERSATIONS_NAME

            PARTICIPANTS -> queryBuilder.tables = PARTICIPANTS_TABLE

            PARTICIPANT_ID -> {
                queryBuilder.tables = PARTICIPANTS_TABLE
                where = buildIdSelection(uri, selection)
            }

            CONVERSATION_PARTICIPANTS -> queryBuilder.tables = CONVERSATION_PARTICIPANTS_TABLE

            CONVERSATION_PARTICIPANT_ID -> {
                queryBuilder.tables = CONVERSATION_PARTICIPANTS_TABLE
                where = buildIdSelection(uri, selection)
            }

            VIEW_CONVERSATION_PARTICIPANTS -> queryBuilder.tables = VIEW_CONVERSATION_PARTICIPANTS_NAME

            SENDERS -> queryBuilder.tables = SENDERS_TABLE

            SENDER_ID -> {
                queryBuilder.tables = SENDERS_TABLE
                where = buildIdSelection(uri, selection)
            }

            else -> {
                Log.w(TAG, "Unknown query uri: $uri")
                return null
            }
        }

        // No notification URI is set on the returned cursor, so readers must register observers on
        // the URIs notified by the write methods.
        return queryBuilder.query(db, projection, where, selectionArgs, null, null, sortOrder)
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Without a database, 0 rows are reported and nothing is notified.
        val db = getWritableDatabaseOrNull() ?: return 0

        var rowsUpdated = 0
        val uriType = uriMatcher.match(uri)
        val notifyChange = uri.getBooleanQueryParameter(QUERY_PARAM_IMMEDIATE, true)
        var notifyUri: Uri = uri

        when (uriType) {
            CALL_LOGS -> {
                // Call-log and user-info updates notify the fixed table URIs at the end, not the
                // request URI.
                notifyUri = contentUri
                rowsUpdated = db.update(
                    NETWORK_LESS_CALL_LOG_TABLE_NAME,
                    values,
                    selection,
                    selectionArgs
                )
            }

            USER_INFO -> {
                notifyUri = userInfoUri
                rowsUpdated = db.update(
                    NETWORK_LESS_USER_INFO_TABLE_NAME,
                    values,
                    selection,
                    selectionArgs
                )
            }

            MESSAGES -> {
                rowsUpdated = db.update(
                    MESSAGES_TABLE,
                    values,
                    selection,
                    selectionArgs
                )
                // A read key in the values refreshes the badge even when no rows changed. The
                // conversations URI is notified only when rows did change.
                val read = values?.containsKey(MESSAGE_READ)
                if (read == true) {
                    BadgeManager.updateBadge(context)
                    if (notifyChange && rowsUpdated > 0) {
                        context?.contentResolver?.notifyChange(
                            ConversationsUris.CONVERSATIONS_URI,
                            null,
                            ContentResolver.NOTIFY_UPDATE
                        )
                    }
                }
            }

            MESSAGE_ID -> {
                rowsUpdated =
                    db.update(
                        MESSAGES_TABLE,
                        values,
                        buildIdSelection(uri, selection),
                        selectionArgs
                    )
                notifyUri = MessagesUris.MESSAGES_URI
                // The row still exists after an update, so the conversation id can be looked up
                // afterwards.
                val messageId = ContentUris.parseId(uri)
                if (notifyChange && rowsUpdated > 0) {
                    notifyConversationChange(queryConversationId(db, messageId))
                }

                val read = values?.containsKey(MESSAGE_READ)
                if (read == true) {
                    BadgeManager.updateBadge(context)
                }
            }

            CONVERSATIONS -> {
                rowsUpdated = db.update(
                    CONVERSATIONS_TABLE,
                    values,
                    selection,
                    selectionArgs
                )
            }

            CONVERSATION_ID -> {
                rowsUpdated =
                    db.update(
                        CONVERSATIONS_TABLE,
                        values,
                        buildIdSelection(uri, selection),
                        selectionArgs
                    )
            }

            PARTICIPANTS -> {
                rowsUpdated = db.update(
                    PARTICIPANTS_TABLE,
                    values,
                    selection,
                    selectionArgs
                )
                // A change to device_name also notifies CONVERSATIONS_URI, on top of the request
                // URI notified at the end.
                if (notifyChange && rowsUpdated > 0) {
                    val deviceName = values?.containsKey(PARTICIPANT_DEVICE_NAME)
                    if (deviceName == true) {
                        context?.contentResolver?.notifyChange(
                            ConversationsUris.CONVERSATIONS_URI,
                            null,
                            ContentResolver.NOTIFY_UPDATE
                        )
                    }
                }
            }

            PARTICIPANT_ID -> {
                rowsUpdated =
                    db.update(
                        PARTICIPANTS_TABLE,
                        values,
                        buildIdSelection(uri, selection),
                        selectionArgs
                    )
                if (notifyChange && rowsUpdated > 0) {
                    val deviceName = values?.containsKey(PARTICIPANT_DEVICE_NAME)
                    if (deviceName == true) {
                        context?.contentResolver?.notifyChange(
                            ConversationsUris.CONVERSATIONS_URI,
                            null,
                            ContentResolver.NOTIFY_UPDATE
                        )
                    }
                }
            }

            CONVERSATION_PARTICIPANTS -> {
                rowsUpdated = db.update(CONVERSATION_PARTICIPANTS_TABLE, values, selection, selectionArgs)
            }

            CONVERSATION_PARTICIPANT_ID -> {
                rowsUpdated =
                    db.update(
                        CONVERSATION_PARTICIPANTS_TABLE,
                        values,
                        buildIdSelection(uri, selection),
                        selectionArgs
                    )
            }

            SENDERS -> {
                // normalized_number is stripped from updates, so the key used to deduplicate at
                // insert cannot change. Example: {normalized_number, full_name} writes only
                // full_name, and {normalized_number} alone becomes empty and updates 0 rows
                // without touching the database.
                if (values != null && values.containsKey(SENDER_NORMALIZED_NUMBER)) {
                    values.remove(SENDER_NORMALIZED_NUMBER)
                }

                rowsUpdated = if (values != null && values.isEmpty) 0 else {
                    db.update(SENDERS_TABLE, values, selection, selectionArgs)
                }
                // A change to the name or contacts id also notifies CONVERSATIONS_URI when rows
                // changed.
                if (notifyChange && rowsUpdated > 0) {
                    val nameUpdated = values?.containsKey(SENDER_FULL_NAME)
                    val idUpdated = values?.containsKey(SENDER_CONTACTS_ID)
                    if (nameUpdated == true || idUpdated == true) {
                        context?.contentResolver?.notifyChange(
                            ConversationsUris.CONVERSATIONS_URI,
                            null,
                            ContentResolver.NOTIFY_UPDATE
                        )
                    }
                }
            }

            SENDER_ID -> {
                // Same stripping as the collection route, applied to a single sender row.
                if (values != null && values.containsKey(SENDER_NORMALIZED_NUMBER)) {
                    values.remove(SENDER_NORMALIZED_NUMBER)
                }

                rowsUpdated = if (values != null && values.isEmpty) 0 else {
                    db.update(
                        SENDERS_TABLE,
                        values,
                        buildIdSelection(uri, selection),
                        selectionArgs
                    )
                }
                if (notifyChange && rowsUpdated > 0) {
                    val nameUpdated = values?.containsKey(SENDER_FULL_NAME)
                    val idUpdated = values?.containsKey(SENDER_CONTACTS_ID)
                    if (nameUpdated == true || idUpdated == true) {
                        context?.contentResolver?.notifyChange(
                            ConversationsUris.CONVERSATIONS_URI,
                            null,
                            ContentResolver.NOTIFY_UPDATE
                        )
                    }
                }
            }

            else -> {
                Log.w(TAG, "Unknown update uri: $uri")
            }
        }

        Log.d(TAG, "update: match: $uriType, count: $rowsUpdated, notifyChange: $notifyChange")
        // Sent only when rows changed; unknown routes and empty sender updates leave the count at
        // 0.
        if (notifyChange && rowsUpdated > 0) {
            context?.contentResolver?.notifyChange(
                notifyUri,
                null,
                ContentResolver.NOTIFY_UPDATE
            )
        }
        return rowsUpdated
    }

    /**
     * Match codes: the tens digit groups an entity, with 1 for its collection, 2 for one row by id
     * and 3 for a view.
     */
    private val CALL_LOGS = 1
    private val USER_INFO = 2
    private val MESSAGES = 11
    private val MESSAGE_ID = 12
    private val CONVERSATIONS = 21
    private val CONVERSATION_ID = 22
    private val VIEW_CONVERSATIONS = 23
    private val PARTICIPANTS = 31
    private val PARTICIPANT_ID = 32
    private val CONVERSATION_PARTICIPANTS = 41
    private val CONVERSATION_PARTICIPANT_ID = 42
    private val VIEW_CONVERSATION_PARTICIPANTS = 43
    private val SENDERS = 51
    private val SENDER_ID = 52

    /**
     * Each incoming URI is matched once per call, and NO_MATCH falls to each method's else branch.
     */
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    /**
     * The "#" patterns match only digit segments, so ContentUris.parseId in buildIdSelection and
     * in the id branches always gets a number.
     */
    init {
        uriMatcher.addURI(NETWORK_LESS_CALL_LOG_AUTHORITY, NETWORK_LESS_CALL_LOG_TABLE_NAME, CALL_LOGS)
        uriMatcher.addURI(NETWORK_LESS_CALL_LOG_AUTHORITY, NETWORK_LESS_USER_INFO_TABLE_NAME, USER_INFO)

        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, MESSAGES_TABLE, MESSAGES)
        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, "$MESSAGES_TABLE/#", MESSAGE_ID)

        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, CONVERSATIONS_TABLE, CONVERSATIONS)
        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, "$CONVERSATIONS_TABLE/#", CONVERSATION_ID)
        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, VIEW_CONVERSATIONS_TABLE, VIEW_CONVERSATIONS)

        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, PARTICIPANTS_TABLE, PARTICIPANTS)
        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, "$PARTICIPANTS_TABLE/#", PARTICIPANT_ID)

        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, CONVERSATION_PARTICIPANTS_TABLE, CONVERSATION_PARTICIPANTS)
        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, "$CONVERSATION_PARTICIPANTS_TABLE/#", CONVERSATION_PARTICIPANT_ID)
        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, VIEW_CONVERSATION_PARTICIPANTS_TABLE, VIEW_CONVERSATION_PARTICIPANTS)

        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, SENDERS_TABLE, SENDERS)
        uriMatcher.addURI(NETWORK_LESS_AUTHORITY, "$SENDERS_TABLE/#", SENDER_ID)
    }
}
