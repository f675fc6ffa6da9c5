/*
 * Adds a getter for the displaying view to the load callbacks.
 */
package ui.target

import android.view.View

interface ViewTarget<T : View?> : TargetCallbacks {
    fun getView(): T
}
