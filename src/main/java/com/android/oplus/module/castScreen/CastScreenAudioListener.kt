/*
 * Callbacks for cast-screen audio: the supported mode set, and the active mode with an isUserMode
 * flag.
 */
package com.android.oplus.module.castScreen

interface CastScreenAudioListener {

    fun onCastScreenSupportedAudioMode(supported: Int)

    fun onCastScreenAudioMode(audioMode: Int, isUserMode: Boolean)

}
