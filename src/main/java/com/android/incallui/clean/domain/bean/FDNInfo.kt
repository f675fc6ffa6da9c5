/*
 * Holds one optional name; toString prints it as, for example, FDNInfo(name=null).
 */
package com.android.incallui.clean.domain.bean

data class FDNInfo (
    var name: String? = null
) {
    override fun toString(): String {
        return "FDNInfo(name=$name)"
    }
}
