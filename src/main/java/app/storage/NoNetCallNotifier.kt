/*
 * Logs a call that ended without network and may post a notification suggesting a desktop icon,
 * remembered by a preference flag so it shows at most once.
 */
package app.storage

import android.content.Context
import android.util.Log
import app.fenlevia.util.ObnoNixPrefs
import app.conversation2.FenleViaApp
import app.desktopicon.DesktopIconManager
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.NotificationUtils

class NoNetCallNotifier(val context: Context?) {

    fun notifyNoNetCall(){
        Log.d("ObnoNixCallLogProvider", "no net end call")
        val firstShowed = ObnoNixPrefs.getBoolean2(FenleViaApp.appContext, "first_show_desktop_notify",false)
        // The flag is set only after the notification is shown, so while the icon already exists
        // this check repeats on every call.
        if (!firstShowed) {
            if (!DesktopIconManager.isDesktopIconAdded(FenleViaApp.appContext)) {
                // Texts come through the nullable context and are null when it is; the flag and
                // icon checks use the app context instead.
                val nl_add_icon_to_desktop = context?.getString(R.string.nl_add_icon_to_desktop)
                val nl_add_icon_to_desktop_notification = context?.getString(R.string.nl_add_icon_to_desktop_notification)
                NotificationUtils.showNotification(FenleViaApp.appContext, 12, nl_add_icon_to_desktop, nl_add_icon_to_desktop_notification)
                ObnoNixPrefs.putBoolean(FenleViaApp.appContext, "first_show_desktop_notify", true)
            }
        }
    }
}
