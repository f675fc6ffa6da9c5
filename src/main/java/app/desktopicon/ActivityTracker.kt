/*
 * Records the names of the last started and last resumed activities to decide when to call
 * ScannerController. Starting ObnoNixSettingsActivity starts a scan unless the previously started
 * activity was MessageActivity. Stopping it ends the scan only when MessageActivity is not the
 * last started activity and the settings activity is not the one resumed.
 */
package app.desktopicon

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.conversation.ui.MessageActivity
import com.oplus.fenlevia.view.ObnoNixSettingsActivity

/**
 * Starts and stops scanning as ObnoNixSettingsActivity becomes visible or hidden.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Set after the start check, so inside onActivityStarted it still holds the previous
     * activity's name.
     */
    private var startedActivity: String? = null
    /**
     * Cleared on pause only when the pausing activity is the recorded one, so a late pause from
     * another activity does not erase a newer resume.
     */
    private var resumedActivity: String? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Returning from MessageActivity to the settings screen does not start a new scan, because
        // the stop rule below left the scan running on the way out.
        if (startedActivity != MessageActivity::class.java.name) {
            if (activity is ObnoNixSettingsActivity) {
                LogUtils.info("ScannerStrategy", "ObnoNixSettingsActivity " + "onStart")
                ScannerController.startScan(false)
            }
        }
        startedActivity = activity.javaClass.name
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity.javaClass.name
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity.javaClass.name == resumedActivity) {
            resumedActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is ObnoNixSettingsActivity) {
            // Moving from settings to MessageActivity starts MessageActivity before settings
            // stops. startedActivity then holds MessageActivity's name, so the scan keeps running.
            if (startedActivity != MessageActivity::class.java.name
                && resumedActivity != ObnoNixSettingsActivity::class.java.name) {
                ScannerController.stopScan()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
