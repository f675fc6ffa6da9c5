/*
 * Shows conversation rows read from a Cursor in a RecyclerView. Each row is read on demand by
 * moving the cursor to the bound position and building a ConversationEntry. A full bind fills the
 * item binding with the entry, the shared listener, the position and the formatter, then sets the
 * selection box, the unread red dot and the divider. Edit mode and selection are read from the
 * view model at every bind, never cached here. Toggling edit mode sends a "selection_change"
 * payload so only the boxes are redrawn. The red dot view's tag remembers the last position it was
 * bound at, which decides whether its appearance animates.
 */
package app.conversation.diff

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.audio.TimeFormatHelper
import app.fenlevia.util.LogUtils
import app.conversation.ConversationEntry
import app.message.binding.BaseConversationItemBinding
import app.selection.SelectionAware
import selection.SelectionState
import com.oplus.fenlevia.conversation.ui.ConversationListFragment
import com.oplus.fenlevia.conversation.ui.widget.CustomHintRedDotView

class ConversationListAdapter(
    @JvmField val viewModel: SelectionState.SelectionViewModel,
    diffCallback: ConversationDiffCallback,
    private val stateHolder: TimeFormatHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SelectionAware {

    class ConversationViewHolder(val binding: BaseConversationItemBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Built once in init from the view model and this adapter, then handed to every bound row, so
     * all rows share one listener.
     */
    private val itemListener: ConversationListFragment.ViewModelAdapterPair

    /**
     * This is a plain field, so assigning a new cursor does not refresh the list by itself. Every
     * bind moves this cursor, which makes its position shared state.
     */
    var cursor: Cursor? = null

    /** Entering or leaving edit mode redraws every row's selection box. */
    override var isEditMode: Boolean
        get() = viewModel.editMode.currentEditMode()
        set(value) {
            viewModel.setSelectionMode(value)
            // The payload makes RecyclerView call the three-argument onBindViewHolder, which
            // redraws only the selection box instead of rebinding the whole row.
            notifyItemRangeChanged(0, itemCount, "selection_change")
        }
    override fun getItemCount(): Int = cursor?.count ?: 0

    /**
     * Returns null and logs a warning when there is no cursor or the move fails, for example
     * position 10 on a 10-row cursor.
     */
    fun getConversation(position: Int): ConversationEntry? {
        val success = cursor?.moveToPosition(position) ?: false
        return if (success) ConversationEntry.Factory.fromCursor(cursor!!) else null.also {
            LogUtils.warn(TAG, "Could not move to position: $position")
        }
    }

    /**
     * Stable ids are turned on in init and come from the conversation id. A row that can't be read
     * gets id 0.
     */
    override fun getItemId(position: Int): Long = getConversation(position)?.conversationId ?: 0L
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ConversationViewHolder(BaseConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ConversationViewHolder
        getConversation(position)?.let { entry ->
            holder.binding.apply {
                setEntry(entry)
                setListener(itemListener)
                setPosition(position)
                setFormatter(stateHolder)
                bindSelectionBox(checkBoxView, entry)

                updateRedPoint(position, unreadMark, entry)
                updateDividerVisibility(position, conversationListItemDivider)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val holder = (holder as ConversationViewHolder)
        // Only the first payload is checked. Any other payload, or none, falls through to the
        // superclass, which does the full bind.
        if (payloads.isNotEmpty() && payloads[0] == "selection_change") {
            holder.binding.apply {
                bindSelectionBox(checkBoxView, getConversation(position))
                // Applies the checkbox change right away rather than on the next frame.
                executePendingBindings()
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Does nothing for a null entry. Outside edit mode the box is hidden with GONE and its checked
     * state is left as it was.
     */
    fun bindSelectionBox(box: CheckBox?, entry: ConversationEntry?) {
        entry?.let {
            box?.visibility = if (viewModel.editMode.currentEditMode()) View.VISIBLE else View.GONE
            box.let {
                if (viewModel.editMode.currentEditMode()) {
                    it?.isChecked = viewModel.selection.selections().isSelected(entry)
                }
            }
        }
    }

    /**
     * The last row's divider is INVISIBLE rather than GONE, so it keeps its space but draws
     * nothing.
     */
    private fun updateDividerVisibility(position: Int, divider: View) {
        if (position == itemCount - 1) {
            divider.visibility = View.INVISIBLE
        } else {
            divider.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early when the shown count already equals the unread count, with a hidden dot
     * counting as 0. Otherwise it stores the position in the tag. Example: the tag holds 3, the
     * row binds at position 3, the dot is hidden and unread is 2, so the dot shows 2 and animates.
     * A view recycled from position 7 only resets its scale, and a count of 0 hides a visible dot.
     */
    private fun updateRedPoint(
        position: Int, redDotView: CustomHintRedDotView, entry: ConversationEntry
    ) {
        val unReadCount = entry.unreadCount
        val hasRedPoint = redDotView.visibility == View.VISIBLE
        val pointNumber = if (hasRedPoint) redDotView.pointNumber else 0
        if (pointNumber == unReadCount) return
        else {
            val oldPointPos: Int = redDotView.tag as? Int ?: -1
            redDotView.tag = position
            if (unReadCount > 0) {
                val isFirstPoint = !redDotView.isVisible
                if (isFirstPoint) {
                    redDotView.apply {
                        resetScale()
                        visibility = View.VISIBLE
                    }
                }
                if (redDotView.pointNumber != unReadCount) {
                    redDotView.changePointNumber(unReadCount)
                    redDotView.pointNumber = unReadCount
                }
                if (isFirstPoint && oldPointPos == position) {
                    redDotView.executeScaleAnim(true)
                } else {
                    redDotView.resetScale()
                }
            } else if (redDotView.isVisible) {
                redDotView.visibility = View.GONE
            }
        }
    }

    class ConversationDiffCallback(
        private val context: Context
    ) : DiffUtil.ItemCallback<ConversationEntry>() {

        /**
         * Rows count as the same item only when their conversation ids match and they share a
         * non-null contact id. A null contact id never matches, so such a row is handled as
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: ConversationEntry, newItem: ConversationEntry): Boolean {
            return (oldItem.conversationId == newItem.conversationId
                    && oldItem.contactInfo?.id != null
                    && oldItem.contactInfo?.id == newItem.contactInfo?.id)
        }

        /**
         * Compares name, mark, display name, then unread count, logging only the first difference.
         * Changes to any other field are not detected.
         */
        override fun areContentsTheSame(oldItem: ConversationEntry, newItem: ConversationEntry): Boolean {
            return when {
                oldItem.getParticipantName() != newItem.getParticipantName() -> {
                    LogUtils.debug(TAG, "Name changed.")
                    false
                }
                oldItem.getParticipantMark(context) != newItem.getParticipantMark(context) -> {
                    LogUtils.debug(TAG, "Mark changed.")
                    false
                }
                oldItem.getDisplayName(context) != newItem.getDisplayName(context) -> {
                    LogUtils.debug(TAG, "Summary changed.")
                    false
                }
                oldItem.unreadCount != newItem.unreadCount -> {
                    LogUtils.debug(TAG, "unReadCount changed.")
                    false
                }
                else -> {
                    true
                }
            }
        }
    }

    companion object {
        private const val TAG = "ConversationsAdapter"
    }

    init {
        setHasStableIds(true)
        this.itemListener = ConversationListFragment.ViewModelAdapterPair(viewModel, this)
    }

}
