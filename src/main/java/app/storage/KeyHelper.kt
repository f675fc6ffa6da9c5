/*
 * Encrypts text for export with a random AES-256-GCM key, then encrypts that key and its IV with
 * an RSA public key read once from the app's assets. Callers get two Base64 strings, or an empty
 * map when the key is missing or any step fails. The header names the two transformations so a
 * reader knows how to open them.
 */
package app.storage

import android.util.Base64
import app.conversation2.FenleViaApp
import app.fenlevia.util.LogUtils
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

/**
 * Seals exported logs in a digital envelope: the text is encrypted with a fresh AES key, and that
 * key with the app's public key (asset feedback_public_key.pem), so only the holder of the
 * private key can read the log. Without the public key nothing is sealed.
 */
class KeyHelper private constructor() {
    /** The first line of a sealed file: the two ciphers used. */
    val header: String? = "$RSA_TRANSFORMATION;$AES_TRANSFORMATION"

    private val publicKey: PublicKey? by lazy {
        // A read or parse failure is logged and leaves null; lazy keeps that result, so the asset
        // is not read again.
        runCatching {
            val pem = FenleViaApp.appContext.assets.open("feedback_public_key.pem").bufferedReader().use { it.readText() }
            // Drops the armour lines that start with dashes and joins the Base64 body before
            // decoding it as an X.509 key.
            val body = pem.lines().filter { !it.startsWith("-----") }.joinToString("")
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)))
        }.onFailure { LogUtils.error("KeyHelper", "public key not available: $it") }.getOrNull()
    }

    /**
     * Gives "cipher_info" (the AES key and IV sealed with the public key) and "cipher_text" (the
     * text sealed with the AES key), both Base64; an empty map when sealing is not possible.
     */
    fun appendDigitalEnvelope(text: String): Map<String, String> {
        val key = publicKey ?: return emptyMap()
        return runCatching {
            val aesKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            // A new key and a new 12-byte random IV are made for every call.
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            val aes = Cipher.getInstance(AES_TRANSFORMATION)
            aes.init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(128, iv))
            val cipherText = aes.doFinal(text.toByteArray())
            val rsa = Cipher.getInstance(RSA_TRANSFORMATION)
            rsa.init(Cipher.ENCRYPT_MODE, key)
            // The sealed block is the 32 key bytes followed by the 12 IV bytes, 44 bytes in all,
            // so a reader splits it at byte 32.
            val cipherInfo = rsa.doFinal(aesKey.encoded + iv)
            mapOf(
                "cipher_info" to Base64.encodeToString(cipherInfo, Base64.NO_WRAP),
                "cipher_text" to Base64.encodeToString(cipherText, Base64.NO_WRAP)
            )
        }.onFailure { LogUtils.error("KeyHelper", "appendDigitalEnvelope failed: $it") }.getOrDefault(emptyMap())
    }

    companion object {
        private const val RSA_TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
        private const val AES_TRANSFORMATION = "AES/GCM/NoPadding"
        private val lazySingleton by lazy { KeyHelper() }

        @JvmStatic
        fun getSingleton(): KeyHelper = lazySingleton
    }
}
