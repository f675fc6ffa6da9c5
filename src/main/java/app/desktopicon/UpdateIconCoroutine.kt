/*
 * Pushes a changed version of one shortcut to the launcher through updateShortcuts, on the
 * caller's thread despite the class name, and logs failures instead of throwing them.
 */
package app.desktopicon

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.fenlevia.util.LogUtils

class UpdateIconCoroutine(private val context: Context, private val shortcutInfo: ShortcutInfoCompat) {

    fun update(){
        runCatching {
            ShortcutManagerCompat.updateShortcuts(context, listOf(shortcutInfo))
        }.onFailure {
            LogUtils.debug("DesktopIconManager","updateShortcuts onFailure")
        }
    }
}
