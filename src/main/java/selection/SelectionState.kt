/*
 * Keeps a list screen's edit mode and selection as two StateFlows that the UI collects. setItems
 * records the loaded list and prunes the selection to it. setSelectionMode, setAllSelected and
 * toggleSelection each replace the selection with a new Selections snapshot. Snapshots are keyed
 * by keyOf, which a subclass overrides to compare items by id.
 */
package selection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.conversation.ConversationEntry
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Selection of a list screen: whether it is in edit mode, and which of its loaded items are
 * selected. Items are told apart by [keyOf], because rows are rebuilt on every bind.
 */
open class SelectionState<T>(application: Application) : AndroidViewModel(application) {

    /**
     * Selections has identity equality, so every new snapshot assigned to the StateFlow counts as
     * a new value and reaches collectors.
     */
    inner class Selections(private val selected: Map<Any?, T>, totalCount: Int) :
        app.conversation.list.SelectionUiState(selected.size, totalCount) {
        fun isSelected(item: T): Boolean = keyOf(item) in selected
        fun selectedCount(): Int = selected.size
        fun getSelectedItems(): List<T> = selected.values.toList()
    }

    class EditMode {
        val state = MutableStateFlow(false)
        fun currentEditMode(): Boolean = state.value
    }

    inner class Selection {
        val state = MutableStateFlow(Selections(emptyMap(), 0))
        fun selections(): Selections = state.value
        fun isSelected(item: T): Boolean = state.value.isSelected(item)
        val totalCount: Int get() = state.value.totalCount
        fun getSelectedItems(): List<T> = state.value.getSelectedItems()
    }

    val editMode = EditMode()
    val selection = Selection()
    private var items: List<T> = emptyList()

    open fun keyOf(item: T): Any? = item

    /** The loaded items; selected items no longer among them are dropped. */
    fun setItems(list: List<T>) {
        items = list
        val loaded = list.associateBy { keyOf(it) }
        val old = selection.state.value
        // Kept items are taken from the new list. With keys 1 and 2 selected and a new list
        // holding keys 2 and 3, only key 2 stays selected and totalCount becomes 2. When the list
        // has duplicate keys, the last item wins.
        selection.state.value = Selections(loaded.filterValues { old.isSelected(it) }, list.size)
    }

    /** Leaving edit mode clears the selection. */
    fun setSelectionMode(on: Boolean) {
        // The selection is cleared before the mode flips, so a collector that sees edit mode off
        // already finds nothing selected.
        if (!on) setAllSelected(false)
        editMode.state.value = on
    }

    /** Sets the edit mode again, so its collectors see the current mode. */
    fun notifySelectionModeChanged(on: Boolean) {
        editMode.state.value = on
    }

    fun setAllSelected(all: Boolean) {
        // Uses the list last given to setItems. Before any call to setItems that list is empty, so
        // selecting all selects nothing.
        val selected = if (all) items.associateBy { keyOf(it) } else emptyMap()
        selection.state.value = Selections(selected, items.size)
    }

    fun selectAll(all: Boolean) = setAllSelected(all)

    fun toggleSelection(item: T) {
        val key = keyOf(item)
        val old = selection.state.value
        // With A selected, toggling B selects A and B, and toggling A afterwards leaves only B.
        // totalCount is carried over unchanged.
        val selected = old.getSelectedItems().associateBy { keyOf(it) }.toMutableMap()
        if (key in selected) selected.remove(key) else selected[key] = item
        selection.state.value = Selections(selected, old.totalCount)
    }

    fun getSelectedCount(): Int = selection.state.value.selectedCount()

    /** Selection of the conversation list, shared by its activity's fragments. */
    class SelectionViewModel(application: Application) : SelectionState<ConversationEntry>(application) {
        // A reloaded entry with the same conversationId stays selected.
        override fun keyOf(item: ConversationEntry): Any? = item.conversationId
    }
}
