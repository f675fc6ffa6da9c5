package app.userinfo

import java.security.MessageDigest

/**
 * Digests of collected values, so a value is stored only in a form that cannot be read back.
 */
object Md5Utils {
    /** The SHA-256 of the UTF-8 bytes of text, as lowercase hex. */
    @JvmStatic
    fun getSHA256StrJava(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
