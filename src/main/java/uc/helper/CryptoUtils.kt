/*
 * Draws a random AES key and IV once, when the object is first used, and encrypts text under a
 * given key and IV in CTR mode.
 */
package uc.helper

import android.util.Base64
import java.nio.charset.Charset
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The session's AES key and IV for encrypted requests (sent RSA-wrapped by EncryptInterceptor,
 * used again by DecryptInterceptor), and the AES/CTR body encryption.
 */
object CryptoUtils {
    @JvmField
    val KEY: ByteArray = ByteArray(32).also { SecureRandom().nextBytes(it) }

    @JvmField
    val IV: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }

    @JvmField
    val CHARSET: Charset = Charsets.UTF_8

    /** The text encrypted with AES/CTR under key and iv, in Base64 without line breaks. */
    @JvmStatic
    fun sign(text: String, key: ByteArray, iv: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        // CTR needs no padding, so the cipher output is as long as the UTF-8 input. A 5-byte text
        // gives 5 bytes, which encode to 8 Base64 chars.
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(CHARSET)), Base64.NO_WRAP)
    }
}
