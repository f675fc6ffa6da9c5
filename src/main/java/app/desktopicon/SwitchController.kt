/*
 * Registers itself as the preference's change listener. While it has an activity, it also
 * registers a Bluetooth state receiver, which the activity's onDestroy removes. A request to turn
 * the switch on never flips it directly: requestEnable either asks for permissions or hands off to
 * SwitchDialogTask on the main thread, and the three dialog fields hold what that flow shows. A
 * request to turn it off goes to the view model and the listener at once.
 */
package app.desktopicon

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.Preference
import app.fenlevia.util.ThreadUtils
import app.obnonix.viewmodel.ObnoNixViewModel
import com.coui.appcompat.preference.COUISwitchLoadingPreference
import com.oplus.fenlevia.utils.PermissionCheckUtils
import java.util.concurrent.CountDownLatch

/**
 * Drives the network-less switch: turning it on first asks for the missing permissions (the
 * activity answers request code 10), then for Bluetooth; the view model's switchStatus reports
 * the outcome. Turning it off applies at once. Bluetooth reaching STATE_ON releases the wait of
 * [permissionLatch].
 */
class SwitchController(
    @JvmField var activity: FragmentActivity?,
    @JvmField var viewModel: ObnoNixViewModel?,
    @JvmField var preference: COUISwitchLoadingPreference?,
    @JvmField val stateListener: StateListener
) : Preference.OnPreferenceChangeListener {

    fun interface StateListener {
        fun onStateChanged(enabled: Boolean)
    }

    @JvmField
    var pendingDialog: AlertDialog? = null

    @JvmField
    var nlDialog: AlertDialog? = null

    @JvmField
    var bluetoothOffDialog: AlertDialog? = null

    @JvmField
    val bluetoothAdapterLazy: Lazy<BluetoothAdapter?> = lazy {
        activity?.getSystemService(BluetoothManager::class.java)?.adapter
    }

    /**
     * A latch opens once and stays open, so after one STATE_ON, later waits return at once unless
     * this field is replaced.
     */
    @JvmField
    var permissionLatch = CountDownLatch(1)

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Other states, including turning on and turning off, leave the latch as it is.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                permissionLatch.countDown()
            }
        }
    }

    init {
        preference?.onPreferenceChangeListener = this
        activity?.let {
            ContextCompat.registerReceiver(
                it, bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED
            )
            it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    it.unregisterReceiver(bluetoothStateReceiver)
                }
            })
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        if (newValue == true) {
            // The switch turns on once the permissions and Bluetooth are there.
            requestEnable()
            // Returning false tells the preference not to store the new value, so it stays off for
            // now.
            return false
        }
        // Off is accepted at once: the view model is told first, then the listener, and true lets
        // the preference store the value.
        viewModel?.setObnoNixEnableState(false, true)
        stateListener.onStateChanged(false)
        return true
    }

    fun requestEnable() {
        // Without an activity nothing happens, and the switch stays off.
        val activity = activity ?: return
        // Only permissions not yet granted are requested; if two of three are held, the request
        // names one.
        val missing = PermissionCheckUtils.requiredPermissions.filter {
            activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            refreshDialerStatus()
        } else {
            Log.d(TAG, "requestPermissions: $missing")
            activity.requestPermissions(missing.toTypedArray(), 10)
        }
    }

    /** Every permission is held: goes on to the Bluetooth check. */
    fun refreshDialerStatus() {
        // Posting lets callers on any thread reach the dialog flow, which then runs on the main
        // thread.
        ThreadUtils.getInstance().postToMain(SwitchDialogTask(this, 0))
    }

    fun showOpenBluetoothDialog(context: Context?) {
        Log.d(TAG, "showOpenBluetoothDialog: $context")
        // Runs the same task at once on the calling thread, unlike refreshDialerStatus; the
        // context argument is only logged.
        SwitchDialogTask(this, 0).run()
    }

    companion object {
        private const val TAG = "NL_SwitchController"

        @JvmStatic
        fun dismissDialog(dialog: Dialog?) {
            // A null or hidden dialog is left alone.
            if (dialog?.isShowing == true) {
                dialog.dismiss()
            }
        }
    }
}
