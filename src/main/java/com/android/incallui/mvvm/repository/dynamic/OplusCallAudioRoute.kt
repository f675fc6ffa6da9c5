package com.android.incallui.mvvm.repository.dynamic

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.TYPE)
annotation class OplusCallAudioRoute {
    /**
     * The first four values equal the CallAudioState route constants, so both sets can be mixed in
     * bit tests; CAR and PC use higher bits.
     */
    companion object {
        const val ROUTE_NONE = 0
        const val ROUTE_EARPIECE = 0x00000001

        /**
         * Direct the audio stream through the device's speakerphone.
         */
        const val ROUTE_SPEAKER = 0x00000008

        /**
         * Direct the audio stream through a wired headset.
         */
        const val ROUTE_WIRED_HEADSET = 0x00000004

        /**
         * Direct the audio stream through Bluetooth.
         */
        const val ROUTE_BLUETOOTH = 0x00000002

        /**
         * Direct the audio stream through a connected car audio system.
         */
        const val ROUTE_CAR = 0x00000040

        /**
         * Direct the audio stream through a USB connected computer.
         */
        const val ROUTE_PC = 0x00000080
    }
}
