/*
 * Builds one insert per positive participant id, each linking that id to conversationId in the
 * conversation-participants table. The inserts are applied through applyBatchInChunks in chunks of
 * 400. Callers set conversationId and fill participantIds before calling insertParticipants. A
 * non-positive conversationId skips everything, and any thrown error is logged and swallowed.
 */
package app.conversation

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.util.Log
import app.fenlevia.network.ObnoNixUris
import app.provider.applyBatchInChunks

internal class ConversationParticipantInserter {
    @JvmField
    var conversationId = 0L
    @JvmField
    val participantIds = ArrayList<Long>()

    fun insertParticipants(context: Context) {
        try {
            if (conversationId > 0) {
                val operations = ArrayList<ContentProviderOperation>()
                val values = ContentValues()
                for (participantId in participantIds) {
                    // Non-positive participant ids are skipped without a log.
                    if (participantId > 0) {
                        // One ContentValues instance is reused, so it is cleared before each row
                        // to avoid leftover keys.
                        values.clear()
                        values.put("conversation_id", conversationId)
                        values.put("participants_id", participantId)
                        operations.add(ContentProviderOperation
                            .newInsert(ObnoNixUris.ConversationParticipantsUris.CONVERSATION_PARTICIPANTS_URI)
                            .withValues(values)
                            .build())
                    }
                }

                applyBatchInChunks(context, 400, operations)
            }
        } catch (ex: Throwable) {
            Log.e("ConversationParticipant", "insert: exception: $ex")
        }
    }
}
