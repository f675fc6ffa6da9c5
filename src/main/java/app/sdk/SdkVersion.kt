/*
 * Answers SDK-level questions for Tiramisu. On first use, the object initializer queries
 * SdkExtensions for several SDK levels and discards the results.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.DoNotInline
import java.util.Locale

object SdkVersion {

    const val NONE = 0

    /**
     * Any exception from SdkExtensions here would fail the object's initialization.
     */
    init {
        ExtensionVersionReader.getExtensionVersion(Build.VERSION_CODES.R)
        ExtensionVersionReader.getExtensionVersion(Build.VERSION_CODES.S)
        ExtensionVersionReader.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        ExtensionVersionReader.getExtensionVersion(1000000)
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    fun isAtLeastTiramisu(): Boolean {
        // True on API 33+, or on an API 32 preview build whose uppercased codename sorts at or
        // after "TIRAMISU"; for example, "UpsideDownCake" qualifies because 'U' follows 'T'.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU - 1 &&
                    "REL" != Build.VERSION.CODENAME &&
                    Build.VERSION.CODENAME.uppercase(Locale.ROOT)
                        >= "Tiramisu".uppercase(Locale.ROOT)
                )
    }

    private object ExtensionVersionReader {
        @DoNotInline
        fun getExtensionVersion(sdk: Int): Int = SdkExtensions.getExtensionVersion(sdk)
    }
}
