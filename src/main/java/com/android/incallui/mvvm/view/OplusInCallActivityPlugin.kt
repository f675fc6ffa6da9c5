/*
 * Logs the clicked view's id at debug level; the click has no other effect.
 */
package com.android.incallui.mvvm.view

import android.view.View
import com.android.incallui.Log
import com.android.incallui.OplusInCallActivity

/** A click on a view a plugin added to the in-call screen: no plugin is loaded, so it is logged. */
fun onPluginViewClick(activity: OplusInCallActivity, view: View) {
    Log.d("OplusInCallActivityPlugin", "plugin view clicked: ${view.id}")
}
