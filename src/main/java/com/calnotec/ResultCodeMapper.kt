/*
 * Translates one legacy result code of the account service and passes all other codes through.
 */
package com.calnotec

/**
 * Result codes of the account service in the codes this SDK answers with.
 */
internal object ResultCodeMapper {
    /** The old SDK's "not signed in" code. */
    const val OLD_SDK_NOT_LOGIN = 30001001

    /**
     * Traced: 30001001 becomes -202, while 5 stays 5.
     */
    fun mapResultCode(code: Int): Int = when (code) {
        OLD_SDK_NOT_LOGIN -> -202
        else -> code
    }
}
