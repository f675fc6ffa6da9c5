/*
 * Gives one process-wide wrapper around a private SharedPreferences file and a single Editor on
 * it.
 */
package uc.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The account network layer's own preferences (RSA key, host config and its refresh time).
 */
class PreferenceStore private constructor(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("account_net_request", Context.MODE_PRIVATE)

    /** One editor for every writer; each writer applies its own changes. */
    @JvmField
    val editor: SharedPreferences.Editor = preferences.edit()

    companion object {
        @Volatile
        private var instance: PreferenceStore? = null

        @JvmStatic
        fun from(context: Context): PreferenceStore =
            instance ?: synchronized(this) {
                // Uses double-checked locking on the volatile field. It holds the application
                // context, and falls back to the given context when that is null.
                instance ?: PreferenceStore(context.applicationContext ?: context).also { instance = it }
            }
    }
}
