/*
 * Wraps per-SIM telephony calls. It sets and reads a communication flag through
 * OplusObnoNixManager for the first subscription found for a slot, and reads the line number and
 * whether a SIM is inserted for a given id. A null context makes each call do nothing, or return
 * false or null.
 */
package com.oplus.fenlevia.utils

import android.content.Context
import android.telephony.OplusOSTelephonyManager
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.wrapper.telephony.SubscriptionManager

object SimUtils {
    @JvmStatic
    fun enableCommunicationForDefaultSub(context: Context?, slotId: Int = 0) {
        if (context == null) return
        // Only the first id for the slot is used. A null or empty array, or an id of -1, leaves
        // communication unchanged.
        val subIds = SubscriptionManager.getSubId(slotId)
        val subId = subIds?.firstOrNull()
        if (subId == null) return
        if (subId != -1) {
            OplusObnoNixManager.instance.setCommunicationForSub(subId, true)
        }
    }

    @JvmStatic
    fun isCommunicationEnabled(subId: Int, context: Context?) : Boolean {
        if (context == null) return false
        // The subId argument is passed to getSubId as the slot, and the first id found is queried.
        // No id, or an id of -1, gives false.
        val subIds = SubscriptionManager.getSubId(subId)
        val subid = subIds?.firstOrNull()
        if (subid == null) return false
        if (subid != -1) {
            return OplusObnoNixManager.instance.getCommunicationForSub(subid)
        }
        return false
    }

    @JvmStatic
    fun getLine1Number(subId: Int, context: Context?): String? {
        if (context == null) return null
        return OplusOSTelephonyManager.getDefault(context).getLine1NumberGemini(subId)
    }

    @JvmStatic
    fun isSimInserted(subId: Int, context: Context?): Boolean {
        if (context == null) return false
        return OplusOSTelephonyManager.getDefault(context).isSimInsert(subId)
    }
}
