/*
 * Defines a runtime-retained type annotation for Int values drawn from nine constants, 0 through
 * 8, plus a companion function mapping each constant to its upper-case label.
 */
package com.android.incallui.valmebex.domain.bean

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
annotation class CallInfoType {
    companion object {
        const val TYPE_CONTACT = 0
        const val TYPE_SERVICE = 1
        const val TYPE_MARK = 2
        const val TYPE_FRAUD = 3
        const val TYPE_STRANGE = 4
        const val TYPE_CONFERENCE = 5
        const val TYPE_EMERGENCY = 6
        const val TYPE_FDN = 7
        const val TYPE_CORNET = 8

        /**
         * The annotation does not restrict values, so any Int outside 0 to 8 reaches the else
         * branch; for example, 9 returns an empty string.
         */
        fun toString(type: @CallInfoType Int): String {
            return when (type) {
                TYPE_CONTACT -> "CONTACT"
                TYPE_SERVICE -> "SERVICE"
                TYPE_MARK -> "MARK"
                TYPE_FRAUD -> "FRAUD"
                TYPE_STRANGE -> "STRANGE"
                TYPE_CONFERENCE -> "CONFERENCE"
                TYPE_EMERGENCY -> "EMERGENCY"
                TYPE_FDN -> "FDN"
                TYPE_CORNET -> "CORNET"
                else -> ""
            }
        }
    }
}
