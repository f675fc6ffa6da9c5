/*
 * Hands out SpCache wrappers around shared preferences files. Each wrapper is either encrypted
 * under an AES256-GCM master key or plain, and is remembered by file name in one in-memory map so
 * that later calls reuse it. The encrypted getter returns null when creation throws, and
 * getSpWithFallback then opens a plain file with the same name. The two fixed-name getters always
 * use the plain path.
 */
package com.calnotec

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.platform.usercenter.common.util.AcLogUtil

/**
 * A util class for create/get sp of account.
 */
object AcSpUtils {
    /**
     * The encrypted and plain getters share this map, keyed only by file name. Whichever wrapper
     * is created first for a name is the one both getters return from then on, so getEncryptedSp
     * can hand back a plain wrapper.
     */
    private val spCache by lazy { HashMap<String, SpCache>() }

    @JvmStatic
    fun getEncryptedSp(fileName: String, context: Context): SpCache? {
        return spCache[fileName] ?: try {
            val masterKey = MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
            val encSp = EncryptedSharedPreferences.create(
                    context,
                    fileName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            AcLogUtil.i("AcSpUtils", "create EncryptedSharedPreferences for $fileName")
            SpCache(encSp, true, fileName)
                    .also { spCache[fileName] = it }
        } catch (throwable: Throwable) {
            AcLogUtil.e("AcSpUtils", "getEncryptedSp error! $throwable")
            // Failures are not cached, so the next call for this name tries to create the file
            // again.
            null
        }
    }

    @JvmStatic
    fun getSp(fileName: String, context: Context): SpCache {
        // Mode 0 is Context.MODE_PRIVATE.
        return spCache[fileName] ?: context.getSharedPreferences(fileName, 0)
                .let { SpCache(it, false, fileName) }
                .also { spCache[fileName] = it }
    }

    @JvmStatic
    fun getSpWithFallback(fileName: String, context: Context): SpCache {
        return getEncryptedSp(fileName, context) ?: getSp(fileName, context)
    }

    @JvmStatic
    fun getLoggedSp(context: Context): SpCache {
        return getSp("spLogged", context)
    }

    @JvmStatic
    fun getSdkCommonSp(context: Context): SpCache {
        return getSp("sdkCommonSp", context)
    }
}
