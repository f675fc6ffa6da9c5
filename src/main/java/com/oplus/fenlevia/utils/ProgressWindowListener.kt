/*
 * Ties a dialog's progress animation to its window, starting playback when the window attaches and
 * pausing it when it detaches; if the progress view isn't an EffectiveAnimationView, nothing
 * happens.
 */
package com.oplus.fenlevia.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import com.oplus.anim.EffectiveAnimationView
import com.oplus.fenlevia.R

class ProgressWindowListener(private val dialog: AlertDialog) :
    ViewTreeObserver.OnWindowAttachListener {
    override fun onWindowAttached() {
        (this.dialog.findViewById<View>(R.id.progress) as? EffectiveAnimationView)?.playAnimation()
    }

    override fun onWindowDetached() {
        (this.dialog.findViewById<View>(R.id.progress) as? EffectiveAnimationView)?.pauseAnimation()
    }
}
