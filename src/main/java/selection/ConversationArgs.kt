package selection

/** The other party of a conversation as its screen shows it: display name and contact id. */
data class ConversationArgs(val name: String?, val contactId: Long)
