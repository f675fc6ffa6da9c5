/*
 * Exposes the standard Base64 alphabet as UTF-8 bytes, so BASE64[n] gives the character for a
 * 6-bit value n from 0 to 63.
 */
package okio

import okio.ByteString.Companion.encodeUtf8

object Base642 {
    @JvmField val BASE64: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()

    init {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8()
    }
}
