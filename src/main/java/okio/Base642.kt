package okio

object Base642 {
    /**
     * Standard Base64 alphabet as raw bytes. Byte i is the character for the value i, from 0 to
     * 63.
     */
    @JvmField val BASE64: ByteArray = ByteString.encodeUtf8(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data

    init {
        ByteString.encodeUtf8(
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
    }
}
