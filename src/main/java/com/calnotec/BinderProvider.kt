/*
 * Holds the process-wide link to the account service's binder content provider. isProviderExist
 * resolves the provider once and caches both whether it exists and its package. requireBinder
 * fetches the IAmsBinder through the provider's call method, links a death recipient to it and
 * stores it. When the binder dies, onBinderDied wipes the cached binder and provider state and
 * fails every pending callback with -1002, so the next lookup resolves everything again.
 */
package com.calnotec

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.net.Uri
import android.os.IBinder
import android.os.RemoteException
import app.account2.PendingCallback
import app.trace.TraceChainManager
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.IAmsBinder
import com.platform.usercenter.common.util.AcLogUtil

/**
 * description："com.platform.usercenter.account.ams.provider" provider 辅助类
 */
object BinderProvider {
    /**
     * Last binder handed out by requireBinder. It is null until then, and again after a death or
     * reset.
     */
    @JvmField
    var binder: IAmsBinder? = null

    /**
     * Requests waiting on the binder. They are removed one at a time through unregisterCallback,
     * or all at once when the binder dies.
     */
    @JvmField
    val callbacks = ArrayList<PendingCallback>()

    fun onBinderDied(context: Context) {
        val call = callbacks
        AcLogUtil.e("BinderProvider", "Binder is dead! callback size: ${call.size}")
        binder = null
        // Clearing the provider cache too makes the next isProviderExist call resolve the provider
        // afresh rather than reuse the old answer.
        providerExists = null
        providerPackage = null
        val startTime = System.currentTimeMillis()
        for (callback in call) {
            TraceChainManager.addEventDefault(
                callback.traceId,
                context,
                linkedMapOf<String, Any?>(),
                startTime,
                System.currentTimeMillis(),
                "AcBinderProvider_binder_depth",
                userId = null,
                extra = null
            )
            val response =
                AcApiResponse<Any>(-1002, "Remote service is dead")
            // Each pending callback gets -1002 after its trace event is added. AuthCallback treats
            // that code as a binder death and uploads a trace.
            callback.callback.call(response)
        }
        // The list is emptied only after every callback has run.
        call.clear()
    }

    /**
     * Created once by getDeathRecipient and then reused. It keeps the context from that first
     * call.
     */
    @JvmField
    var deathRecipient: IBinder.DeathRecipient? = null

    fun getDeathRecipient(context: Context): IBinder.DeathRecipient {
        val known = deathRecipient
        if (known != null) {
            return known
        }
        val deathRecipient = IBinder.DeathRecipient { onBinderDied(context) }
        this.deathRecipient = deathRecipient
        return deathRecipient
    }

    /**
     * Clears the same binder and provider state as onBinderDied, but leaves the pending callbacks
     * and the death recipient in place.
     */
    fun reset() {
        binder = null
        providerExists = null
        providerPackage = null
    }


    /**
     * Asks the account service's provider for its request binder and watches it for death.
     * Null when the provider is missing or gives no binder.
     */
    fun requireBinder(context: Context, traceId: String): IAmsBinder? {
        if (!isProviderExist(context)) {
            return null
        }
        val remote = try {
            context.contentResolver.call(
                Uri.parse("content://com.platform.usercenter.account.ams.provider"), "getBinder", null, null
            )?.getBinder("binder")
        } catch (e: Throwable) {
            AcLogUtil.e("BinderProvider", "requireBinder error: $e, traceId: $traceId")
            // Any failure of the provider call, or a bundle with no binder entry, ends in null.
            null
        } ?: return null
        val amsBinder = IAmsBinder.Stub.asInterface(remote) ?: return null
        try {
            // linkToDeath throws if the remote process is already gone. In that case the binder is
            // not stored and null is returned.
            remote.linkToDeath(getDeathRecipient(context), 0)
        } catch (e: RemoteException) {
            AcLogUtil.e("BinderProvider", "linkToDeath error: $e, traceId: $traceId")
            return null
        }
        binder = amsBinder
        return amsBinder
    }

    internal fun unregisterCallback(callback: PendingCallback) {
        AcLogUtil.i("BinderProvider", "unregister callback : $callback")
        callbacks.remove(callback)
    }

    /**
     * Cached result of isProviderExist, where null means not yet resolved. A false result is
     * cached too, so a missing provider is not looked up again until reset or onBinderDied.
     */
    @JvmField
    var providerExists: Boolean? = null

    /**
     * Package that owns the provider, set on each resolve. AcApkUtils reads it after calling
     * isProviderExist.
     */
    @JvmField
    var providerPackage: String? = null

    /** provider 是否存在 */
    fun isProviderExist(context: Context): Boolean {
        var ret = providerExists
        if (ret == null) {
            val startTime = System.currentTimeMillis()
            val manager = context.packageManager

            val providerInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13 and later need the ComponentInfoFlags overload, while older
                    // releases take the int flags.
                    manager.resolveContentProvider(
                        "com.platform.usercenter.account.ams.provider",
                        PackageManager.ComponentInfoFlags.of(0)
                    )
                } else {
                    manager.resolveContentProvider("com.platform.usercenter.account.ams.provider", 0)
                }
            providerPackage = providerInfo?.packageName
            ret = providerInfo != null
            AcLogUtil.i(
                "BinderProvider",
                "isProviderExist $ret, cost: ${System.currentTimeMillis() - startTime}, pkg: ${providerPackage}"
            )
            providerExists = ret
        }
        return ret
    }
}
