// Stand-in for the account SDK's trace chain: the events of one request, kept as JSON.
package com.platform.usercenter.account.ams.trace

import android.content.Context
import com.google.gson.Gson
import java.util.UUID

class Chain(val traceId: String?, val businessId: String, var timestamp: String) {
    var curLogSpanId: String = ""
    val events = ArrayList<Map<String, Any?>>()

    @JvmOverloads
    fun add(
        context: Context,
        currentRoutes: Map<String, Any?>,
        stayTime: Long,
        loadTime: Long,
        eventId: String?,
        parentEventId: String?,
        userId: String?,
        extra: String?,
        isHeadEvent: Boolean? = null
    ) {
        val spanId = UUID.randomUUID().toString()
        events.add(linkedMapOf(
            "spanId" to spanId, "parentSpanId" to (parentEventId ?: curLogSpanId.ifEmpty { null }), "eventId" to eventId,
            "routes" to currentRoutes, "stayTime" to stayTime, "loadTime" to loadTime,
            "userId" to userId, "extra" to extra, "isHeadEvent" to isHeadEvent
        ))
        curLogSpanId = spanId
        if (timestamp == "0") {
            timestamp = System.currentTimeMillis().toString()
        }
    }

    override fun toString(): String = Gson().toJson(this)
}
