/*
 * Saves a string through a content provider's "SAVE" method and reports back through the Ref
 * holders instead of returning a value. result gets the "EXTRA_RESULT" flag and msg gets a
 * matching text.
 */
package com.calnotec

import android.content.ContentProviderClient
import android.os.Bundle
import kotlin.jvm.internal.Ref

internal class SaveCacheCall(
    private val result: Ref.BooleanRef,
    private val fileName: String,
    private val msg: Ref.ObjectRef<String>,
    private val key: String?,
    private val content: String?,
    private val mustEncrypted: Boolean
) : (ContentProviderClient?) -> Unit {
    override fun invoke(provider: ContentProviderClient?) {
        val bundle = Bundle()
        bundle.let {
            it.putString("EXTRA_SP_KEY", key)
            it.putString("EXTRA_SP_VALUE", content)
            it.putBoolean("EXTRA_SP_MUST_ENCRYPTED", mustEncrypted)
        }
        val result1 = provider?.call("SAVE", fileName, bundle)
        // A null provider or a null reply leaves result false and msg set to the error text.
        result.element = result1?.getBoolean("EXTRA_RESULT") ?: false
        msg.element = if (result.element) {
            "write $fileName success!"
        } else {
            "write $fileName error: Call provider error!"
        }
    }
}
