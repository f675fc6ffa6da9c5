/*
 * Wraps a SharedPreferences with typed reads and writes that log every exception and return a
 * fallback instead of throwing. Writes are committed synchronously.
 */
package com.calnotec

import android.content.Context
import android.content.SharedPreferences

import com.platform.usercenter.common.util.AcLogUtil

class SpCache(
    val sp: SharedPreferences,
    private val encrypted: Boolean,
    private val fileName: String
) {

    /**
     * The getter is chosen by defaultValue's runtime type, so 0 selects getInt. A null or
     * unsupported default is returned without reading, and a stored value of another type throws
     * and also ends in defaultValue.
     */
    operator fun <T> get(key: String, defaultValue: T?): T? {
        try {
            @Suppress("UNCHECKED_CAST")
            return when (defaultValue) {
                is String -> sp.getString(key, defaultValue)
                is Int -> sp.getInt(key, defaultValue)
                is Boolean -> sp.getBoolean(key, defaultValue)
                is Float -> sp.getFloat(key, defaultValue)
                is Long -> sp.getLong(key, defaultValue)
                else -> defaultValue
            } as T?
        } catch (e: Throwable) {
            AcLogUtil.e("AcSpUtils", "get error: $e")
        }
        return defaultValue
    }

    fun put(key: String?, value: Any): Boolean {
        return try {
            val editor = sp.edit()
            // Types other than these five are stored as their toString() text and can only be read
            // back as a String.
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value.toString())
            }
            // commit blocks until the write finishes, and its success flag becomes put's result.
            editor.commit()
        } catch (e: Throwable) {
            AcLogUtil.e("AcSpUtils", "put error: $e")
            false
        }
    }

    fun remove(key: String?): Boolean {
        return try {
            val editor = sp.edit()
            editor.remove(key)
            editor.commit()
        } catch (e: Throwable) {
            AcLogUtil.e("AcSpUtils", "remove error: $e")
            false
        }
    }

    fun clear2(context: Context?): Boolean {
        try {
            val editor = sp.edit()
            editor.clear()
            return editor.commit()
        } catch (e: Throwable) {
            AcLogUtil.e("AcSpUtils", "clear error: $e")
            // Only when clearing fails, the cache is encrypted and a context is given, does it
            // clear the private preferences file named fileName; in every other failure case it
            // returns false.
            if (encrypted && context != null) {
                val encryptedSpEditor = context
                    .getSharedPreferences(fileName, Context.MODE_PRIVATE)
                    .edit()
                return encryptedSpEditor.clear().commit()
            }
        }
        return false
    }
}
