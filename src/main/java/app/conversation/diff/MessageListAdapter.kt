/*
 * Shows a conversation's messages in a RecyclerView, reading each row from a shared Cursor while
 * the item count comes from the AsyncListDiffer's current list. getItemViewType maps a message's
 * type and source to view types 0 to 6, and onCreateViewHolder turns each into a binding class.
 * onBindViewHolder fills the binding, then uses the row's time, hint, status, resend-icon and
 * checkbox views to decide headers, contact-change tips, send progress and edit-mode selection.
 * State shared across binds includes the cached send progress map, the progress bar of the last
 * row and the id of the audio message being played. swapCursor must supply a cursor before rows
 * can be read, and destroy closes it.
 */
package app.conversation.diff

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.message.binding.BaseCallItemBinding
import app.message.binding.FileItemBinding
import app.message.binding.ImageItemBinding
import app.message.binding.MessageItemBindingBase
import app.message.binding.SendingItemBinding
import app.message.binding.TextItemBinding
import app.message.binding.VoiceItemBinding
import app.devicecache.SendersCache
import com.oplus.anim.EffectiveAnimationView
import com.oplus.fenlevia.R
import com.oplus.fenlevia.conversation.ui.viewmodel.ConversationViewModel
import com.oplus.fenlevia.conversation.ui.widget.TimerProgressBarView
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.fenlevia.util.LogUtils
import app.message.model.AudioMessage
import app.message.model.CallMessage
import app.message.model.PictureMessage
import app.message.model.TextMessage
import app.conversation.ContactInfo2
import app.conversation.Message2
import selection.SelectionCallback
import tag.MessageItemTag
import app.audio.TimeFormatHelper
import app.conversation.ui.MessageListFragment

/**
 * The fragment supplies the activity for resend strings and the pendingText used as a fallback
 * name, and the view model's editMode and selection drive the checkboxes.
 */
class MessageListAdapter(
    val fragment: MessageListFragment,
    @JvmField val viewModel: ConversationViewModel,
    val updateCallback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SelectionCallback {

    /**
     * Built once in init from the view model, this adapter and the fragment, and handed to every
     * binding as its listener or handler.
     */
    val actionListener: MessageListFragment.MessageClickHandler
    var contact: ContactInfo2? = null

    /**
     * Holds the progress bar of the SendingItemBinding bound at the last position, so later binds
     * of that row can show it while compressing or hide and clear it once sending moves on.
     */
    var progressView: TimerProgressBarView? = null
    /**
     * Shared map keyed by message id; its value overrides message.maxLength on bind, and entries
     * are removed for any row that is not the last.
     */
    val sendProgressMap = MessageIdPositionCache.idPositions
    var timeFormatter: TimeFormatHelper? = null
    /**
     * Set through setPlayingAudioMessageId and compared in resumeVoiceAnimation so a rebound voice
     * row restarts its animation.
     */
    var playingAudioMessageId: Long? = null
    var playingAudioBindId: Int? = null
    var playingAnimationView: EffectiveAnimationView? = null

    /**
     * Its currentList size is the item count, but row contents are always read from the cursor, so
     * the two must describe the same rows.
     */
    val differ = AsyncListDiffer(this, MessageIdStateDiffCallback())
    var cursor: Cursor? = null
    /**
     * Shared by every adapter through the companion's lazy dispatcher; limitedParallelism(1) runs
     * its tasks one at a time on the default pool.
     */
    val defaultConfig: CoroutineDispatcher = singleThreadDispatcher

    init {
        val mMessageListDataObserver = MessageListDataObserver(this)
        this.actionListener = MessageListFragment.MessageClickHandler(viewModel, this, fragment)
        // Must run before registerAdapterDataObserver, because RecyclerView rejects a change to
        // stable ids once the adapter has observers.
        setHasStableIds(true)
        registerAdapterDataObserver(mMessageListDataObserver)
    }

    /**
     * A null message leaves the checkbox untouched; otherwise visibility follows edit mode, and
     * the checked state is only refreshed from the selection while edit mode is on.
     */
    fun updateCheckBox(checkBox: CheckBox?, message: Message2?) {
        if (message != null) {
            checkBox?.visibility = if (viewModel.editMode.currentEditMode()) VISIBLE else GONE
            if (viewModel.editMode.currentEditMode() && checkBox != null) {
                checkBox.isChecked = viewModel.selection.isSelected(message)
            }
        }
    }

    /**
     * Holds any of the seven binding classes; message is reset to the row's message on each full
     * bind.
     */
    class MessageViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        var message: Message2? = null
    }

    /** Closes the adapter's cursor when the screen goes away. */
    fun destroy() {
        cursor?.close()
        // With the cursor cleared, getMessage returns null and logs for every position until a new
        // cursor is swapped in.
        cursor = null
    }

    /** Swaps in the cursor and submits its rows; callback gets whether rows were added. */
    suspend fun swapCursor(cursor: Cursor?, callback: (Boolean) -> Unit) =
        CursorSwapCoroutine(this, cursor, callback).swapCursor()

    /**
     * Moves the shared cursor to the position and parses a fresh Message2 from it; a null cursor
     * or a failed move, such as a position past the last row, logs and gives null. Each call moves
     * the cursor, and onBindViewHolder calls it several times per row.
     */
    fun getMessage(position: Int): Message2? {
        val message: Message2?
        val pos = cursor?.moveToPosition(position) ?: false
        message = if (pos) {
            Message2.MessageFactory.fromCursor(cursor!!, Message2.COLUMN_INDEXES)
        } else {
            LogUtils.warn(
                "MessageListAdapter",
                "Could not move to position: $position"
            )
            null
        }
        return message
    }

    /**
     * Does nothing unless some audio is playing and the bound message has the same id; then it
     * starts this view's animation and remembers the view as playingAnimationView.
     */
    fun resumeVoiceAnimation(audioMessage: AudioMessage?, animationView: EffectiveAnimationView) {
        playingAudioMessageId?.also { playingId ->
            LogUtils.debug(
                "MessageListAdapter",
                "playingAudioMessageId = $playingAudioMessageId" + ", bindMessageId = " + (audioMessage?.id)
            )
            if (audioMessage != null && playingId == audioMessage.id) {
                animationView.playAnimation()
                playingAnimationView = animationView
            }
        }
    }

    /**
     * The bind id is stored but not read anywhere else in this adapter.
     */
    fun setPlayingAudioMessageId(messageId: Long?, bindMessageId: Int?) {
        LogUtils.info("MessageListAdapter", "setPlayingAudioMessageId $messageId")
        playingAudioMessageId = messageId
        playingAudioBindId = bindMessageId
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemId(position: Int): Long {
        val message = getMessage(position)
        // An unreadable row gets id 0.
        return message?.id ?: 0
    }

    /**
     * Type 0 gives 2; type 1 gives 0 for a source other than 0 and stays 1 for source 0; type 2
     * gives 4 for source 0, otherwise 3; type 3 gives 6 for source 0, otherwise 5. Unreadable rows
     * and unknown types give 1, for example a row with type 2 and source 0 gets 4.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getMessage(position) ?: return 1
        var viewType = 1

        when (message.type) {
            0 -> viewType = 2
            1 -> if (message.source != 0) viewType = 0
            2 -> viewType = if (message.source == 0) 4 else 3
            3 -> viewType = if (message.source == 0) 6 else 5
            else -> LogUtils.error("MessageListAdapter", "getItemViewType unknown view type")
        }
        return viewType
    }

    /**
     * First wires the binding and collects its shared views into locals, then each shared step
     * runs only when the binding had that view and the cast message is non-null. The local
     * progressView shadows the field, so the field is reached through this@MessageListAdapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MessageViewHolder
        var message: Message2? = null
        var contentTitleText: TextView? = null
        var timeTextView: TextView? = null
        var statusTextView: TextView? = null
        var resendIconView: ImageView? = null
        var checkBoxView: CheckBox? = null
        var progressView: TimerProgressBarView? = null

        holder.message = getMessage(position)
        // Branches are tried in order, so the first binding class that matches decides which views
        // are collected; a message of the wrong model class casts to null and skips the shared
        // steps.
        when (val binding = holder.binding) {
            is FileItemBinding -> {
                val itemMessage = getMessage(position) as? TextMessage
                message = itemMessage
                checkBoxView = binding.checkBox
                binding.setMessage(itemMessage)
                binding.setListener(actionListener)
                binding.setPosition(position)

                contentTitleText = binding.nameText
                statusTextView = binding.sizeText
                resendIconView = binding.fileIcon
                timeTextView = binding.timeText
            }
            is TextItemBinding -> {
                val itemMessage = getMessage(position) as? TextMessage
                message = itemMessage
                checkBoxView = binding.checkBox
                binding.setMessage(itemMessage)
                binding.setListener(actionListener)
                binding.setPosition(position)

                timeTextView = binding.subtitleText
                contentTitleText = binding.hintText
            }
            is BaseCallItemBinding -> {
                val itemMessage = getMessage(position) as? CallMessage
                message = itemMessage
                checkBoxView = binding.checkBoxView
                binding.setEntry(itemMessage)
                binding.setHandler(actionListener)
                binding.setPosition(position)

                timeTextView = binding.statusView
                contentTitleText = binding.subtitleView
            }
            is SendingItemBinding -> {
                val itemMessage = getMessage(position) as? PictureMessage
                message = itemMessage
                checkBoxView = binding.checkBox
                binding.setMessage(itemMessage)
                binding.setListener(actionListener)
                binding.setPosition(position)
                progressView = binding.progressView
                // Only the last row's bar is stored in the field, so the compressing indicator
                // follows the newest sending picture.
                if (position == itemCount - 1) {
                    this.progressView = progressView
                }
                timeTextView = binding.timeText
                contentTitleText = binding.hintText
                statusTextView = binding.sendStatusText
                resendIconView = binding.failIcon
            }
            is ImageItemBinding -> {
                val itemMessage = getMessage(position) as? PictureMessage
                message = itemMessage
                checkBoxView = binding.checkBox
                binding.setMessage(itemMessage)
                binding.setListener(actionListener)
                binding.setPosition(position)

                timeTextView = binding.titleText
                contentTitleText = binding.hintText
            }
            is VoiceItemBinding -> {
                val itemMessage = getMessage(position) as? AudioMessage
                message = itemMessage
                checkBoxView = binding.checkBox
                binding.setMessage(itemMessage)
                binding.setListener(actionListener)
                binding.setPosition(position)
                val animationView = binding.animationView
                resumeVoiceAnimation(itemMessage, animationView)

                timeTextView = binding.timeText
                contentTitleText = binding.nameText
            }
            is MessageItemBindingBase -> {
                val itemMessage = getMessage(position) as? AudioMessage
                message = itemMessage
                checkBoxView = binding.checkBoxView
                binding.setItem(itemMessage)
                binding.setListener(actionListener)
                binding.setPosition(position)
                val animationView = binding.voiceAnimationView
                resumeVoiceAnimation(itemMessage, animationView)

                timeTextView = binding.messageTime
                contentTitleText = binding.remoteSenderInfoHint
                statusTextView = binding.sendStatus
                resendIconView = binding.avatarView
            }
            else -> {
                LogUtils.warn("MessageListAdapter", "Unsupported message type: $binding")
            }
        }
        // Timestamps are in milliseconds and are cut to seconds. The header is hidden when the
        // previous row is under 600 seconds away and falls on the same date at UTC+8; for example
        // 23:55 followed by 00:03 is 8 minutes apart but on different dates, so the header shows.
        timeTextView?.run {
            if (message != null) {
                var showTime = true
                if(position >= 1) {
                    val preTime = getMessage(position - 1)!!.timestamp / 1000
                    val curTime = message.timestamp / 1000
                    if (Math.abs(curTime - preTime) < 10 * 60) {
                        val diffTime1 = LocalDateTime.ofEpochSecond(preTime, 0, zoneOffset)
                        val diffTime2 = LocalDateTime.ofEpochSecond(curTime, 0, zoneOffset)

                        if (diffTime1.toLocalDate().atStartOfDay().isEqual(
                                diffTime2.toLocalDate().atStartOfDay()
                            )
                        ) {
                            showTime = false
                        }
                    }
                }
                if (showTime) {
                    text = timeFormatter?.formatMessageTime(2, message.timestamp)
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
        }
        // Only pending messages show the icon; the result code picks between the resend icon and
        // the failed sign, each with a matching content description.
        resendIconView?.run {
            if (message != null) {
                if (message.isPending()) {
                    // Result codes -3 and -4 cannot be resent.
                    val canResend = message.isPending() &&
                            message.resultCode != -3 &&
                            message.resultCode != -4
                    if (canResend) {
                        setImageResource(R.drawable.ic_resend)
                        contentDescription = fragment.activity?.getString(R.string.resend_v2)
                    } else {
                        setImageResource(R.drawable.ic_send_failed_sign)
                        contentDescription = fragment.activity?.getString(R.string.send_failed_v2)
                    }
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
        }
        // Rows with priority below 2 never show the hint. Every row except the last compares its
        // sender with the next row's sender, and only when the ids differ; the last row compares
        // its sender with the current contact.
        contentTitleText?.run {
            if (message != null) {
                val priority = message.priority
                if (priority < 2) {
                    visibility = GONE
                    return@run
                }
                val info: String?
                var change = CHANGE_NONE
                if (position < itemCount - 1 && position + 1 < itemCount) {
                    val nextMessage = getMessage(position + 1)
                    if (nextMessage != null) {
                        if (message.senderId != nextMessage.senderId) {
                            change = checkRemoteNumberChange(
                                SendersCache.getSenderById(message.senderId),
                                SendersCache.getSenderById(nextMessage.senderId)
                            )
                        }
                    }
                } else {
                    change = checkRemoteNumberChange(SendersCache.getSenderById(message.senderId), contact)
                }
                if (change != CHANGE_NONE) {
                    LogUtils.debug(
                        "MessageListAdapter",
                        "checkRemoteNumber: position: $position, change: $change, ${message.senderId}, ${contact?.id}"
                    )
                }
                // Deleted and renamed contacts show the sender's cached name, or pendingText when
                // the sender is not cached; ADD_CONTACT always uses pendingText.
                when (change) {
                    CONTACT_DELETED, CONTACT_NAME_CHANGE -> {
                        info = SendersCache.getSenderById(message.senderId)?.name ?: fragment.pendingText
                        text = context.getString(R.string.chat_contact_info_change_tips_v2, info)
                        visibility = VISIBLE
                    }
                    NOT_CONTACT -> {
                        text = context.getString(R.string.counterpart_not_your_contact_please_check_v2)
                        visibility = VISIBLE
                    }
                    ADD_CONTACT -> {
                        text = context.getString(R.string.chat_contact_info_change_tips_v2, fragment.pendingText)
                        visibility = VISIBLE
                    }
                    CHANGE_NONE -> {
                        visibility = GONE
                    }
                    else -> {
                        visibility = GONE
                    }
                }
            }
        }
        updateCheckBox(checkBoxView, message)
        // Status is shown only for source 0 with a type other than 0, and only on the last row or
        // when state is -1. State -1 picks the in-call or send-failed text, and state 0 shows
        // success only on the last row. Other states take maxLength from the progress map: 101
        // shows the compressing text and the stored bar for pictures, above 101 hides the bars,
        // and 102 to 106 pick their texts. For example, a last picture row whose cached value is
        // 102 hides and clears the stored bar and shows the sending text.
        statusTextView?.run {
            if (message != null) {
                val isLast = position == itemCount - 1
                if (!isLast) {
                    // Dropping entries for rows that are no longer last means only the newest row
                    // can pick up cached progress.
                    sendProgressMap.remove(message.id)
                }
                if (message.source == 0 && message.type != 0) {
                    when (message.state) {
                        -1 -> {
                            progressView?.hideProgress()
                            if (message.resultCode == -11) {
                                text = context.getString(R.string.cannot_send_in_calling)
                            } else {
                                text = context.getString(R.string.send_failed_v2)
                            }
                        }
                        0 -> {
                            progressView?.hideProgress()
                            if (isLast) {
                                text = context.getString(R.string.send_success_v2)
                            }
                        }
                        else -> {
                            val progress = sendProgressMap[message.id]
                            if (progress != null) {
                                message.maxLength = progress
                            }
                            if (message.maxLength > 101) {
                                progressView?.hideProgress()
                            }
                            if (isLast) {
                                if (message.maxLength == 101) {
                                    if (message is PictureMessage) {
                                        this@MessageListAdapter.progressView?.run {
                                            LogUtils.debug(
                                                "MessageListAdapter",
                                                "bindSendStateView: progressView: ${this@MessageListAdapter.progressView}, showProgress."
                                            )
                                            showProgress()
                                        }
                                    }
                                } else if (message.maxLength > 101 &&
                                    message is PictureMessage &&
                                    this@MessageListAdapter.progressView != null
                                ) {
                                    LogUtils.debug(
                                        "MessageListAdapter",
                                        "bindSendStateView: progressView: ${this@MessageListAdapter.progressView}, hideProgress."
                                    )
                                    this@MessageListAdapter.progressView?.hideProgress()
                                    this@MessageListAdapter.progressView = null
                                }
                                when (message.maxLength) {
                                    101 -> {
                                        text = if (message is PictureMessage) {
                                            context.getString(R.string.compressing_v2)
                                        } else {
                                            ""
                                        }
                                    }
                                    102 -> {
                                        text = context.getString(R.string.sending_v2)
                                    }
                                    103 -> {
                                        text = context.getString(R.string.send_out)
                                    }
                                    104 -> {
                                        text = context.getString(R.string.send_success_v2)
                                    }
                                    105 -> {
                                        text = context.getString(R.string.send_failed_v2)
                                    }
                                    106 -> {
                                        text = context.getString(R.string.send_failed_v2)
                                    }
                                    else -> {
                                        text = context.getString(R.string.sending_v2)
                                        LogUtils.debug("MessageListAdapter", "sendingState: " + message.maxLength)
                                    }
                                }
                            }
                        }
                    }
                    visibility = if (message.state == -1 || isLast) VISIBLE else GONE
                } else {
                    text = ""
                    visibility = GONE
                }
            }
        }

        // Position 0 is tagged TOP and rows with a visible time header TIME_MESSAGE; other rows
        // compare their source with the previous row's source to choose DIFFERENT_SOURCE or
        // SAME_SOURCE.
        val showDate = timeTextView?.visibility == VISIBLE
        with(holder.itemView) {
            if (position == 0) {
                setTag(com.android.incallui.R.id.content, MessageItemTag.Type.TOP)
            } else if (showDate) {
                setTag(com.android.incallui.R.id.content, MessageItemTag.Type.TIME_MESSAGE)
            } else {
                val mCurrent = getMessage(position)?.source
                val mPrevious = getMessage(position - 1)?.source
                if (mCurrent != mPrevious) {
                    setTag(com.android.incallui.R.id.content, MessageItemTag.Type.DIFFERENT_SOURCE)
                } else {
                    setTag(com.android.incallui.R.id.content, MessageItemTag.Type.SAME_SOURCE)
                }
            }
        }
        // Applies the binding variables set above right away, so the row has its content before it
        // is measured in this layout pass.
        holder.binding.executePendingBindings()
    }

    /**
     * Mirrors the numbering in getItemViewType; an unknown type logs an error and falls back to
     * the file layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = when (viewType) {
            0 -> TextItemBinding.inflate(inflater, parent, false)
            1 -> FileItemBinding.inflate(inflater, parent, false)
            2 -> BaseCallItemBinding.inflate(inflater, parent, false)
            3 -> ImageItemBinding.inflate(inflater, parent, false)
            4 -> SendingItemBinding.inflate(inflater, parent, false)
            5 -> VoiceItemBinding.inflate(inflater, parent, false)
            6 -> MessageItemBindingBase.inflate(inflater, parent, false)
            else -> {
                LogUtils.error("MessageListAdapter", "unknown viewType")
                FileItemBinding.inflate(inflater, parent, false)
            }
        }

        return MessageViewHolder(binding)
    }

    /**
     * Moves voice animations to their last frame and cancels them so a reused holder does not keep
     * animating; resumeVoiceAnimation starts them again on rebind if that message is still
     * playing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder as MessageViewHolder
        when (val binding = holder.binding) {
            is VoiceItemBinding -> {
                binding.animationView?.run {
                    progress = 1f
                    cancelAnimation()
                }
            }
            is MessageItemBindingBase -> {
                binding.voiceAnimationView?.run {
                    progress = 1f
                    cancelAnimation()
                }
            }

        }
    }

    /**
     * The base implementation with payloads calls the full onBindViewHolder, so every row is fully
     * rebound first. A first payload of "selection_change" then also refreshes the checkbox found
     * by R.id.check_box_view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val holder1 = holder as MessageViewHolder
        super.onBindViewHolder(holder1, position, payloads)

        if (payloads.isNotEmpty() && payloads[0] == "selection_change") {
            val message = getMessage(position)
            val binding = holder1.binding
            updateCheckBox(binding.root.findViewById<CheckBox>(R.id.check_box_view), message)
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * A fixed UTC+8 offset, not the device zone, decides whether two messages fall on the same
         * date.
         */
        private val zoneOffset = ZoneOffset.ofHours(8)

        private val singleThreadDispatcher: CoroutineDispatcher by lazy {
            Dispatchers.Default.limitedParallelism(1)
        }

        /**
         * Results of checkRemoteNumberChange, matched in onBindViewHolder to choose the hint text.
         */
        private const val CHANGE_NONE = 0
        private const val CONTACT_DELETED = 1
        private const val CONTACT_NAME_CHANGE = 2
        private const val NOT_CONTACT = 3
        private const val ADD_CONTACT = 4

        /**
         * Only acts when both senders exist and their ids differ. Stranger to contact gives
         * ADD_CONTACT, contact to stranger gives CONTACT_DELETED, and contact to contact gives
         * CONTACT_NAME_CHANGE unless the contactId values match. Stranger to stranger only logs.
         * For example, two contacts with ids 5 and 7 sharing contactId 3 give CHANGE_NONE, while a
         * null argument logs and also gives CHANGE_NONE.
         */
        fun checkRemoteNumberChange(older: ContactInfo2?, newer: ContactInfo2?): Int {
            var res = CHANGE_NONE
            if (older != null && newer != null && older.id != newer.id) {
                if (older.isStranger()) {
                    if (newer.isContact()) {
                        res = ADD_CONTACT
                    } else if (newer.isStranger()) {
                        LogUtils.warn("MessageListAdapter", "Can not deal in this case[STRANGER_NUMBER_CHANGE].")
                    }
                } else if (older.isContact()) {
                    if (newer.isStranger()) {
                        res = CONTACT_DELETED
                    } else if (newer.isContact()) {
                        res = if (older.contactId == newer.contactId) {
                            CHANGE_NONE
                        } else {
                            CONTACT_NAME_CHANGE
                        }
                    }
                }
            } else if (older == null || newer == null) {
                LogUtils.warn("MessageListAdapter", "checkRemoteNumber: check param: $older, $newer")
            }
            return res
        }
    }
}
