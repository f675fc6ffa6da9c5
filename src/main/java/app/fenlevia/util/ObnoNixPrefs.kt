/*
 * Reads and writes booleans, longs and strings in the private shared-preferences file
 * network_less_sp. Each call opens the file by name, changes a single key and saves it with apply.
 * A write with a null context does nothing.
 */
package app.fenlevia.util

import android.content.Context
import android.content.SharedPreferences

object ObnoNixPrefs {
    /**
     * A null context returns false, even when defaultValue is true.
     */
    fun getBoolean2(context: Context?, key: String?, defaultValue: Boolean): Boolean {
        if (context == null) {
            return false
        }
        val prefs = context.getSharedPreferences("network_less_sp", Context.MODE_PRIVATE)
        return prefs.getBoolean(key, defaultValue)
    }

    fun remove(context: Context?, key: String?) {
        if (context == null) {
            return
        }
        val prefs: SharedPreferences = context.getSharedPreferences("network_less_sp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.remove(key)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    fun putBoolean(context: Context?, key: String?, value: Boolean) {
        if (context == null) {
            return
        }
        val prefs: SharedPreferences = context.getSharedPreferences("network_less_sp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Here the value comes first, unlike in putBoolean and putString.
     */
    fun putLong(value: Long, context: Context?, key: String?) {
        if (context == null) {
            return
        }
        val prefs: SharedPreferences = context.getSharedPreferences("network_less_sp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun putString(context: Context?, key: String?, value: String?) {
        if (context == null) {
            return
        }
        // A null value leaves any stored string in place rather than clearing it; remove is the
        // call that deletes a key.
        if (value == null) {
            return
        }
        val prefs: SharedPreferences = context.getSharedPreferences("network_less_sp", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
