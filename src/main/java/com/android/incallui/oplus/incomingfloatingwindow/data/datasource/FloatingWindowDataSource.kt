/*
 * Shared getters for the floating window's data classes; each read asks the app or the contacts
 * manager's singleton again instead of keeping a reference.
 */
package com.android.incallui.oplus.incomingfloatingwindow.data.datasource

import android.content.Context
import com.android.incallui.OplusInCallApp
import com.android.incallui.oplus.share.OplusContactsInfoManager

/** The context of the default display, where the floating window shows. */
val defaultUiContext: Context
    get() = OplusInCallApp.getDefaultDisplayUiContext()

val contactsInfoManager: OplusContactsInfoManager
    get() = OplusContactsInfoManager.getInstance()
