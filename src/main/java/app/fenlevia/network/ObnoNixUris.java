/*
 * Holds content URIs under one shared provider authority, with each nested class holding one table
 * path built by appending a segment to BASE_URI. For example, MESSAGES_URI is BASE_URI followed by
 * "/messages".
 */
package app.fenlevia.network;

import android.net.Uri;

public final class ObnoNixUris {
    /**
     * Every nested URI is derived from this base, so changing it moves all seven entries together.
     */
    public static final Uri BASE_URI = Uri.parse("content://com.oplus.fenlevia.network_less");
    public static final class ConversationParticipantsEntriesUris {
        public static final Uri CONVERSATION_PARTICIPANTS_ENTRIES_URI =
                Uri.withAppendedPath(BASE_URI, "conversation_participants_entries");
    }
    public static final class ConversationsEntriesUris {
        public static final Uri CONVERSATIONS_ENTRIES_URI =
                Uri.withAppendedPath(BASE_URI, "conversations_entries");
    }
    public static final class MessagesUris {
        public static final Uri MESSAGES_URI = Uri.withAppendedPath(BASE_URI, "messages");
    }
    public static final class ConversationParticipantsUris {
        public static final Uri CONVERSATION_PARTICIPANTS_URI =
                Uri.withAppendedPath(BASE_URI, "conversation_participants");
    }
    public static final class ParticipantsUris {
        public static final Uri PARTICIPANTS_URI = Uri.withAppendedPath(BASE_URI, "participants");
    }
    public static final class ConversationsUris {
        public static final Uri CONVERSATIONS_URI = Uri.withAppendedPath(BASE_URI, "conversations");
    }
    public static final class SendersUris {
        public static final Uri SENDERS_URI = Uri.withAppendedPath(BASE_URI, "senders");
    }
}
