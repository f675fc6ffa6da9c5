/*
 * Reads and writes the app's flags in Settings.System. A null resolver makes writes return false
 * and reads return null.
 */
package app.provider

import android.content.ContentResolver
import android.provider.Settings

/**
 * The app's flags in the system settings table: account state, setup and notice flags.
 * Every reader and writer here uses the same table, so a value written is read back.
 */
object ProviderHelper {

    object SettingsHelper {
        @JvmStatic
        fun write(resolver: ContentResolver?, key: String, value: Int): Boolean {
            // putInt stores the number as text, so read returns, for example, "1" after
            // write(resolver, key, 1).
            return resolver != null && Settings.System.putInt(resolver, key, value)
        }

        @JvmStatic
        fun read(resolver: ContentResolver?, key: String): String? {
            // Returns null for a key that was never written.
            return resolver?.let { Settings.System.getString(it, key) }
        }
    }

    object SettingsHelper2 {
        @JvmStatic
        fun write(resolver: ContentResolver?, key: String, value: String?): Boolean {
            return resolver != null && Settings.System.putString(resolver, key, value)
        }

        @JvmStatic
        fun read(resolver: ContentResolver?, key: String): String? {
            return resolver?.let { Settings.System.getString(it, key) }
        }
    }
}
