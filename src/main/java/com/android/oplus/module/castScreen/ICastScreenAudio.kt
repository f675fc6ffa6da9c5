/*
 * Reads and changes the cast-screen audio mode and registers listeners; modes are plain Int
 * values.
 */
package com.android.oplus.module.castScreen

interface ICastScreenAudio {

    fun getCastScreenSupportedModes(): Int

    fun getCastScreenAudioMode(): Int

    fun setCastScreenAudioMode(audioMode: Int)

    fun addCastScreenAudioListener(listener: CastScreenAudioListener)

}
