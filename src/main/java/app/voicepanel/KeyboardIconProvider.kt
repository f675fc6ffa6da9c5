/*
 * Loads the ic_pick_keyboard drawable through the controller's context on every invocation and
 * returns it as a nullable Drawable.
 */
package app.voicepanel

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.oplus.fenlevia.R

class KeyboardIconProvider(
    private val controller: MessageInputLayoutController
) : () -> Drawable? {
    override fun invoke(): Drawable? {
        return ContextCompat.getDrawable(controller.context, R.drawable.ic_pick_keyboard)
    }
}
