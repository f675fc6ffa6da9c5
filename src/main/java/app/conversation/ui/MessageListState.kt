/*
 * Holds the host activity, toolbar, bottom navigation, list and selection view model that the
 * message list's selection mode works on, so helpers such as SelectAllMenuUpdater and
 * SelectionTitleUpdater can reach all of them through one object. The flags and resource ids below
 * start empty (null, false or 0) until a caller assigns them.
 */
package app.conversation.ui

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.conversation.MessageItem
import app.conversation.diff.MessageListAdapter
import selection.SelectionState
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.fenlevia.conversation.ui.viewmodel.ConversationViewModel
import com.oplus.fenlevia.conversation.ui.widget.recyclerview.HeaderFooterRecyclerView
import java.util.Locale

internal class MessageListState<T : MessageItem>(
    val fragment: FragmentActivity,
    viewModel: ConversationViewModel,
    val toolbar: COUIToolbar,
    val navigationView: COUINavigationView?,
    recyclerView: HeaderFooterRecyclerView,
    onSelectAllChanged: (Boolean) -> Unit
) {
    /**
     * The cast checks only that the view model is a SelectionState when the object is built; the
     * element type T is never checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: SelectionState<T> = viewModel as SelectionState<T>
    /**
     * Stored as a plain RecyclerView, so the header/footer type is not visible through this field.
     */
    val recyclerView: RecyclerView = recyclerView
    val onSelectAllChanged: (Boolean) -> Unit = onSelectAllChanged
    var title: String? = null
    var subtitle: String? = null
    var restoreMenuOnExit: Boolean = false
    var selectMenuRes: Int = 0
    var bottomMenuRes: Int = 0
    var isInSelection: Boolean = false
    var normalMenuRes: Int = 0
    var selectionOffset: Int = 0

    init {
        // The layout direction is queried but not kept
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
    }

    /**
     * Read once at construction: null if no MessageListAdapter is set yet, and a later adapter swap is
     * not seen.
     */
    val adapter: MessageListAdapter? = recyclerView.adapter as? MessageListAdapter

    /**
     * A non-null icon makes a tap leave selection mode. A null icon clears the icon but leaves any
     * listener set by an earlier call.
     */
    fun updateNavigationIcon(drawable: Drawable?) {
        toolbar.navigationIcon = drawable
        if (drawable != null) {
            toolbar.setNavigationOnClickListener { viewModel.setSelectionMode(false) }
        }
    }
}
