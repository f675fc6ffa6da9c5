/*
 * Maps a conversation entry to its conversation id for stream mapping.
 */
package app.conversation.ui

import app.conversation.ConversationEntry

internal object ConversationIdExtractor : (ConversationEntry) -> Long {
    override fun invoke(entry: ConversationEntry): Long {
        return entry.conversationId
    }
}
