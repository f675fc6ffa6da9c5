/*
 * Keeps a cross-window blur listener registered with the WindowManager only while the layout is
 * attached, and only on SDK S and later; on earlier versions nothing is registered. The last
 * reported state lives in the companion, so it is shared by every instance and can be read without
 * a view.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.function.Consumer

/**
 * Content layout of a floating window variant. While attached it follows whether the system
 * blurs behind windows, so the window can blur what lies under its card.
 */
class FloatingWindowConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    @Suppress("UNCHECKED_CAST")
    private val blurListener = VisibilityConsumer() as Consumer<Boolean>

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(WindowManager::class.java)?.addCrossWindowBlurEnabledListener(blurListener)
        }
    }

    /**
     * The same listener object added on attach is removed here, so each attach and detach pair
     * leaves nothing registered.
     */
    override fun onDetachedFromWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(WindowManager::class.java)?.removeCrossWindowBlurEnabledListener(blurListener)
        }
        super.onDetachedFromWindow()
    }

    companion object {
        /** Whether the system draws blur behind windows, as last reported. */
        @JvmStatic
        var isBlurEnabled = false
            private set

        @JvmStatic
        fun onVisibilityChanged(enabled: Boolean?) {
            // A null report counts as disabled.
            isBlurEnabled = enabled == true
        }
    }
}
