/*
 * Marks call fragment types with a source-only annotation whose companion holds one-bit Int flags,
 * one per fragment kind. The flags can be combined with `or` and tested with `and`, and
 * GROUP_CALL_CARD_FRAGMENT is the union of every flag listed here.
 */
package com.android.incallui.mvvm.usecase

/**
 * Annotation used to identify Fragment type
 *
 * 标记 call fragment
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class CallFragmentComponent {
    companion object {
        /* IDs for each component we have */

        const val ANSWER_FRAGMENT = 1 shl 31

        const val CONFERENCE_DETAIL_CALL_CARD_FRAGMENT = 1 shl 0

        const val CONFERENCE_SIMPLE_CALL_CARD_FRAGMENT = 1 shl 1

        const val MULTIPLE_CALL_CARD_FRAGMENT = 1 shl 2

        const val SINGLE_CALL_CARD_FRAGMENT = 1 shl 3

        const val CALL_ACTION_BUTTON_FRAGMENT = 1 shl 4

        const val CALL_FUNCTION_BUTTON_FRAGMENT = 1 shl 5

        const val VIDEO_CALL_FRAGMENT = 1 shl 6

        /**
         * Bit 7 is left unused here, so the dialpad takes bit 8 (value 256).
         */
        const val DIALPAD_FRAGMENT = 1 shl 8

        /**
         * ANSWER_FRAGMENT occupies the sign bit, so this union is negative. Bits 0–6 give 0x7F and
         * bit 8 gives 0x100, so the low bits are 0x17F. Adding the sign bit gives Int.MIN_VALUE +
         * 383 = -2147483265.
         */
        const val GROUP_CALL_CARD_FRAGMENT = ANSWER_FRAGMENT or
            CONFERENCE_DETAIL_CALL_CARD_FRAGMENT or
            CONFERENCE_SIMPLE_CALL_CARD_FRAGMENT or
            MULTIPLE_CALL_CARD_FRAGMENT or
            SINGLE_CALL_CARD_FRAGMENT or
            CALL_ACTION_BUTTON_FRAGMENT or
            CALL_FUNCTION_BUTTON_FRAGMENT or
            VIDEO_CALL_FRAGMENT or
            DIALPAD_FRAGMENT
    }
}
