/*
 * Finds participants whose br_real_device_id is "tmp", collects their ids, then deletes each one
 * with its conversations through DbUtils. If the query fails, the error is logged and deletion
 * runs only for ids read before the failure.
 */
package app.conversation2

import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import app.db.DbUtils

class InvalidConversationsLoader {

    fun load() {
        val participantIdList = mutableListOf<Long>()
        try {
            val initParticipantCursor = FenleViaApp.appContext.contentResolver.query(
                ObnoNixUris.ParticipantsUris.PARTICIPANTS_URI,
                arrayOf(
                    "_id",
                ),
                "br_real_device_id = ?",
                arrayOf(
                    "tmp",
                ),
                null
            )
            // A null cursor skips reading, and use closes the cursor even if getLong throws.
            initParticipantCursor?.use {
                while (initParticipantCursor.moveToNext()) {
                    participantIdList.add(
                        initParticipantCursor.getLong(0)
                    )
                }
            }
        } catch (ex: Throwable) {
            // Catching Throwable keeps load from crashing, and the ids already added are kept.
            LogUtils.error("DbUtils", "getInvalidConversations: exception: $ex")
        }

        if (participantIdList.isNotEmpty()) {

            // More than ten matches is only logged, and every id is still deleted.
            if (participantIdList.size > 10) {
                LogUtils.error("DbUtils", "participantIdList.size: ${participantIdList.size}")
            }

            // Participants still carrying the placeholder device id are removed with their conversations.
            for (participantId in participantIdList) {
                DbUtils.deleteParticipantAndConversations(participantId)
            }
        }
    }
}
