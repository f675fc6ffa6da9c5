/*
 * Posts a heads-up notification for an incoming message or missed call, after updating the
 * sender's near-device state and passing several gates: the SMS toggle, call type, policy version
 * and the currently open conversation. Before posting, it marks the message read in the database
 * and registers the mark-read receiver once per process through a companion flag. It builds reply,
 * delete and mark-read actions as PendingIntents keyed by conversation id. An IO coroutine then
 * counts rows for the prefix text, lazily creates the channel and posts on the main thread. handle
 * returns true once that work is launched, not once the notification is shown.
 */
package app.handler

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import app.chain.ChainHandler
import app.conversation.ContactInfo2
import app.conversation.DeviceInfo
import app.conversation.Message2
import app.conversation.ui.MessageListFragment
import app.db.DbUtils
import app.message.model.CallMessage
import app.message.model.PictureMessage
import app.obnonix.ObnoNixData
import com.oplus.fenlevia.R
import com.oplus.fenlevia.conversation.ui.MessageActivity
import com.oplus.fenlevia.conversation.ui.dialog.DeleteConfirmDialogActivity
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.view.ObnoNixSettingsActivity
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationHandler : ChainHandler() {
    /**
     * Built per handler instance but only registered with the system the first time
     * notificationManager is acquired in the background block.
     */
    private val channel: NotificationChannel = NotificationChannel(NL_NOTIFICATION_CHANNEL_ID,
        NL_NOTIFICATION_CHANNEL_NAME,
        NotificationManager.IMPORTANCE_HIGH)
    /**
     * Stays null until the first notification; that null check is what triggers channel creation.
     */
    private var notificationManager: NotificationManager? = null

    override fun handle(
        context: Context,
        messageDto: Message2,
        participant: DeviceInfo,
        contactInfo: ContactInfo2,
    ): Boolean {
        val near_devices = ObnoNixData.nearDevices
        val nearDeviceList = near_devices.value
        // The near-device update runs before every gate, so even messages that get no notification
        // upgrade the sender's version2State, while call messages never do.
        val deviceFromNear = nearDeviceList?.find { it.deviceId == participant.deviceId }
        if (deviceFromNear != null && deviceFromNear.version2State != 2
            && messageDto !is CallMessage) {
            deviceFromNear.version2State = 2
            LogUtils.debug(TAG, "deviceInfo.version2State : ${deviceFromNear.version2State}")
            // The element is mutated in place; the list is re-posted only if it is still equal to
            // the current value, so observers are notified without overwriting a newer list.
            if (nearDeviceList == near_devices.value) {
                near_devices.postValue(nearDeviceList)
            }
        }
        if (!OplusObnoNixManager.instance.isObnoNixSmsEnable()) {
            LogUtils.debug(TAG, "isObnoNixSmsEnable() is false, return")
            return false
        }
        // Among calls, only callType 3 continues, and CallMessage also bypasses the policy-version
        // check below.
        if (messageDto is CallMessage && messageDto.callType != 3) {
            LogUtils.debug(TAG, "not missed call, return");
            return false
        }
        val version = CommonUtils.getNlVersion2()
        if (version != 2 && messageDto !is CallMessage) {
            LogUtils.debug(TAG, "do not agree new policy, return")
            return false
        }

        val conversationId = MessageListFragment.lastConversationId ?: 0L
        // No notification is posted while the user has this conversation open.
        if (conversationId == messageDto.conversationId) {
            LogUtils.debug(TAG, "Chatting with the peer device, conversationId: ${messageDto.conversationId}")
            return false
        }

        val messageId = messageDto.id
        // Capacity 1 for the single "read" column; the database write happens before any
        // notification is built.
        val values = ContentValues(1)
        values.put("read", 1)
        val updateCount = DbUtils.updateMessage(context, messageId, values)
        LogUtils.info("DbUtils", "markMessageReadState: success, count: $updateCount")

        // The flag lives in the companion, so one receiver is registered per process on the first
        // context seen. On Android 13+, RECEIVER_NOT_EXPORTED limits delivery to this app's own
        // broadcasts, which matches the package set on the mark-read intent.
        if (!receiverRegistered) {
            val notificationIntentFilter = IntentFilter()
            notificationIntentFilter.addAction(NL_NOTIFICATION_ACTION_MARK_MESSAGE_READ)
            val notificationReceiver = NotificationReceiver()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(notificationReceiver,
                        notificationIntentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                    context.registerReceiver(notificationReceiver, notificationIntentFilter)
            }
            receiverRegistered = true
        } else {
            LogUtils.debug(TAG, "Already register.")
        }

        var content = messageDto.getPreviewText(context)
        // For type 2, a failed cast, null content or failed decode all give a null bitmap passed
        // to BigPictureStyle.
        val style: NotificationCompat.Style = if (messageDto.type == 2) {
            val picMessage = messageDto as? PictureMessage
            val mediaUri = picMessage?.content
            var bitmap = loadPicture(context, mediaUri)
            NotificationCompat.BigPictureStyle().bigPicture(bitmap)
        } else {
            NotificationCompat.BigTextStyle().bigText(content)
        }
        // Reply and tapping the notification both use createContentIntent with the same request
        // code, so they resolve to the same PendingIntent.
        val replyPendingIntent = createContentIntent(context, messageDto, participant, contactInfo)
        val replyAction =
            NotificationCompat.Action.Builder(null, context.getString(R.string.reply_v2),
                replyPendingIntent).build()
        val deletePendingIntent = getDeletePendingIntent(context, messageDto)
        val deleteAction =
            NotificationCompat.Action.Builder(null, context.getString(R.string.menu_delete_v2),
                deletePendingIntent).build()
        val markReadPendingIntent = getMarkReadPendingIntent(context, messageDto)
        val markReadAction =
            NotificationCompat.Action.Builder(null, context.getString(R.string.mark_read_v2),
                markReadPendingIntent).build()

        // Title choice: a contact with a name gets the contact string; a contact without a name
        // falls back to the device name; a stranger with a device name gets the stranger string;
        // otherwise the generic stranger label is used.
        var notificationTitle: String
        if (contactInfo.isContact()) {
            val name =
                if (!TextUtils.isEmpty(contactInfo.name)) {
                    contactInfo.name!!
                } else {
                    LogUtils.warn(TAG, "getNotificationTitle: contact with name, use device name instead.")
                    participant.deviceName
                }
            notificationTitle = context.getString(R.string.nl_missed_call_notification_contact, name)
        } else {
            if (!TextUtils.isEmpty(participant.deviceName)) {
                notificationTitle =
                    context.getString(R.string.nl_missed_call_notification_stranger,
                        participant.deviceName)
            } else {
                LogUtils.warn(TAG, "getNotificationTitle: stranger and no device name.")
                notificationTitle = context.getString(R.string.nl_list_flag_stranger)
            }
        }
        val notificationBuilder =
            NotificationCompat.Builder(context).setChannelId(NL_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.fenlevia_app_icon)
                .setContentTitle(notificationTitle)
                .setContentIntent(createContentIntent(context, messageDto, participant, contactInfo)).setStyle(style) // 设置样式
                .addAction(replyAction).addAction(deleteAction).addAction(markReadAction)


        // This runCatching only covers launching the coroutine; failures in the query are handled
        // by the inner runCatching, and the handler has already returned true by the time the
        // coroutine finishes.
        runCatching {
            val currentConversationID = messageDto.conversationId
            GlobalScope.launch(Dispatchers.IO) {
                var currentUnreadMessageNumber = 0
                runCatching {
                    // Counts _id rows in this conversation whose read column is 1; if the query
                    // fails or returns no cursor, the count stays 0.
                    val selectionArgs = arrayOf(currentConversationID.toString())
                    context.contentResolver.query(
                        ObnoNixUris.MessagesUris.MESSAGES_URI,
                        arrayOf(
                            "_id"
                        ),
                        "read = 1 AND conversation_id = ?",
                        selectionArgs,
                        null,
                    )?.use { cursor ->
                        currentUnreadMessageNumber = cursor.count
                    }
                }.onFailure { e ->
                    LogUtils.error("DbUtils", "getTotalUnreadMessagesCount: exception: ", e)
                }

                // The count is formatted with the default locale's digits, and the plural form is
                // chosen by the count.
                val unreadCount =
                    String.format(Locale.getDefault(), "%d", currentUnreadMessageNumber)
                val format =
                    context.resources.getQuantityString(R.plurals.nl_new_message_count,
                        currentUnreadMessageNumber,
                        *arrayOf<Any>(unreadCount))
                // The prefix is added only above 1; for example, a count of 3 gives the plural
                // text for 3 followed by the preview text.
                if (currentUnreadMessageNumber > 1) {
                    content = format + content
                    notificationBuilder.setContentText(content)
                }

                // Runs once per handler instance: it fetches the manager, enables vibration and
                // registers the high-importance channel before the first notify.
                if (notificationManager == null) {
                    notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    channel.enableVibration(true)
                    notificationManager?.createNotificationChannel(channel)
                }
                LogUtils.debug(TAG,
                    "content:$content,  currentConversationID.toInt(): ${currentConversationID.toInt()}, " +
                        "currentConversationID:$currentConversationID, currentUnreadMessageNumber: $currentUnreadMessageNumber")

                withContext(Dispatchers.Main) {
                    notificationBuilder.setContentText(content)
                    // The tag plus conversation id (toInt keeps the low 32 bits) identifies the
                    // notification, so a newer message in the same conversation replaces the
                    // earlier one.
                    notificationManager?.notify(NL_NOTIFICATION_TAG_V2, currentConversationID.toInt(), notificationBuilder.build())
                }
            }
        }.onFailure { e ->
            LogUtils.error(TAG, "sendNotification: exception: ", e)
            // onFailure is inline, so this return exits handle itself with false.
            return false
        }
        return true
    }

    /**
     * When the policy version is not 2, tapping opens the settings screen with fragment key 0
     * instead of the conversation. FLAG_UPDATE_CURRENT refreshes the extras of an existing
     * PendingIntent that has the same request code and intent.
     */
    private fun createContentIntent(context: Context, messageDto: Message2, participant: DeviceInfo, contactInfo: ContactInfo2): PendingIntent {
        val isNlSettingShow = CommonUtils.getNlVersion2() == 2
        val flags = MessageActivity.DEFAULT_FLAGS
        var openIntent = MessageActivity.IntentFactory.createIntent(
            context, messageDto.conversationId,
            participant.deviceId ?: "", contactInfo.contactId, participant.deviceName, ""
        )
        if (!isNlSettingShow) {
            openIntent = Intent(context, ObnoNixSettingsActivity::class.java).apply {
                putExtra("FRAGMENT_TAG_KEY", 0)
            }
        }
        openIntent.setFlags(flags)
        return PendingIntent.getActivity(
            context,
            messageDto.conversationId.toInt(),
            openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Opens a delete-confirmation activity carrying the message and conversation ids; it shares
     * the request code with the content intent, but its different component keeps it a separate
     * PendingIntent.
     */
    private fun getDeletePendingIntent(
        context: Context,
        messageDto: Message2
    ): PendingIntent {
        val deleteIntent = Intent(context, DeleteConfirmDialogActivity::class.java)
        LogUtils.debug(TAG, "getDeletePendingIntent message.conversationId: ${messageDto.conversationId}")
        deleteIntent.putExtra(EXTRA_MESSAGE_ID, messageDto.id)
        deleteIntent.putExtra(EXTRA_CONVERSATION_ID, messageDto.conversationId)
        // Restrict the scope of this intent to our own app only
        deleteIntent.setPackage(context.packageName)
        return PendingIntent.getActivity(context, messageDto.conversationId.toInt(), deleteIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun getMarkReadPendingIntent(
        context: Context,
        messageDto: Message2
    ): PendingIntent {
        // The action string must match the filter registered in handle; NotificationReceiver acts
        // only when the message id is above 0.
        val broadcastIntent = Intent(NL_NOTIFICATION_ACTION_MARK_MESSAGE_READ)
        // Restrict the scope of this intent to our own app only
        LogUtils.debug(TAG, "getMarkReadPendingIntent message.conversationId: ${messageDto.conversationId}")
        broadcastIntent.putExtra(EXTRA_MESSAGE_ID, messageDto.id)
        broadcastIntent.putExtra(EXTRA_CONVERSATION_ID, messageDto.conversationId)
        broadcastIntent.setPackage(context.packageName)
        return PendingIntent.getBroadcast(context, messageDto.conversationId.toInt(), broadcastIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Returns null for a null uri, a stream that cannot be opened, a failed decode or any thrown
     * Throwable, which is logged; the stream is closed by use.
     */
    private fun loadPicture(
        context: Context,
        uri: String?
    ): Bitmap? {
        if (uri == null) {
            LogUtils.warn(TAG, "loadPicture: icon uri is null.")
            return null
        }
        try {
            val inputStream: InputStream? = context.contentResolver?.openInputStream(uri.toUri())
            return inputStream?.use { stream ->
                BitmapFactory.decodeStream(stream)
            }
        } catch (t: Throwable) {
            LogUtils.error(TAG, "loadPicture: exception: ", t)
        }
        return null
    }

    override val name: String = TAG

    companion object {
        private const val TAG = "NotificationHandler"
        private const val NL_NOTIFICATION_CHANNEL_ID = "BeaconNotifyV2"
        private const val NL_NOTIFICATION_CHANNEL_NAME = "BeaconNotifyV2"
        const val NL_NOTIFICATION_TAG_V2 = "Notification_FenleViaV2"
        const val NL_NOTIFICATION_ACTION_MARK_MESSAGE_READ =
            "com.oplus.fenlevia.notification.ACTION_MARK_MESSAGE_READ"
        const val EXTRA_MESSAGE_ID = "extra_message_id"
        const val EXTRA_CONVERSATION_ID = "extra_conversation_id"
        /**
         * Shared by all handler instances and set once the receiver is registered; nothing here
         * clears it.
         */
        var receiverRegistered = false
    }
}
