/*
 * Serves as the AcCallback for one method id. On a response, it logs the trace and method ids,
 * then posts an InteractorTask with the manager, method id and response onto the named
 * single-thread executor. Response handling therefore leaves the caller's thread.
 */
package app.account.client

import app.thread.ThreadPoolUtils
import com.android.incallui.clean.domain.interactor.InteractorTask
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.common.util.AcLogUtil

class ResponseCallback(private val manager: ApiRequestManager,
                       private val traceId: String? = null,
                       private val methodId: String) : AcCallback<Any> {

    override fun call(response: Any) {
        AcLogUtil.i(manager.logTag, "requestFinish response traceId:$traceId $methodId " +
                "on ${Thread.currentThread().id},appId: ${manager.baseAppId}}")
        val interactor = InteractorTask(manager, methodId, response)
        ThreadPoolUtils.namedSingleThreadExecutor.execute(interactor)
    }
}
