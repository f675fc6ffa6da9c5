/*
 * Contract for a component attached to a container, with an update relay, enable flag and reset.
 */
package app.ui

import android.view.ViewGroup
import anim.AnimatorUpdateRelay

interface ContainerCallback {
    fun attachTo(container: ViewGroup)

    fun setCallback(callback: AnimatorUpdateRelay<Any>?)

    fun setEnabled(enabled: Boolean)

    fun reset()
}
