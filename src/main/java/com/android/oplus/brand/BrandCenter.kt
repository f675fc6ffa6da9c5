/*
 * Brand hooks for the in-call screens: a subclass can supply its own answer method, and checkRttUi
 * drives the RTT controls found in the component registry from the in-call state.
 */
package com.android.oplus.brand

import app.registry.ComponentRegistry
import beldarel.RttSettings
import com.android.incallui.InCallPresenter
import com.android.incallui.oplus.answerview.fragment.AnswerMethod

/**
 * What the phone's brand changes in the in-call screens: its own answer method, if any, and the
 * RTT (real-time text) controls it provides.
 */
open class BrandCenter {

    /** The brand's own answer method; null when the brand keeps the standard ones. */
    open fun getBrandAnswerMethod(): Class<out AnswerMethod>? = null

    /** The RTT controls follow the call: refreshed while in a call, dismissed when calls end. */
    fun checkRttUi(state: InCallPresenter.InCallState?) {
        // A registered instance is used first. Otherwise the factory, if there is one, builds a
        // new RttSettings on every call, and with neither, nothing happens.
        val rttSettings = (ComponentRegistry.instances[RttSettings::class]
            ?: ComponentRegistry.factories[RttSettings::class]?.invoke()) as? RttSettings ?: return
        // Only INCALL and NO_CALLS act; every other state, and null, leaves the controls as they
        // are.
        when (state) {
            InCallPresenter.InCallState.INCALL -> rttSettings.refreshRtt()
            InCallPresenter.InCallState.NO_CALLS -> rttSettings.dismissRtt()
            else -> Unit
        }
    }

    companion object {
        /**
         * One shared base instance, which offers no brand answer method.
         */
        val sInstance: BrandCenter = BrandCenter()
    }
}
