/*
 * Stores, loads and clears a cached AuthResponse through this app's own AcAccountSDKInitProvider
 * content provider, and sends IpcRequest objects over a binder obtained from BinderProvider. The
 * cache methods build a call object and hand it to invokeFileProvider. That method acquires the
 * provider client, runs the call and then closes the client. requestIpc delegates to
 * requestIpcWithBinder, which registers a PendingCallback, records trace spans when tracing is on,
 * and passes the request a ResultReceiver. The result code picks one of three paths: success, a
 * plain error, or the -32001 path that opens an Intent carried in the result. Every outcome
 * reaches the caller only through AcCallback, including failures that happen before the request is
 * sent.
 */
package com.platform.usercenter.common.util

import android.app.Activity
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Parcel
import android.os.ResultReceiver
import androidx.transition.y_2
import app.account2.PendingCallback
import foreground.ForegroundMonitor
import app.thread.AppInfoUtils
import app.trace.TraceChainManager
import com.calnotec.AcNetworkManager
import com.calnotec.BinderProvider
import com.calnotec.ClearCacheCall
import com.calnotec.LoadCacheCall
import com.calnotec.SaveCacheCall
import com.calnotec.AcSpUtils
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.apis.beans.IdTokenPayload
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.ams.ipc.BasicInfoBean
import com.platform.usercenter.account.ams.ipc.IpcRequest
import com.platform.usercenter.account.ams.ipc.TraceLogBean
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference

object AcRequestHelper {

    private const val TAG = "AcRequestHelper"
    /**
     * Cache entry name shared by save, load and clear, so all three address the same stored auth
     * response.
     */
    private const val CACHE_KEY_AUTH = "AuthLocal"
    private const val KEY_SDK_CONFIG = "KEY_SDK_CONFIG"
    private const val SP_KEY_SDK_CONFIG = "SP_KEY_SDK_CONFIG"
    /**
     * Bundle keys read from the result given to the ResultReceiver; KEY_RESULT_RECEIVER is instead
     * the extra under which a receiver is put into the jump Intent.
     */
    private const val KEY_RESULT = "KEY_RESULT"
    private const val KEY_RESULT_MESSAGE = "Message"
    private const val KEY_INTENT = "KEY_INTENT"
    private const val KEY_RESULT_RECEIVER = "KEY_RESULT_RECEIVER"
    /**
     * Event ids for the span added before the request goes out and the span added when its result
     * arrives.
     */
    private const val TRACE_EVENT_ID = "AcRequestHelper_requestIpc"
    private const val TRACE_EVENT_ID3 = "AcRequestHelper_ipcResponse"

    /**
     * Fills id and related fields from the ID token first when id is missing, so the stored copy
     * carries them. Any exception is logged and swallowed, so callers cannot tell whether the
     * write happened.
     */
    @JvmStatic
    fun saveAuthLocal(context: Context, authResponse: AuthResponse, appId: String) {
        if (authResponse.id.isNullOrEmpty()) {
            parseIdToken(authResponse)
        }
        // the cache call reports its outcome through these refs
        val msg = Ref.ObjectRef<String>()
        // Starts as an empty string so the log below has a value even if the call never sets a
        // message.
        msg.element = ""
        val saved = Ref.BooleanRef()
        try {
            // The cached value is the string y_2.toJson makes from the whole response, stored
            // under CACHE_KEY_AUTH for appId.
            val json = y_2.toJson(authResponse)
            val call = SaveCacheCall(
                saved,
                CACHE_KEY_AUTH,
                msg,
                appId,
                json,
                false
            )
            invokeFileProvider(context, call)
            AcLogUtil.i(TAG, msg.element)
        } catch (e: Throwable) {
            msg.element = "write AuthLocal error"
            AcLogUtil.e(TAG, "${msg.element}:", e)
        }
    }

    /**
     * Returns null when the provider call throws, as well as passing through whatever
     * LoadCacheCall yields for the given key.
     */
    @JvmStatic
    fun readAuthLocal(context: Context, key: String): AuthResponse? {
        try {
            val call = LoadCacheCall(
                CACHE_KEY_AUTH,
                AuthResponse::class.java,
                key,
                false
            )
            return invokeFileProvider(context, call)
        } catch (e: Throwable) {
            AcLogUtil.e(TAG, "load cache AuthLocal error:", e)
        }
        return null
    }

    @JvmStatic
    fun parseIdToken(authResponse: AuthResponse): Boolean {
        // An ID token is three dot-separated parts with the payload at index 1. For "h.p.s",
        // tokens[1] is "p", which is Base64-decoded and parsed into IdTokenPayload.
        val tokens = authResponse.idToken.split(".")
        val payload: IdTokenPayload? = y_2.fromJson(AcBase64Helper.base64Decode(tokens[1]), IdTokenPayload::class.java)
        // True only when a payload was parsed and its ssoid is non-empty. The fields below are
        // still copied when the payload exists but ssoid is empty, so id can end up empty or null.
        var result = payload != null && !payload.ssoid.isNullOrEmpty()
        if (payload != null) {
            authResponse.id = payload.ssoid
            authResponse.idc = payload.idc
            authResponse.brand = payload.brand
            authResponse.country = payload.country
        }
        AcLogUtil.i(TAG, "parseIdToken $result!!")
        return result
    }

    /**
     * Clears the provider cache first, then resets the network manager and the logged-in
     * preferences. A cache failure is logged inside clearCache and does not stop the other two
     * steps.
     */
    @JvmStatic
    fun clearAuthData(context: Context) {
        clearCache(context, null)
        AcNetworkManager.getInstance(context).reset()
        AcSpUtils.getLoggedSp(context).clear2(null)
    }

    @JvmStatic
    fun clearCache(context: Context, traceId: String?) {
        try {
            val call = ClearCacheCall(CACHE_KEY_AUTH, traceId, false)
            invokeFileProvider(context, call)!!
        } catch (e: Throwable) {
            AcLogUtil.e(TAG, "clearCache error: $e")
        }
    }

    // Runs the call against the SDK init provider and closes the client afterwards
    private inline fun <T> invokeFileProvider(
        context: Context,
        block: (ContentProviderClient?) -> T,
    ): T {
        // The authority is built from this app's package name, so the call always targets this
        // app's own provider. Any exception while parsing or acquiring yields a null client
        // instead of propagating.
        val client = try {
            val uri = Uri.parse(
                "content://" + AppInfoUtils.getPackageName(context) + ".account.ams.AcAccountSDKInitProvider"
            )
            context.contentResolver.acquireUnstableContentProviderClient(uri)
        } catch (e: Throwable) {
            AcLogUtil.e(TAG, "invokeFileProvider error:", e)
            null
        }
        // The block runs even with a null client, so each call object must cope with null itself.
        // The result is taken before close, so nothing uses the client after it is closed.
        val result = block(client)
        if (client != null) {
            client.close()
        } else {
            AcLogUtil.e(TAG, "invokeFileProvider is null")
        }
        return result
    }

    /**
     * Plain entry point: no page jump and no tracing, and the given context also serves as the
     * weakly held context for jumps.
     */
    @JvmStatic
    fun <R> requestIpc(
        context: Context,
        request: IpcRequest,
        basicInfo: BasicInfoBean,
        responseClz: Class<R>,
        traceId: String,
        callback: AcCallback<AcApiResponse<R>>,
    ) {
        requestIpcWithBinder(
            false,
            context,
            WeakReference(context),
            request,
            basicInfo,
            responseClz,
            traceId,
            false,
            callback
        )
    }

    @JvmStatic
    fun <R> requestIpcWithBinder(
        needJump: Boolean,
        context: Context,
        contextRef: WeakReference<Context>,
        request: IpcRequest,
        basicInfo: BasicInfoBean,
        responseClz: Class<R>,
        traceId: String,
        tracerEnabled: Boolean,
        callback: AcCallback<AcApiResponse<R>>,
    ) {
        val app = context.applicationContext
        val startTime = System.currentTimeMillis()
        // Reuses the shared binder while it is alive; otherwise asks BinderProvider for one. The
        // check is repeated because that request can still give null or a dead binder.
        var requestBinder = BinderProvider.binder
        if (requestBinder == null || !requestBinder.asBinder().isBinderAlive) {
            requestBinder = BinderProvider.requireBinder(app, traceId)
        }
        if (requestBinder == null || !requestBinder.asBinder().isBinderAlive) {
            AcLogUtil.e(
                TAG,
                "request error: binder is null, traceId: $traceId"
            )
            // Fails immediately with -1001, before any callback is registered or trace span is
            // added.
            callback.call(AcApiResponse(-1001, "require binder is null"))
            return
        }
        val pendingCallback = PendingCallback(traceId, callback as AcCallback<Any>)
        AcLogUtil.i("BinderProvider", "register callback : $pendingCallback")
        // Registered before the call goes out; succeed and failed remove it once a result arrives.
        BinderProvider.callbacks.add(pendingCallback)
        // Looked up once and captured by the receiver, so the response span is added to the same
        // chain as the request span.
        val chain = TraceChainManager.chainMap[traceId]
        if (tracerEnabled && chain != null) {
            val end = System.currentTimeMillis()
            val requestType = request.code
            val basicInfoJson = y_2.toJson(basicInfo)
            chain.add(
                app,
                mutableMapOf(),
                startTime,
                end,
                TRACE_EVENT_ID,
                null,
                mutableMapOf(
                    "requestType" to "$requestType",
                    "basicInfo" to basicInfoJson,
                    "paramsJson" to "not empty"
                ).toString(),
                null
            )
            // Set before basicInfo is serialized below, so the remote side receives the current
            // span id.
            basicInfo.traceInfo = TraceLogBean(chain.curLogSpanId)
        }
        request.callerPackage = y_2.toJson(basicInfo)
        try {
            // ResultReceiver(null) has no Handler, so onReceiveResult runs on whichever thread
            // delivers the result, not necessarily the main thread.
            requestBinder.execute(request, object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                    // Any SDK config in the result is saved, whatever the result code.
                    val sdkConfig = resultData.getString(KEY_SDK_CONFIG, "")
                    if (sdkConfig.isNullOrEmpty()) {
                        AcLogUtil.e(TAG, "no sdk config")
                    } else {
                        AcSpUtils.getSdkCommonSp(app).put(SP_KEY_SDK_CONFIG, sdkConfig)
                    }
                    val resultJson = resultData.getString(KEY_RESULT)
                    val resultMsg = resultData.getString(KEY_RESULT_MESSAGE)
                    if (tracerEnabled) {
                        chain?.let {
                            val requestType = request.code
                            val map = mutableMapOf(
                                "requestType" to "$requestType",
                                "code" to "$resultCode"
                            )
                            resultMsg?.let { msg ->
                                map["message"] = msg
                            }
                            // The response span records only whether a result JSON was present,
                            // never its content.
                            it.add(
                                app, map, System.currentTimeMillis(), System.currentTimeMillis(), TRACE_EVENT_ID3,
                                null, null, resultJson?.let { "not empty" } ?: "empty"
                            )
                        }
                    }

                    // On success, if y_2.fromJson gives null for the result JSON, the caller gets
                    // -1006 instead of a success carrying null data.
                    val succeed: (Bundle) -> Unit = { bundle ->
                        BinderProvider.unregisterCallback(pendingCallback)
                        val responseData: R? = y_2.fromJson(resultJson, responseClz)
                        AcLogUtil.i(
                            TAG,
                            "onReceiveResult $resultCode, data is null? ${responseData == null}, traceId: $traceId"
                        )
                        if (responseData == null) {
                            callback.call(AcApiResponse<R>(-1006, "Ipc response data is null"))
                        } else {
                            callback.call(AcApiResponse(code = -200, data = responseData))
                        }
                    }
                    // Every failure unregisters the pending callback. Code -32001 means the result
                    // carries an Intent URI to open; any other code is passed to the caller
                    // unchanged together with its message.
                    val failed: (code: Int, msg: String) -> Unit = { code, msg ->
                        AcLogUtil.e(TAG, "onReceiveResult error: code $code, msg $msg, traceId: $traceId")
                        BinderProvider.unregisterCallback(pendingCallback)
                        if (code == -32001) {
                            // the result carries an intent to open before the request can go on
                            val intent = resultData.getString(KEY_INTENT)?.let {
                                try {
                                    // A malformed URI gives null here, which ends in -206 when
                                    // needJump is true.
                                    Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            // May be null by now if the context was collected while the request
                            // was in flight; that case ends in -205.
                            val ctx = contextRef.get()
                            if (needJump) {
                                if (intent == null) {
                                    AcLogUtil.e(TAG, "jumpIntent failed: intent is null")
                                    callback.call(AcApiResponse<R>(-206, "Get jump intent error"))
                                } else if (ctx == null) {
                                    AcLogUtil.e(TAG, "jumpIntent failed:context is null")
                                    callback.call(AcApiResponse<R>(-205, "Jump page by a illegal context"))
                                } else {
                                    val isActivity = ctx is Activity
                                    if (isActivity) {
                                        // An Activity start is tried only while the app is in the
                                        // foreground; otherwise the caller gets -207.
                                        val isForeground = ForegroundMonitor.Holder.instance.isForeground()
                                        AcLogUtil.i(TAG, "jumpIntent isForeground: $isForeground")
                                        if (isForeground) {
                                            // Writing this receiver to a Parcel and reading it
                                            // back through ResultReceiver.CREATOR yields a plain
                                            // ResultReceiver that forwards send() to this one. The
                                            // Intent therefore carries no anonymous subclass that
                                            // the opened page would have to unparcel.
                                            val recipient = Parcel.obtain().let {
                                                writeToParcel(it, 0)
                                                it.setDataPosition(0)
                                                ResultReceiver.CREATOR.createFromParcel(it).apply {
                                                    it.recycle()
                                                }
                                            }
                                            // Results the opened page sends through this extra
                                            // arrive in this same onReceiveResult and go through
                                            // the code checks again.
                                            intent.putExtra(KEY_RESULT_RECEIVER, recipient)
                                            try {
                                                ctx.startActivity(intent)
                                            } catch (e: Throwable) {
                                                AcLogUtil.e(TAG, "jumpIntent error", e)
                                                callback.call(
                                                    AcApiResponse<R>(
                                                        -210,
                                                        "Unknown error occurs when jumping intent"
                                                    )
                                                )
                                            }
                                        } else {
                                            callback.call(
                                                AcApiResponse<R>(
                                                    -207,
                                                    "Can't jump page in background"
                                                )
                                            )
                                        }
                                    } else {
                                        AcLogUtil.e(
                                            TAG,
                                            "jumpIntent in newTask: context is not Activity"
                                        )
                                        // Starting an Activity from a non-Activity context
                                        // requires FLAG_ACTIVITY_NEW_TASK; the foreground check is
                                        // skipped on this path.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        val recipient = Parcel.obtain().let {
                                            writeToParcel(it, 0)
                                            it.setDataPosition(0)
                                            ResultReceiver.CREATOR.createFromParcel(it).apply {
                                                it.recycle()
                                            }
                                        }
                                        intent.putExtra(KEY_RESULT_RECEIVER, recipient)
                                        try {
                                            ctx.startActivity(intent)
                                        } catch (e: Throwable) {
                                            AcLogUtil.e(TAG, "jumpIntent error", e)
                                            callback.call(
                                                AcApiResponse<R>(
                                                    -210,
                                                    "Unknown error occurs when jumping intent"
                                                )
                                            )
                                        }
                                    }
                                }
                            } else {
                                AcLogUtil.e(TAG, "jumpIntent failed: needJump is false")
                                // With needJump false, a -32001 result is always reported as -205,
                                // the same code used for a lost context.
                                callback.call(AcApiResponse<R>(-205, "Jump page by a illegal context"))
                            }
                        } else {
                            callback.call(AcApiResponse<R>(code, msg))
                        }
                    }
                    // -200 is the success code here. Any other code goes to failed, with "none
                    // msg" when the result carries no message.
                    if (resultCode == -200) {
                        succeed(resultData)
                    } else {
                        val msg = resultData.getString(KEY_RESULT_MESSAGE) ?: "none msg"
                        failed(resultCode, msg)
                    }
                }
            })
        } catch (e: Throwable) {
            // DeadObjectException means the remote process died between the alive check and the
            // call, which maps to -1002. Any other exception maps to -1001 with the exception's
            // text.
            if (e is DeadObjectException) {
                AcLogUtil.e(
                    TAG,
                    "request error: binder is dead, traceId: $traceId"
                )
                callback.call(AcApiResponse<R>(-1002, "Remote service is dead"))
            } else {
                AcLogUtil.e(
                    TAG,
                    "request error: $e, traceId: $traceId"
                )
                callback.call(AcApiResponse<R>(-1001, e.toString()))
            }
        }
    }
}
