/*
 * Provides a shared default random source whose backing RandomBase is chosen from the platform SDK
 * version: SecureRandomImpl for 34 and above or an unknown version, ThreadLocalRandomImpl below
 * that. Serializing Default writes DefaultHolder, which resolves back to the same Default object
 * when read.
 */
package kotlin.random

import app.security.SecureRandomImpl
import platform.PlatformVersion
import java.io.Serializable

abstract class Random2 {
    companion object Default : Random2(), Serializable {
        /**
         * This is picked once, when the companion is initialized, and kept for the life of the
         * process.
         */
        private val defaultImpl: RandomBase = createDefaultImpl()

        // An unknown platform version is treated like version 34 or newer.
        private fun createDefaultImpl(): RandomBase {
            val version = PlatformVersion.Holder.sdkVersion
            return if (version == null || version >= 34) {
                SecureRandomImpl()
            } else {
                ThreadLocalRandomImpl()
            }
        }

        private fun writeReplace(): Any = DefaultHolder

        private object DefaultHolder : Serializable {
            private fun readResolve(): Any = Default

            private const val serialVersionUID: Long = 0L
        }
    }
}
