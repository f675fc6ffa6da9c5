/*
 * Posts true to nlSwitchNotice unless the nl_switch_open_notice preference is set; a missing
 * preference reads as false, so the notice is then needed.
 */
package app.obnonix.viewmodel

import android.content.Context
import android.util.Log
import app.fenlevia.util.ObnoNixPrefs

fun ObnoNixViewModel.checkNlSwitchEnabledNotice(context: Context) {
    val checkNlSwitchNoticed =
        !ObnoNixPrefs.getBoolean2(context, "nl_switch_open_notice", false)
    Log.d(tag, "checkNlSwitchEnabledNotice: needNotice: $checkNlSwitchNoticed")
    nlSwitchNotice.postValue(checkNlSwitchNoticed)
}
