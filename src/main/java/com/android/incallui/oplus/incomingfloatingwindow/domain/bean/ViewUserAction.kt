/*
 * A button press handler run against the adapter; being a fun interface, a lambda can implement
 * it.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

fun interface ViewUserAction {
    fun performUserAction(
        userActionAdapter: ViewUserActionAdapter,
        @TopActivityType topActivityType: Int?,
    )
}
