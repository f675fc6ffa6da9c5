/*
 * Fields are public and mutable and start at 0 or null; they are filled from outside, with Columns
 * holding one cursor index per field.
 */
package app.conversation

/**
 * A row of the conversations table as the conversation list reads it: type 1 is one-to-one, and a
 * draft of type 1 keeps its text in draftContent.
 */
class ConversationEntity {
    @JvmField var id = 0L
    @JvmField var name: String? = null
    /**
     * type and draftType are plain ints; only the value 1 has a meaning stated here.
     */
    @JvmField var type = 0
    @JvmField var draftType = 0
    @JvmField var draftContent: String? = null
    @JvmField var changedSenderId = 0L

    // Cursor column indices; -1 means the column is not present
    class Columns {
        @JvmField var id = -1
        @JvmField var name = -1
        @JvmField var iconUri = -1
        @JvmField var type = -1
        @JvmField var draftType = -1
        @JvmField var draftContent = -1
        @JvmField var changedSenderId = -1
    }
}
