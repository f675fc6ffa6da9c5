/*
 * A chain step that stores an outgoing message before it is sent. A message whose id is still 0 is
 * inserted through DbUtils, and the step returns whether that insert succeeded. A message with any
 * other id counts as already stored and passes with true.
 */
package com.oplus.fenlevia.conversation.handler.outgoing

import android.content.Context

import app.chain.ChainHandler
import app.conversation.ContactInfo2
import app.conversation.Message2
import app.conversation.DeviceInfo
import app.db.DbUtils
import app.fenlevia.util.LogUtils

class PersistHandler : ChainHandler() {
    override val name: String = "PersistHandler"

    override fun handle(
        context: Context, message: Message2, participant: DeviceInfo, contactInfo: ContactInfo2
    ): Boolean {
        LogUtils.debug(name, "--doHandle-- message.id: ${message.id}")
        return if (message.id == 0L) {
            DbUtils.insertMessage1V1(context, message, participant, contactInfo, null).also {
                LogUtils.debug("DbUtils", "insertOutgoingMessages1V1: success: $it")
            }
        } else {
            true
        }
    }
}
