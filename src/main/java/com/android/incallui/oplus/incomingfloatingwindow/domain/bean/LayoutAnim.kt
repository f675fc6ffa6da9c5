/*
 * Wraps a LayoutAnimType code as an event product passed to startLayoutAnim.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

import com.android.incallui.clean.domain.bean.EventProduct

class LayoutAnim(layoutAnimType: Int) : EventProduct<Int>(layoutAnimType)
