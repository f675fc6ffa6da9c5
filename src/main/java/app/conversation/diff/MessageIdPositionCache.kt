/*
 * Process-wide map from message id to position, shared through a singleton.
 */
package app.conversation.diff

object MessageIdPositionCache {

    val idPositions = HashMap<Long, Int>()

}
