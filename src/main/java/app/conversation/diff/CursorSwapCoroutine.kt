/*
 * Builds the message list for a conversation from a cursor and then, on the main thread, swaps the
 * adapter's cursor and submits that list to the adapter's differ. swapCursor walks the rows in
 * order, resolves each column index once on the first row, and links every entry to the sender of
 * the row after it; the final entry gets the adapter contact's id. Building runs in the caller's
 * coroutine context, and only DiffApplyCoroutine.apply is moved to Dispatchers.Main. apply closes
 * the previous cursor, if any, and reports through the callback whether the new list is longer
 * than the one it replaces.
 */
package app.conversation.diff

import android.database.Cursor
import app.fenlevia.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CursorSwapCoroutine(private val adapter: MessageListAdapter, private val cursor: Cursor?, private val callback: (Boolean) -> Unit) {

    /**
     * Holds a finished list together with its cursor so both can be handed to the adapter in one
     * main-thread step.
     */
    class DiffApplyCoroutine(
        private val adapter: MessageListAdapter,
        private val cursor: Cursor?,
        private val list: List<MessageIdState>,
        private val callback: (Boolean) -> Unit
    ) {

        fun apply() {
            // The previous cursor is kept so it can be closed once the adapter points at the new
            // one.
            val oldCursor: Cursor? = adapter.cursor
            adapter.cursor = cursor
            // This must be read before submitList, because currentList changes once the diff is
            // committed; for example, 5 old entries and 7 new ones give true.
            val length = list.size > adapter.differ.currentList.size
            // The callback runs when the differ has committed the list, not when submitList
            // returns.
            adapter.differ.submitList(list) {
                callback.invoke(length)
            }
            oldCursor?.close()
        }
    }


    /**
     * Suspends until the list has been applied on the main thread.
     */
    suspend fun swapCursor() {
        val startTime = System.currentTimeMillis()
        // A null cursor yields an empty list, which clears the differ.
        val list: List<MessageIdState> = if (cursor == null) {
            emptyList()
        } else {
            buildList<MessageIdState> {
                // The indexes stay null until the first row is read, so each is looked up only
                // once per call.
                var idIndex: Int? = null
                var stateIndex: Int? = null
                var timestampIndex: Int? = null
                var senderIndex: Int? = null
                var lastMessageIdStat: MessageIdState? = null
                var position = 0
                // Rewinding makes moveToNext start at the first row, whatever position the cursor
                // was left at.
                cursor.moveToPosition(-1)
                while (cursor.moveToNext()) {
                    if (idIndex == null) {
                        idIndex = cursor.getColumnIndex("_id")
                        // getColumnIndex returns -1 for a missing column; the negative value is
                        // kept, so the check below applies to every row.
                        if (idIndex < 0) {
                            LogUtils.error("MessageListAdapter", "No id column.")
                        }
                    }
                    if (stateIndex == null) {
                        stateIndex = cursor.getColumnIndex("state")
                        if (stateIndex < 0) {
                            LogUtils.error("MessageListAdapter", "No state column.")
                        }
                    }
                    if (timestampIndex == null) {
                        timestampIndex = cursor.getColumnIndex("timestamp")
                        if (timestampIndex < 0) {
                            LogUtils.error("MessageListAdapter", "No timestamp column.")
                        }
                    }
                    if (senderIndex == null) {
                        senderIndex = cursor.getColumnIndex("sender_id")
                        if (senderIndex < 0) {
                            LogUtils.error("MessageListAdapter", "No sender id column.")
                        }
                    }
                    // With any column missing, every row is skipped, because the indexes are never
                    // looked up again, and the list comes out empty.
                    if (idIndex < 0 || stateIndex < 0 || timestampIndex < 0 || senderIndex < 0) {
                        continue
                    }
                    val senderId = cursor.getLong(senderIndex).toInt()
                    // Each entry keeps the sender of the message that follows it.
                    lastMessageIdStat?.nextSenderId = senderId
                    // position counts only added rows, so skipped rows leave no gaps; for rows
                    // with senders A, B and C, entry 0 gets next sender B, entry 1 gets C, and
                    // entry 2 gets the contact id.
                    lastMessageIdStat = MessageIdState(
                        position++,
                        cursor.getLong(idIndex),
                        cursor.getInt(stateIndex),
                        cursor.getLong(timestampIndex).toInt(),
                        senderId
                    )
                    add(lastMessageIdStat)
                }
                // The last message has no following row, so the contact's id stands in, or 0 when
                // the contact or its id is null.
                if (lastMessageIdStat != null) {
                    lastMessageIdStat.nextSenderId = adapter.contact?.id?.toInt() ?: 0
                }
            }
        }
        LogUtils.debug("MessageListAdapter", "generateDiffList: count: ${list.size}, take: ${System.currentTimeMillis() - startTime}")
        // withContext suspends until apply has returned on the main thread.
        DiffApplyCoroutine(adapter, cursor, list, callback)
            .also {
                withContext(Dispatchers.Main) {
                    it.apply()
                }
            }
    }

}
