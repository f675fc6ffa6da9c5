/*
 * Keeps a conversation's changed sender and the cached contact info of its remote device in step
 * with sender data. updateSender first checks the entry and the number. A sender whose number is
 * "no-num" then maps to the shared unknown sender, and the device's contact info is cleared unless
 * this is a scan update. Any other sender is resolved through SendersCache, its contact info is
 * refreshed and then handed to updateNlDevicesCache, which writes to the device record only when
 * isContactInfoChanged reports a difference. Both paths end in updateConversationChangedSenderId,
 * which writes the chosen id to the conversation row only when it differs.
 */
package app.audio

import android.content.ContentUris
import android.content.ContentValues
import android.text.TextUtils
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import app.conversation.ContactInfo2
import app.conversation.ConversationEntity
import app.conversation.ConversationEntry
import app.conversation2.FenleViaApp
import app.db.DbUtils
import app.devicecache.SendersCache
import app.obnonix.DeviceInfoCache
import app.obnonix.ObnoNixData
import app.userinfo2.DeviceInfo

object RemoteSenderInfoUtils {

    /**
     * Reports a change when the update times differ, when the device has a positive update time
     * and a different name, or when the aliases differ. Example: sender time 0 and device time -5
     * give a device time of 0, so the times match and the names are not compared; only the aliases
     * then decide.
     */
    @JvmStatic
    fun isContactInfoChanged(
        senderInfo: ContactInfo2,
        deviceInfo: DeviceInfo
    ): Boolean {
        // A negative device update time counts as 0.
        val deviceUpdateTime = deviceInfo.lastUpdateTime.let { if (it < 0) 0L else it }

        val isUpdateTimeChanged =
            (senderInfo.lastUpdateTime != deviceUpdateTime)
        // With a device update time of 0, a name mismatch alone never counts as a change.
        val isNameChanged =
            ((deviceUpdateTime > 0 && senderInfo.contactName != deviceInfo.contactName))
        val isAliasChanged = (senderInfo.alias != deviceInfo.alias)

        val res =
            (isUpdateTimeChanged || isNameChanged || isAliasChanged)

        // The log shows which of the three checks fired, in the order time, name, alias.
        if (res) {
            LogUtils.debug(
                TAG,
                "isContactInfoChanged: ${deviceInfo.deviceId}, [$isUpdateTimeChanged, $isNameChanged, $isAliasChanged]"
            )
        }

        return res
    }

    private const val TAG = "RemoteSenderInfoUtils"

    /**
     * Needs a conversation, a latest sender and a non-empty number on senderInfo; if any is
     * missing it logs and returns without touching the cache, the device or the database.
     */
    @JvmStatic
    fun updateSender(
        senderInfo: ContactInfo2,
        entry: ConversationEntry,
        isScanUpdate: Boolean,
        hasNumberHash: Boolean,
        tags: String
    ) {
        if (entry.conversation == null) {
            LogUtils.error(
                TAG,
                "updateSender:[$tags] get null conversationEntry: ${entry.conversationId}"
            )
            return
        }

        if (entry.latestSender == null) {
            LogUtils.error(TAG, "updateSender:[$tags] get null latestSender: ${entry.conversationId}")
            return
        }

        if (TextUtils.isEmpty(senderInfo.number)) {
            LogUtils.error(TAG, "updateSender:[$tags] get null number: ${entry.conversationId}")
            return
        }

        LogUtils.debug(
            TAG,
            "updateSender:[$tags] changedSenderId: ${entry.conversation?.changedSenderId}, " +
                    "current: ${senderInfo.id}, latestSender: ${entry.latestSender?.id}"
        )

        // The participant address is the device id used both for clearing and for the
        // DeviceInfoCache lookup.
        val deviceId: String = entry.getParticipantAddress()

        // A sender with the "no-num" number is replaced by the shared unknown sender, whose id is
        // later written to the conversation.
        val targetSenderInfo = if (senderInfo.number == "no-num") {
            SendersCache.unknownSender.also {
                val logTags = "updateSender:[$tags]"
                LogUtils.debug(
                    TAG,
                    "$logTags: isScanUpdate: $isScanUpdate, hasNumberHash: $hasNumberHash, $deviceId"
                )

                // Outside a scan update, the device's stored contact info is cleared; an exception
                // is logged and does not stop the conversation update.
                if (!isScanUpdate) {
                    runCatching {
                        LogUtils.debug(TAG, "resetDeviceContactInfo: deviceId: $deviceId")
                        ObnoNixData.clearDeviceContactInfo(deviceId)
                    }.onFailure { e ->
                        LogUtils.warn(TAG, "resetDeviceContactInfo: exception: $e")
                    }
                } else {
                    // During a scan update nothing is cleared; a number hash without a number only
                    // produces a warning.
                    if (hasNumberHash) {
                        LogUtils.warn(
                            TAG,
                            "$logTags: has number hash, no number, treat as stranger."
                        )
                    }
                }
            }
        } else {
            // Prefers the cached sender for this number. Otherwise senderInfo itself is given the
            // id found in the database, so the caller's object is changed in place.
            val oldSenderInfo = SendersCache.getSenderByNumber(senderInfo.number!!) ?: senderInfo.apply {
                id = DbUtils.querySenderIdByNumber(FenleViaApp.appContext, senderInfo)
            }

            // Refreshes the cache's contact info for the number it holds under this id; nothing is
            // refreshed when that id is not cached.
            SendersCache.getSenderById(oldSenderInfo.id)?.number?.let {
                SendersCache.refreshContactInfo(hashSetOf(it), null)
                SendersCache.getSenderByNumber(it)
            }

            // The sender is read again after the refresh so the device cache gets the refreshed
            // values; a null sender or device makes updateNlDevicesCache do nothing.
            val curSenderInfo = SendersCache.getSenderById(oldSenderInfo.id)
            updateNlDevicesCache(curSenderInfo, DeviceInfoCache.getDevice(deviceId), "[$tags]update_current_sender")

            // The resolved sender, not the refreshed copy, supplies the id that is written to the
            // conversation.
            oldSenderInfo
        }

        // The conversation was checked for null at the start, which is what the non-null assertion
        // relies on.
        updateConversationChangedSenderId(entry.conversation!!, targetSenderInfo.id, tags)
    }

    /**
     * Writes the sender's contact info to the device record only when both are non-null and
     * isContactInfoChanged reports a difference; any exception is logged instead of thrown.
     */
    @JvmStatic
    fun updateNlDevicesCache(
        updateSenderInfo: ContactInfo2?,
        deviceInfo: DeviceInfo?,
        tag: String
    ) {
        runCatching {
            if (updateSenderInfo != null && deviceInfo != null) {
                val contactInfoChanged = isContactInfoChanged(updateSenderInfo, deviceInfo)
                LogUtils.debug(TAG, "updateNlDevicesCache:[$tag]: contactInfoChanged: $contactInfoChanged")
                if (contactInfoChanged) {
                    ObnoNixData.updateDeviceContactInfo(
                        updateSenderInfo,
                        deviceInfo.deviceId
                    )
                }
            }
        }.onFailure { e ->
            LogUtils.warn(TAG, "updateNlDevicesCache: exception: $e")
        }
    }

    /**
     * Writes the changed_sender_id column of this conversation's row through the content resolver
     * and skips the write when the entity already holds that id. Only the row is updated here, not
     * the entity's field, and failures are logged.
     */
    @JvmStatic
    fun updateConversationChangedSenderId(entity: ConversationEntity, changeSenderId: Long, tags: String) {
        if (entity.changedSenderId != changeSenderId) {
            LogUtils.debug(
                TAG,
                "updateChangedId[$tags]: ${entity.changedSenderId} -> $changeSenderId"
            )
            val context = FenleViaApp.appContext
            val curId = entity.id

            runCatching {
                // The row is addressed by appending the conversation id to the conversations URI.
                val conversationsUri = ContentUris.withAppendedId(
                    ObnoNixUris.ConversationsUris.CONVERSATIONS_URI, curId
                )

                val updateParams = ContentValues().apply {
                    put("changed_sender_id", changeSenderId)
                }

                // The logged result is the number of rows the update changed.
                context.contentResolver.update(conversationsUri, updateParams, null).also {
                    LogUtils.info("DbUtils", "updateConversationChangedSenderId: $it ")
                }
            }.onFailure { e ->
                LogUtils.error("DbUtils", "updateConversationChangedSenderId: exception: $e ", e)
            }
        }
    }
}
