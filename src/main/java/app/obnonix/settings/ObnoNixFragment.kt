/*
 * Builds the network-less settings screen from XML and keeps it in step with the view model and
 * ObnoNixData. onCreatePreferences makes the view model and SwitchController before onViewCreated
 * uses them. onViewCreated sets the first switch state, then follows LiveData for the switch,
 * nearby devices, sign-in, consent and SIM notices. onResume registers the scan listener, reloads
 * the nickname, starts scanning when enabled and runs a pending enable request; onPause removes
 * the listener. An empty-state view laid over the list hides only while loginStatus is 1.
 */
package app.obnonix.settings

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CallLog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.account3.AccountStatusMonitor
import app.desktopicon.ScannerController
import app.desktopicon.SwitchController
import app.dialog.AgreementDialog
import app.dialog.callbacks.DialogDismissListener
import app.dialog.callbacks.SwitchDialogNegativeListener
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import app.obnonix.ObnoNixData
import app.obnonix.viewmodel.ObnoNixViewModel
import app.obnonix.viewmodel.checkNoSimCardNotice
import app.pritevik.PreferenceFragmentBase
import app.userinfo2.DeviceInfo
import com.android.incallui.oplus.share.ClickDispatcher
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.emptyview.COUIEmptyStateView
import com.coui.appcompat.preference.COUISwitchLoadingPreference
import com.coui.appcompat.tooltips.COUIToolTips
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.NotificationUtils
import com.oplus.fenlevia.view.InformationActivity
import com.oplus.fenlevia.view.widget.NlDevicePreference
import com.oplus.fenlevia.view.widget.ProgressCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import sorting.NameComparator

/**
 * The settings home: the network-less switch (with its consent, permission and Bluetooth steps
 * in [SwitchController]), the nickname row and the list of nearby devices found while it is on,
 * with the scan progress on its category; a sign-in empty state while no account is signed in.
 */
class ObnoNixFragment : PreferenceFragmentBase() {

    /**
     * Set in onCreatePreferences; onViewCreated does nothing more when it is null.
     */
    @JvmField
    var viewModel: ObnoNixViewModel? = null

    /**
     * Owns the switch preference; its callback shows or hides the device category.
     */
    @JvmField
    var switchController: SwitchController? = null

    /**
     * Kept so that a second request does not stack another dialog, and so that onDestroy can
     * dismiss it.
     */
    @JvmField
    var agreeDialog: AppCompatDialog? = null

    @JvmField
    var noticeDialog: AppCompatDialog? = null

    /**
     * Checked before showing so that only one no-SIM dialog is up at a time; dismissed in
     * onDestroy.
     */
    @JvmField
    var noSimDialog: AlertDialog? = null

    /**
     * Covers the preference list until loginStatus becomes 1.
     */
    @JvmField
    var emptyStateView: View? = null

    var tips: COUIToolTips? = null

    /** Set when the fragment is a page of the main tabs. */
    var isPagerLayout = false

    /**
     * Holds an enable request made while the fragment is not resumed, until onResume runs it once.
     */
    private var pendingRefresh = false
    private var deviceCategory: ProgressCategory? = null
    /**
     * One comparator shared by every device row.
     */
    private val nameComparator = NameComparator()

    /**
     * A single instance, so onPause can tell by identity whether the scanner still holds this
     * screen's listener.
     */
    private val scanListener = object : ScannerController.ScanListener {
        override fun onScanStart() = showScanProgress(true)
        override fun onScanStop() = showScanProgress(false)
    }

    override fun getTitle(): String = getString(R.string.nl_app_name_new)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.network_less_settings)
        deviceCategory = findPreference(KEY_DEVICES)
        // Scoped to this fragment, so the model survives configuration changes along with it.
        val model = ViewModelProvider(this)[ObnoNixViewModel::class.java]
        viewModel = model
        switchController = SwitchController(activity, model, findPreference<COUISwitchLoadingPreference>(KEY_SWITCH)) {
            deviceCategory?.isVisible = it
        }
        findPreference<Preference>(KEY_NICKNAME)?.setOnPreferenceClickListener {
            // Passes the nickname shown in the summary, which onResume refreshes, to the edit
            // screen.
            startActivity(Intent(context, InformationActivity::class.java).putExtra("extra_key_name", it.summary?.toString()))
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching and added after the list, so it is drawn on top. The cast
        // needs the parent view to be a ViewGroup.
        val emptyState = inflater.inflate(R.layout.nl_empty_state, view as ViewGroup, false) as COUIEmptyStateView
        emptyState.findViewById<View>(R.id.empty_view_action)?.setOnClickListener(ClickDispatcher(2, this, emptyState))
        view.addView(emptyState)
        emptyStateView = emptyState
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        // Sets the switch and category from the stored state before any LiveData value arrives.
        val enabled = ObnoNixViewModel.isObnoNixEnabled()
        switchController?.preference?.isChecked = enabled
        deviceCategory?.isVisible = enabled
        model.switchStatus.observe(viewLifecycleOwner) { on ->
            LogUtils.debug(TAG, "switchStatus: $on")
            // Only an on value enables the feature and starts the no-SIM check off the main
            // thread. Off or null just unchecks the switch and hides the list.
            if (on == true) {
                model.setObnoNixEnableState(true, true)
                val context = requireContext().applicationContext
                lifecycleScope.launch(Dispatchers.IO) { model.checkNoSimCardNotice(context) }
            }
            switchController?.preference?.isChecked = on == true
            deviceCategory?.isVisible = on == true
        }
        // The radio reports the switch on after the request: the scan can start from then on.
        ObnoNixData.switchState.observe(viewLifecycleOwner) { on ->
            if (on == true && isResumed) ScannerController.startScan(false)
        }
        // A null list counts as empty and clears every row.
        ObnoNixData.nearDevices.observe(viewLifecycleOwner) { showDevices(it.orEmpty()) }
        model.noSimCardNotice.observe(viewLifecycleOwner) { notice ->
            if (notice == true) showNoSimDialog()
        }
        // -1, or any value other than 1, shows the sign-in empty state.
        model.loginStatus.observe(viewLifecycleOwner) { emptyStateView?.visibility = if (it == 1) View.GONE else View.VISIBLE }
        // Only modes 1 through 4 refresh the account authorisation.
        model.accountMode.observe(viewLifecycleOwner) { mode ->
            if (mode in 1..4) refreshAccountAuth(this)
        }
        val context = requireContext().applicationContext
        lifecycleScope.launch(Dispatchers.IO) {
            // Sell mode counts as signed in. Otherwise, with no account callback, the user counts
            // as signed out.
            val signedIn = AppFeatureProviderUtils.isSellMode(context) ||
                AccountStatusMonitor.callback?.isUserLogin(context) == true
            // postValue is used because this runs on an IO thread.
            model.loginStatus.postValue(if (signedIn) 1 else -1)
        }
        // Only an explicit false shows the consent dialog; null leaves it closed.
        model.userNoticeV2.observe(viewLifecycleOwner) { agreed ->
            if (agreed == false) showAgreementDialog()
        }
        model.refreshUserNotice()
    }

    override fun onResume() {
        super.onResume()
        ObnoNixData.onResume()
        ScannerController.listener = scanListener
        // Re-read on every resume, so a name changed in the edit screen shows on return.
        findPreference<Preference>(KEY_NICKNAME)?.summary = OplusObnoNixManager.instance.getNickName()
        if (ObnoNixViewModel.isObnoNixEnabled()) {
            ScannerController.startScan(false)
        }
        // Cleared before the request, so it runs once per setPendingRefresh call.
        if (pendingRefresh) {
            pendingRefresh = false
            switchController?.requestEnable()
        }
    }

    override fun onPause() {
        super.onPause()
        ObnoNixData.onPause()
        // Leaves a listener set by another screen in place.
        if (ScannerController.listener === scanListener) ScannerController.listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any dialogs and tips still showing as the fragment goes away.
        agreeDialog?.dismiss()
        noSimDialog?.dismiss()
        tips?.dismiss()
    }

    /** With [open] the switch is turned on when the page shows (intent extra open_switch). */
    fun setPendingRefresh(open: Boolean) {
        // When the fragment is already resumed, the request runs now; otherwise onResume runs it.
        // Passing false cancels a waiting request.
        pendingRefresh = open
        if (open && isResumed) {
            pendingRefresh = false
            switchController?.requestEnable()
        }
    }

    /** Marks the missed network-less calls seen and removes their notifications. */
    fun clearMissedCallFlag() {
        // A detached fragment has no context, so nothing happens.
        val context = context?.applicationContext ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            // Sets call_log_read to 1 on missed calls that are still unread. A failure is logged,
            // and the notifications are still cleared.
            runCatching {
                val values = ContentValues().apply { put("call_log_read", 1) }
                context.contentResolver.update(
                    Uri.withAppendedPath(ObnoNixUris.BASE_URI, "network_less_calls"), values,
                    "callLogType=? AND call_log_read=0", arrayOf(CallLog.Calls.MISSED_TYPE.toString())
                )
            }.onFailure { LogUtils.error(TAG, "clearMissedCallFlag: ", it) }
            // Only Int entries are cancelled, but clear then drops every entry.
            NotificationUtils.notifications.forEach { id ->
                if (id is Int) NotificationUtils.cancelNotification(id, context)
            }
            NotificationUtils.notifications.clear()
        }
    }

    private fun showDevices(devices: List<DeviceInfo>) {
        val category = deviceCategory ?: return
        val context = context ?: return
        // Rebuilds the whole list on each update; an empty list leaves the category with no rows.
        category.removeAll()
        devices.forEach { device ->
            category.addPreference(NlDevicePreference(context, device, device.deviceId, nameComparator))
        }
    }

    private fun showScanProgress(scanning: Boolean) {
        deviceCategory?.apply {
            // Sets the category's changed flag to the scan state, then lets the category update
            // its visibility.
            changed = scanning
            updateVisibility()
        }
    }

    private fun showNoSimDialog() {
        val context = context ?: return
        if (noSimDialog?.isShowing == true) return
        noSimDialog = COUIAlertDialogBuilder(context)
            .setTitle(R.string.ui_nl_no_sim_title)
            .setMessage(R.string.ui_nl_no_sim_content)
            .setNegativeButton(R.string.get_it, SwitchDialogNegativeListener(2, this))
            .setOnDismissListener(DialogDismissListener(1, this))
            .show()
    }

    private fun showAgreementDialog() {
        val context = context ?: return
        if (agreeDialog?.isShowing == true) return
        // One BooleanRef is given to both listeners, so they share the desktop switch's value.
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
        private const val KEY_NICKNAME = "key_nl_nickname"

        @JvmField
        val defaultValue = 0

        @JvmField
        val classInit = 0
    }
}
