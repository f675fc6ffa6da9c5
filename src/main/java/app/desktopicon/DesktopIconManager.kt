/*
 * Pins a home-screen shortcut that opens a settings activity of this app, and checks whether it is
 * already pinned. buildShortcutInfo assembles the shortcut under a fixed id. addDesktopIcon asks
 * the launcher to pin it on a background coroutine, optionally passing a caller's broadcast as the
 * success callback. isDesktopIconAdded looks for that same id among the pinned shortcuts. All
 * state lives in the companion, and errors from the shortcut service are logged rather than
 * thrown.
 */
package app.desktopicon

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.PersistableBundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.NotificationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DesktopIconManager {

    companion object {
        /**
         * Created on the first getInstance call, and SYNCHRONIZED makes concurrent first calls
         * share one instance; every other member sits on the companion and needs no instance.
         */
        private val lazyInstance: DesktopIconManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DesktopIconManager()
        }

        /**
         * Set by the first isDesktopIconAdded call that has a non-null context, then reused for
         * later calls even when they pass another context.
         */
        private var shortcutManager: ShortcutManager ? = null

        fun getInstance(): DesktopIconManager {
            return lazyInstance
        }

        @JvmStatic
        fun addDesktopIcon(context: Context?,skipConfirm:Boolean, sucReceiver: Intent?) {
            if (context == null) {
                return
            }
            val shortcutInfoCompat = buildShortcutInfo(context,skipConfirm)
            // Null when no receiver is given, in which case the pin request carries no callback.
            val sucIntent = sucReceiver?.let { PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_MUTABLE) }
            // Runs in a new IO-dispatcher scope, so this method returns before the pin request is
            // made and gives callers no result.
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, sucIntent?.intentSender)
                    // Notification 12 is cancelled once the request is sent, whatever the launcher
                    // later decides.
                    if (skipConfirm) {
                        NotificationUtils.cancelNotification(12, context)
                    }
                }.onFailure{
                    LogUtils.debug("DesktopIconManager","requestPinShortcut onFailure")
                }

            }
        }


        /**
         * 查询桌面图标是否已经添加
         */
        @JvmStatic
        fun isDesktopIconAdded(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            if (shortcutManager == null) {
                shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager
            }
            runCatching {
                shortcutManager?.let {
                    val shortcuts = it.getPinnedShortcuts()
                    LogUtils.debug("DesktopIconManager","getShortcuts size: " + shortcuts.size)

                    if (shortcuts.isNotEmpty()) {
                        for (shortcut in shortcuts) {
                            if (shortcut.id == "com.oplus.fenlevia") {
                                LogUtils.debug("DesktopIconManager","isDesktopIconAdded true")
                                // Because runCatching and let are inline, this return exits
                                // isDesktopIconAdded at once with true.
                                return true
                            }
                        }
                    }
                }
            }.onFailure {
                LogUtils.debug("DesktopIconManager","getShortcuts failed")
            }
            return false
        }

        @JvmStatic
        fun buildShortcutInfo(context: Context, skipConfirm: Boolean): ShortcutInfoCompat {

            val intent = Intent()
            intent.action = "oplus.intent.action.Beacon_Link_SETTINGS"
            intent.setClassName(
                context.packageName,
                "com.oplus.fenlevia.view.ObnoNixSettingsActivity"
            )
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val label = context.getString(R.string.nl_app_name_new)
            // This id must equal the one searched for in isDesktopIconAdded, or pinned icons will
            // not be found.
            return ShortcutInfoCompat.Builder(context, "com.oplus.fenlevia").apply {
                setShortLabel(label)
                setIcon(
                    IconCompat.createWithResource(
                        context,
                        R.drawable.fenlevia_app_round_icon
                    )
                )
                setActivity(
                    ComponentName(
                        context,
                        "com.oplus.fenlevia.view.ObnoNixSettingsActivity"
                    )
                )
                setIntents(arrayOf(intent))
                // Stores skipConfirm as an extra on the shortcut under SKIP_CONFIRM.
                setExtras( PersistableBundle().apply {
                    this.putBoolean("SKIP_CONFIRM",skipConfirm)
                })

            }.build()
        }
    }
}
