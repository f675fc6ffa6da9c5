/*
 * Getter and setter for the nullable ViewUserAction a component carries.
 */
package com.android.incallui.oplus.answerview.protocol

interface ViewUserActionHolder {
    fun setMViewUserAction(action: ViewUserAction?)

    fun getMViewUserAction(): ViewUserAction?
}
