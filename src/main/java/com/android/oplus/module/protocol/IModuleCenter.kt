/*
 * Contract through which callers obtain an ICallCastScreen from the module center.
 */
package com.android.oplus.module.protocol

import com.android.oplus.module.castScreen.ICallCastScreen

interface IModuleCenter {
    fun getCallCastScreen(): ICallCastScreen
}
