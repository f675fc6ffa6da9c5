/*
 * Clears a cache file through a content provider by calling its "CLEAR_CACHE" method with fileName
 * as the argument. It returns true only when the reply bundle holds "EXTRA_RESULT" set to true.
 */
package com.calnotec

import android.content.ContentProviderClient
import android.os.Bundle

import com.platform.usercenter.common.util.AcLogUtil

internal class ClearCacheCall(
    private val fileName: String,
    private val key: String?,
    private val mustEncrypted: Boolean
) : (ContentProviderClient?) -> Boolean {
    override fun invoke(provider: ContentProviderClient?): Boolean {
        var bean: Boolean = false
        // A null provider is only logged, and the method returns false without making any call.
        if (provider == null) {
            AcLogUtil.e("AcRequestHelper", "clear file $fileName failed: provider is null")
        } else {
            val bundle = Bundle()
            bundle.let {
                // A null key is left out of the bundle, so the provider sees no "EXTRA_SP_KEY"
                // entry at all instead of a null one.
                if (key != null) {
                    it.putString("EXTRA_SP_KEY", key)
                }
                it.putBoolean("EXTRA_SP_MUST_ENCRYPTED", mustEncrypted)
            }
            val result = provider.call("CLEAR_CACHE", fileName, bundle)
            bean = result?.getBoolean("EXTRA_RESULT") ?: false
            AcLogUtil.i("AcRequestHelper", "clear file $fileName $bean")
        }
        return bean
    }
}
