/*
 * Casts a profile response received as Any to an account-info response, logs its code, records it
 * in the sink under <keyPrefix>_get_profile_api and passes it on to onResult.
 */
package com.calnotec

import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.common.util.AcLogUtil

class GetProfileCallback(
    val traceId: String,  val sink: ApiControl, val keyPrefix : String, val onResult: (AcApiResponse<AcAccountInfo>) -> Unit
) : AcCallback<Any> {

    override fun call(any: Any) {
        // The type argument can't be checked at runtime. A value that is not an AcApiResponse
        // throws ClassCastException here.
        val response = any as AcApiResponse<AcAccountInfo>
        AcLogUtil.i("AcGetProfileApi", "requestBasicInfo response code: ${response.code}，traceId: $traceId")
        sink.record("${keyPrefix}_get_profile_api", response)
        onResult.invoke(response)
    }
}
