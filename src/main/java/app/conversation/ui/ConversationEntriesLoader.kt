/*
 * Reads every row into ConversationEntry objects for the view model. The same cursor is left open,
 * positioned after its last row, and also becomes the adapter's cursor.
 */
package app.conversation.ui

import android.content.Context
import app.conversation.ConversationEntry
import app.db.DbUtils
import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.conversation.ui.ConversationListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the conversation rows on the caller's (IO) dispatcher, then hands the cursor to the
 * list's adapter on the main thread; the old cursor is closed.
 */
class ConversationEntriesLoader(
    private val context: Context,
    private val fragment: ConversationListFragment
) {
    suspend operator fun invoke() {
        val cursor = DbUtils.getConversationEntries(context)
        val entries = ArrayList<ConversationEntry>()
        // A null cursor gives an empty list and sets the adapter's cursor to null, and the old
        // cursor is still closed.
        cursor?.let {
            while (it.moveToNext()) {
                entries.add(ConversationEntry.Factory.fromCursor(it))
            }
        }
        LogUtils.debug("ConversationEntriesLoader", "loaded: ${entries.size}")
        withContext(Dispatchers.Main) {
            fragment.viewModel.setItems(entries)
            val adapter = fragment.adapter
            val old = adapter.cursor
            adapter.cursor = cursor
            adapter.notifyDataSetChanged()
            // Closing is skipped when the same cursor object comes back, since that would close
            // the one just installed.
            if (old != null && old != cursor) {
                old.close()
            }
        }
    }
}
