/*
 * Resolves the conversation row, by the view model's conversation id or else by the fragment's
 * deviceId, then fills the fragment's receiver and display text. Where the row has no
 * changedSenderId yet, it tries to fill that in from the cached device. It then reads the
 * conversation's message cursor and, on the main thread, updates the header title, restores the
 * draft and hands the cursor to the adapter. Database reads run in the caller's coroutine context;
 * only the UI part switches to Main.
 */
package app.conversation.ui

import android.content.Context
import app.devicecache.SendersCache
import app.db.DbUtils
import app.obnonix.DeviceInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.fenlevia.util.LogUtils
import app.conversation.ContactInfo2
import app.audio.RemoteSenderInfoUtils

private const val TAG = "MessageListFragment"

/**
 * updateDraft decides whether the stored draft is copied into the input field.
 */
class QueryConversationMessages(
    private val fragment: MessageListFragment,
    private val context: Context,
    private val updateDraft: Boolean,
) {

    suspend operator fun invoke() {
        val currentId = fragment.getConversationViewModel().conversationId
        val data = when {
            // With no id, the conversation is looked up by deviceId, and the found id, or 0 if
            // none, is written back to the view model.
            currentId == 0L -> {
                if (fragment.deviceId.isNullOrEmpty()) {
                    LogUtils.warn(TAG, "queryConversationMessages: no conversationId and deviceId.")
                    return
                }

                DbUtils.getConversationByDeviceId(context, fragment.deviceId)
                    .also { fragment.getConversationViewModel().conversationId = it?.conversationId ?: 0L }
            }

            else -> {
                DbUtils.getConversationById(context, fragment.getConversationViewModel().conversationId)
            }
        }

        // A positive id with no row means the conversation was removed, so the id is reset to 0
        // and the hosting activity is finished.
        if (fragment.getConversationViewModel().conversationId > 0 && data == null) {
            fragment.getConversationViewModel().conversationId = 0
            LogUtils.warn(TAG, "queryConversationMessages: conversation[${fragment.getConversationViewModel().conversationId}] is cleared!" +
                    " Reset conversation id to 0, treat as a new conversation.")
            fragment.activity?.finish()
            return
        }

        val deviceId = fragment.deviceId
        val device = DeviceInfoCache.getDevice(deviceId)
        val deviceName = device?.nickName ?: ""
        // The cached device nickname is kept only when no row was found; with a row it is replaced
        // by the first participant's device name, or "" when there are no participants.
        fragment.pendingText = deviceName

        data?.apply {
            fragment.realDeviceId = participantDeviceId
            fragment.receiver = currentSender
            var deviceName2 = ""
            if (data.participants.isNotEmpty()) {
                deviceName2 = participants[0].deviceName ?: ""
            }
            fragment.pendingText = deviceName2
        }

        // Resolve the sender from the cached device info when the conversation has none yet.
        run {
            // This is true only for an existing row whose changedSenderId is 0; with no row it is
            // false, so the null check below is also needed.
            val isDraftTimeUnset = data?.conversation?.changedSenderId == 0L
            // The sender is looked up only when there is no row or its changedSenderId is 0. The device
            // must be a contact with lastUpdateTime > 0 and a non-empty department.
            if (data == null || isDraftTimeUnset) {
                val deviceId = fragment.deviceId
                val device = DeviceInfoCache.getDevice(deviceId)
                val sender: ContactInfo2? = if (deviceId.isNotEmpty()
                    && device != null && device.isContact
                    && device.lastUpdateTime > 0 && !device.department.isNullOrEmpty()) {

                    // "no-num" is the fallback returned when the department cannot be normalized,
                    // so matching it means no usable number.
                    val pn = ContactInfo2.NumberUtils.normalize(device.department, "no-num")

                    if (pn == "no-num") {
                        null
                    } else {
                        // The sender cache is checked first and the database is used only on a
                        // miss; an id of 0 or below counts as not found.
                        val senderInfo = SendersCache.getSenderByNumber(pn)
                        val senderId = senderInfo?.id
                            ?: DbUtils.querySenderIdByNumber(context, ContactInfo2().apply {
                                number = pn
                            })

                        if (senderId > 0) {
                            // The new sender id is saved only when a conversation row exists; with
                            // no row the sender is used for display only.
                            data?.conversation?.also {
                                RemoteSenderInfoUtils.updateConversationChangedSenderId(it,
                                    senderId, "ConversationCreated")
                            }
                            SendersCache.getSenderById(senderId)
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                LogUtils.warn(
                    TAG,
                    "changedSenderId not init, try update: $sender"
                )
                sender?.also {
                    fragment.receiver = sender
                }
            }
        }

        this@QueryConversationMessages.let {
            val currentSender = fragment.receiver
            val deviceName = fragment.pendingText
            // A valid receiver supplies contact id and name; otherwise the title falls back to
            // contact id 0 and pendingText.
            if (currentSender != null && currentSender.isValid()) {
                LogUtils.debug(TAG, "updateRemoteDisplayInfo: contactId: ${currentSender.contactId}")
                val contactId = currentSender.contactId
                val contactName = currentSender.contactName
                fragment.getConversationViewModel().updateRemoteDisplayInfo(contactId, contactName, "msg")
            } else {
                LogUtils.debug(TAG, "updateRemoteDisplayInfo: deviceName: $deviceName")
                fragment.getConversationViewModel().updateRemoteDisplayInfo(0, deviceName, "msg")
            }
            // On the first query the current contactInfo id is cached and the flag is left as it
            // is; later, an unset flag becomes whether that id changed (cached 5, now 7 gives
            // true); a flag already set is kept.
            fragment.cachedConversationId.let { previousId ->
                val resolvedTag: Boolean? = when {
                    previousId == null -> {
                        fragment.cachedConversationId = data?.contactInfo?.id
                        fragment.conversationChanged
                    }
                    fragment.conversationChanged == null -> {
                        previousId != data?.contactInfo?.id
                    }

                    else -> fragment.conversationChanged
                }
                fragment.conversationChanged = resolvedTag
            }


            val cursor = DbUtils.getConversationMessages(context,
                "conversation_id=${fragment.getConversationViewModel().conversationId}")
            // A null or empty cursor leaves needNotify false, so the draft hint is not updated.
            val needNotify = cursor?.let { it.count > 0 } ?: false

            LogUtils.debug(TAG, "queryConversationMessages: get conversationId: ${fragment.getConversationViewModel().conversationId}" +
                    ", deviceId: ${fragment.deviceId}, lastMessageChanged: ${fragment.conversationChanged}" +
                    ", draftType: ${data?.conversation?.draftType}, currentSender: ${fragment.receiver}" +
                    ", count: ${cursor?.count}, hasMessages: $needNotify")

            withContext(Dispatchers.Main) {
                fragment.tooltip?.dismiss()

                // lastConversationId is recorded only while the fragment is started.
                if (fragment.isStarted) {
                    MessageListFragment.lastConversationId = fragment.getConversationViewModel().conversationId
                }


                if (needNotify) {
                    fragment.updateTempDraftHint(this@QueryConversationMessages.context)
                }


                if (updateDraft) {
                    val conversation = data?.conversation
                    fragment.draftText = conversation?.draftContent ?: ""
                    // A draft is restored only for draftType 1 and only into an empty input;
                    // suppressTextWatcher is raised for drafts of 200 characters or more during
                    // setText and is cleared afterwards in every case.
                    if (conversation != null && conversation.draftType == 1) {
                        val inputText = fragment.binding.headerBinding.inputEdit.text
                        if (inputText != null && inputText.isEmpty()) {
                            fragment.inputPanelController?.apply {
                                val draft = conversation.draftContent
                                if ((draft?.length ?: 0) >= 200) {
                                    suppressTextWatcher = true
                                }
                                binding.headerBinding.inputEdit.setText(draft)
                                suppressTextWatcher = false
                            }
                        }
                    }
                }

                with(fragment.adapter) {
                    contact = fragment.receiver
                    // Once the cursor is swapped, the list scrolls to its last item if a refresh
                    // was pending or the data changed, and the pending flag is then cleared.
                    swapCursor(cursor) { changed ->
                        LogUtils.debug(TAG, "scrollToBottom: ${fragment.needsRefresh}, $changed")
                        if (fragment.needsRefresh || changed) {
                            fragment.run {
                                recyclerScroller?.scrollToLastItem()
                            }
                            fragment.needsRefresh = false
                        }

                    }
                }
            }
        }
    }



}
