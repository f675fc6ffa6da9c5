/*
 * Decides whether the no-SIM notice is needed and posts that to noSimCardNotice: true only when
 * no_sim_notice is unset and neither slot 0 nor slot 1 holds a SIM.
 */
package app.obnonix.viewmodel

import android.content.Context
import android.util.Log
import app.fenlevia.util.ObnoNixPrefs
import app.conversation2.FenleViaApp
import com.oplus.fenlevia.utils.SimUtils

fun ObnoNixViewModel.checkNoSimCardNotice(context: Context) {
    val simUnset = "no_sim_notice"
    val noticed = ObnoNixPrefs.getBoolean2(context, simUnset, false)
    val appContext = FenleViaApp.appContext
    // Without an app context no SIM is assumed, so the notice still shows unless it was already
    // noticed.
    val condition = if (appContext != null) {
        val simInSlot0 = SimUtils.isSimInserted(0, appContext)
        val simInSlot1 = SimUtils.isSimInserted(1, appContext)
        simInSlot0 || simInSlot1
    } else false
    val needNotice = !noticed && !condition
    Log.d(tag,"checkNoSimCardNotice: needNotice: $needNotice")
    noSimCardNotice.postValue(needNotice)
}
