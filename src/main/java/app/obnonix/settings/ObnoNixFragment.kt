package app.obnonix.settings

import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.provider.CallLog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.desktopicon.ScannerController
import app.desktopicon.SwitchController
import app.dialog.AgreementDialog
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import app.obnonix.ObnoNixData
import app.obnonix.viewmodel.ObnoNixViewModel
import app.pritevik.PreferenceFragmentBase
import app.userinfo2.DeviceInfo
import com.coui.appcompat.preference.COUISwitchLoadingPreference
import com.coui.appcompat.tooltips.COUIToolTips
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.NotificationUtils
import com.oplus.fenlevia.view.widget.NlDevicePreference
import com.oplus.fenlevia.view.widget.ProgressCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import sorting.NameComparator

/**
 * The settings home: the network-less switch (with its consent, permission and Bluetooth steps
 * in [SwitchController]) and the list of nearby devices found while it is on.
 */
class ObnoNixFragment : PreferenceFragmentBase() {

    @JvmField
    var viewModel: ObnoNixViewModel? = null

    @JvmField
    var switchController: SwitchController? = null

    @JvmField
    var agreeDialog: AppCompatDialog? = null

    @JvmField
    var noticeDialog: AppCompatDialog? = null

    @JvmField
    var noSimDialog: AlertDialog? = null

    @JvmField
    var emptyStateView: View? = null

    var tips: COUIToolTips? = null

    /** Set when the fragment is a page of the main tabs. */
    var isPagerLayout = false

    private var pendingRefresh = false
    private var deviceCategory: ProgressCategory? = null
    private val nameComparator = NameComparator()

    override fun getTitle(): String = getString(R.string.nl_app_name_new)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.network_less_settings)
        deviceCategory = findPreference(KEY_DEVICES)
        val model = ViewModelProvider(this)[ObnoNixViewModel::class.java]
        viewModel = model
        switchController = SwitchController(activity, model, findPreference<COUISwitchLoadingPreference>(KEY_SWITCH)) {
            deviceCategory?.isVisible = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        val enabled = ObnoNixViewModel.isObnoNixEnabled()
        switchController?.preference?.isChecked = enabled
        deviceCategory?.isVisible = enabled
        model.switchStatus.observe(viewLifecycleOwner) { on ->
            LogUtils.debug(TAG, "switchStatus: $on")
            if (on == true) {
                model.setObnoNixEnableState(true, true)
            }
            switchController?.preference?.isChecked = on == true
            deviceCategory?.isVisible = on == true
        }
        ObnoNixData.nearDevices.observe(viewLifecycleOwner) { showDevices(it.orEmpty()) }
        model.userNoticeV2.observe(viewLifecycleOwner) { agreed ->
            if (agreed == false) showAgreementDialog()
        }
        model.refreshUserNotice()
    }

    override fun onResume() {
        super.onResume()
        ObnoNixData.onResume()
        if (ObnoNixViewModel.isObnoNixEnabled()) {
            ScannerController.startScan(false)
        }
        if (pendingRefresh) {
            pendingRefresh = false
            switchController?.requestEnable()
        }
    }

    override fun onPause() {
        super.onPause()
        ObnoNixData.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        agreeDialog?.dismiss()
        tips?.dismiss()
    }

    /** With [open] the switch is turned on when the page shows (intent extra open_switch). */
    fun setPendingRefresh(open: Boolean) {
        pendingRefresh = open
        if (open && isResumed) {
            pendingRefresh = false
            switchController?.requestEnable()
        }
    }

    /** Marks the missed network-less calls seen and removes their notifications. */
    fun clearMissedCallFlag() {
        val context = context?.applicationContext ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val values = ContentValues().apply { put("call_log_read", 1) }
                context.contentResolver.update(
                    Uri.withAppendedPath(ObnoNixUris.BASE_URI, "network_less_calls"), values,
                    "callLogType=? AND call_log_read=0", arrayOf(CallLog.Calls.MISSED_TYPE.toString())
                )
            }.onFailure { LogUtils.error(TAG, "clearMissedCallFlag: ", it) }
            NotificationUtils.notifications.forEach { id ->
                if (id is Int) NotificationUtils.cancelNotification(id, context)
            }
            NotificationUtils.notifications.clear()
        }
    }

    private fun showDevices(devices: List<DeviceInfo>) {
        val category = deviceCategory ?: return
        val context = context ?: return
        category.removeAll()
        devices.forEach { device ->
            category.addPreference(NlDevicePreference(context, device, device.deviceId, nameComparator))
        }
    }

    private fun showAgreementDialog() {
        val context = context ?: return
        if (agreeDialog?.isShowing == true) return
        val desktopState = Ref.BooleanRef()
        val dialog = AgreementDialog(context, getString(R.string.ui_nl_notice))
        dialog.buttonClickListener = BottomButtonListener(this, desktopState, dialog, context)
        dialog.desktopSwitchListener = DesktopSwitchListener(desktopState)
        agreeDialog = dialog
        dialog.show()
    }

    companion object {
        private const val TAG = "NL_ObnoNixFragment"
        private const val KEY_SWITCH = "key_nl_switch"
        private const val KEY_DEVICES = "key_nl_devices"

        @JvmField
        val defaultValue = 0

        @JvmField
        val classInit = 0
    }
}
