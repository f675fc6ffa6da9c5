/*
 * Loads a cached object through a content provider's "LOAD" method, sending fileName, the key and
 * the encryption flag. The string stored under "EXTRA_RESULT" is passed together with clazz to
 * y_2.fromJson, and that result is returned.
 */
package com.calnotec

import android.content.ContentProviderClient
import android.os.Bundle

import com.platform.usercenter.common.util.AcLogUtil
import androidx.transition.y_2

internal class LoadCacheCall<T : Any>(
    private val fileName: String,
    private val clazz: Class<T>,
    private val key: String?,
    private val mustEncrypted: Boolean
) : (ContentProviderClient?) -> T? {
    override fun invoke(provider: ContentProviderClient?): T? {
        val bundle = Bundle()
        bundle.let {
            it.putString("EXTRA_SP_KEY", key)
            it.putBoolean("EXTRA_SP_MUST_ENCRYPTED", mustEncrypted)
        }
        val result = provider?.call("LOAD", fileName, bundle)
        var bean: T? = null
        val content: String? = result?.getString("EXTRA_RESULT")
        // A null provider, a null reply and an empty string all end up here and give null.
        if (content.isNullOrEmpty()) {
            AcLogUtil.e("AcRequestHelper", "load cache $fileName , content is null")
        } else {
            bean = y_2.fromJson(content, clazz)
            AcLogUtil.i("AcRequestHelper", "load cache $fileName finish, bean is null? ${bean == null}")
        }
        return bean
    }
}
