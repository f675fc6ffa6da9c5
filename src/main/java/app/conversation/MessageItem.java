/*
 * Implementers decide display; content counts as legal unless an implementer overrides the
 * default.
 */
package app.conversation;

/** An entry of a conversation: what the list shows and what may be sent. */
public interface MessageItem {
    boolean isDisplayable();

    default boolean isContentLegal() {
        return true;
    }
}
