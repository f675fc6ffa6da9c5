/*
 * Shows the privacy-policy settings screen. Two entries open the same policy viewer with different
 * policy_type extras, and a third opens a bottom sheet for withdrawing consent. The userNoticeV2
 * LiveData of the view model decides whether the withdrawal entry is enabled. A notification
 * launch can also bring up a non-cancelable updated-notice dialog. Withdrawal turns the feature
 * off through the view model, clears the notice flags, starts background work and broadcasts a
 * request to close the main page.
 */
package app.obnonix.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.Preference
import ids.util.IdHelper
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LogUtils
import app.conversation2.FenleViaApp
import app.desktopicon.DialogClickListener
import app.dialog.callbacks.SwitchDialogClickListener
import app.obnonix.viewmodel.ObnoNixViewModel
import app.obnonix.viewmodel.ViewModelFactory
import app.obnonix.viewmodel.WithdrawNoticeAction
import app.richtext.CustomizeTagHandler
import app.pritevik.BaseAppBarFragment
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.statement.COUIFullPageStatement
import com.coui.appcompat.statement.COUILinkMovementMethod
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.utils.OnBackInvokedCallbackUtils
import com.oplus.fenlevia.view.NlPolicyPersonalInfoProtectActivity
import com.oplus.fenlevia.view.widget.CustomizeColorPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ObnoNixPolicyFragment : BaseAppBarFragment() {
    /**
     * The withdrawal entry, cached in onViewCreated; its enabled state follows userNoticeV2.
     */
    private var cancelPreference : CustomizeColorPreference? = null
    /**
     * Assigned in onViewCreated when an activity and application exist and stays null otherwise,
     * so callers here use it null-safely.
     */
    @JvmField var viewModelV2 : ObnoNixViewModel? = null

    /**
     * The most recent updated-notice dialog; it is dismissed before a replacement is shown so two
     * never stack.
     */
    @JvmField var userNoticeDialogV2: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.network_less_policy)
    }

    override fun getTitle(): String? {
        return context?.getString(R.string.nl_menu_privacy_title)
    }
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // 快速点击
        if (IdHelper.isRecentlyCalled()) {
            Log.d(TAG, "onPreferenceTreeClick, isFastClick.")
            return super.onPreferenceTreeClick(preference)
        }
        // The two document entries differ only in the policy_type extra passed to the same
        // activity; returning true marks the click consumed.
        when (preference.key) {
            // 用户授权协议
            "key_user_agreement" -> {
                CommonUtils.startActivitySafely(this.activity, Intent(this.activity, NlPolicyPersonalInfoProtectActivity::class.java).also {
                    it.putExtra("policy_type", 1)
                })
                return true
            }
            // 隐私政策信息保护
            "key_policy_personal_info_protect" -> {
                CommonUtils.startActivitySafely(this.activity, Intent(this.activity, NlPolicyPersonalInfoProtectActivity::class.java).also {
                    it.putExtra("policy_type", 2)
                })
                return true
            }
            // 注销无接触传送协议
            "key_cancel_personal_info" -> {
                    // Returns false when there is no context, so the click counts as unhandled.
                    return showCancelPolicyDialog()
                }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the notice state on every resume, which updates the withdrawal entry through the
        // observer; it does nothing before the view model exists.
        viewModelV2?.refreshUserNotice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferenceV2 =
            findPreference<CustomizeColorPreference>("key_cancel_personal_info")
        preferenceV2?.colorAttr = com.android.incallui.R.attr.couiColorError
        cancelPreference = preferenceV2
        activity?.let {
            it.application?.let { application ->
                viewModelV2 = ViewModelProvider(
                    this,
                    ViewModelFactory.getInstance(
                        application
                    )
                )[ObnoNixViewModel::class.java]
                // Observed with the view lifecycle, so updates stop when the view is destroyed.
                viewModelV2!!.userNoticeV2.observe(this.viewLifecycleOwner, SetEnabledLambda())

                // Enables the entry at once when the feature is on and userNoticeV2 is false or
                // still null; for example, enabledState true with userNoticeV2 null gives an
                // enabled entry.
                if (viewModelV2!!.enabledState.value == true && viewModelV2!!.userNoticeV2.value != true) {
                    cancelPreference?.isEnabled = true
                }
            }
        }
        val isShown = activity?.intent?.getBooleanExtra("notification_show_details", false)
        if (isShown == true) {
            LogUtils.debug(TAG, "notification user update user notice, show dialog")
            // Removes a dialog left from an earlier call before a new one is shown.
            userNoticeDialogV2?.dismiss()
            context?.let {
                // isAdded guards resources and getString, which need the fragment to be attached.
                if (isAdded) {
                    val isCnVersion = AppFeatureProviderUtils.isCnVersion(FenleViaApp.appContext)
                    val htmlTagHandler = CustomizeTagHandler(it)
                    htmlTagHandler.clickListener = PolicyClickListener(this, it)
                    // The message text depends on whether the build is the CN version, and
                    // CustomizeTagHandler sends link taps to PolicyClickListener.
                    val message = Html.fromHtml(if (isCnVersion) {
                        it.getString(R.string.nl_user_notice_update_tips_cn)
                    } else {
                        it.getString(R.string.nl_user_notice_update_tips_exp)
                    }, 0, null, htmlTagHandler)
                    val builder = COUIAlertDialogBuilder(it)
                    // Because the dialog is not cancelable, outside taps and the default back
                    // handling do not close it; closing is left to the buttons and the key
                    // listener.
                    builder.setCancelable(false)
                    builder.setTitle(resources.getString(R.string.nl_user_notice_update))
                    builder.setMessage(message)
                    builder.setPositiveButton(
                        R.string.nl_devices_discover, SwitchDialogClickListener(
                            2,
                            this
                        )
                    )
                    builder.setNegativeButton(
                        R.string.nl_disagree,
                        DialogClickListener(5, this)
                    )
                    builder.setOnKeyListener(MultiKeyListener(this, 1))
                    userNoticeDialogV2 = builder.show()

                    OnBackInvokedCallbackUtils.registerBackCallback(
                        userNoticeDialogV2, activity
                    )
                    // Set after show because the message TextView exists only once the dialog has
                    // been created; it makes the HTML links clickable.
                    userNoticeDialogV2?.findViewById<TextView>(android.R.id.message)?.movementMethod =
                        COUILinkMovementMethod
                }
            }
        }
    }

    /**
     * Builds and shows the withdrawal bottom sheet and returns true, or returns false when there
     * is no context.
     */
    private fun showCancelPolicyDialog(): Boolean {
        context?.let {
            val dialog = COUIBottomSheetDialog(it, R.style.DefaultBottomSheetDialog)
            // Outside taps and dragging are both turned off, so the sheet cannot be swiped or
            // tapped away.
            dialog.setCanceledOnTouchOutside(false)
            val customStatement = COUIFullPageStatement(it)
            customStatement.setTitleText(it.getString(R.string.policy_cancel_title))
            // The main button carries the "no" text and only dismisses; the exit button carries
            // the "yes" text and performs the withdrawal.
            customStatement.setButtonText(it.getString(R.string.policy_cancel_no))
            customStatement.setExitButtonText(it.getString(R.string.policy_cancel_yes))
            customStatement.setButtonListener(CancelPolicyClickListener(dialog, this, it))

            val htmlTagHandler = CustomizeTagHandler(it)
            htmlTagHandler.clickListener = object : CustomizeTagHandler.ClickListener {
                override fun onClick2(clickIndex: Int, url: String?) {
                    // Index 1 opens the policy viewer with policy_type 2; any other index is only
                    // logged.
                    when (clickIndex) {
                        1 -> {
                            CommonUtils.startActivitySafely(
                                activity,
                                Intent(
                                    activity,
                                    NlPolicyPersonalInfoProtectActivity::class.java
                                ).also { intent ->
                                    intent.putExtra(
                                        "policy_type",
                                        2
                                    )
                                })
                        }

                        else -> {
                            Log.w(
                                "ObnoNixPolicyFragment",
                                "html onClickEvent, unknown event code $clickIndex"
                            )
                        }
                    }
                }
            }
            customStatement.setAppStatement(Html.fromHtml(it.getString(R.string.policy_cancle_content_v2), 0, null, htmlTagHandler))
            // Without a movement method, the links in the statement would not respond to taps.
            customStatement.appStatement.movementMethod = LinkMovementMethod.getInstance()
            dialog.getBehavior().isDraggable = false
            dialog.setContentView(customStatement)
            dialog.show()

            dialog.dragableLinearLayout?.dragView?.visibility = View.INVISIBLE
            return true
        }
        return false
    }

    private class CancelPolicyClickListener(
        private val dialog: COUIBottomSheetDialog,
        private val fragment: ObnoNixPolicyFragment,
        val context: Context
    ) : COUIFullPageStatement.OnButtonClickListener {

        /**
         * Declining the withdrawal closes the sheet with no other effect.
         */
        override fun onBottomButtonClick() {
            dialog.dismiss()
        }

        /**
         * With no view model, the state changes and the background withdrawal are skipped, but the
         * close broadcast, the dismissal and the state update still happen.
         */
        override fun onExitButtonClick() {
            fragment.viewModelV2?.let {
                // Turns the feature off; clearing userNoticeV2 also disables the withdrawal entry
                // through the observer.
                it.setObnoNixEnableState(false, true)
                it.userNoticeNew.value = false
                it.userNoticeV2.value = false
                val isCeLinkSmsEnabled =
                    OplusObnoNixManager.instance.isObnoNixSmsEnable()

                Log.d("NL_ObnoNixViewModel", "withdrawNotice: obnoNixSmsEnable: $isCeLinkSmsEnabled")

                // Records 1 when SMS is still enabled and 3 otherwise.
                if (isCeLinkSmsEnabled) {
                    CommonUtils.setNlVersion2Updated(1)
                } else {
                    CommonUtils.setNlVersion2Updated(3)
                }

                it.scope.launch(Dispatchers.IO) { WithdrawNoticeAction(it).run() }
            }
            if (context != null) {
                // This is a local broadcast, so only receivers registered with
                // LocalBroadcastManager in this process get it.
                val intent = Intent("event_close_main_page")
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent)
            }
            dialog.dismiss()
            // GlobalScope keeps this work running after the dialog and the fragment are gone.
            GlobalScope.launch(Dispatchers.IO) { ObnoNixStateUtils(context).invoke() }
        }
    }

    /**
     * 是否可以进行注销个人信息
     */
    private inner class SetEnabledLambda : (Boolean) -> Unit  {
        override fun invoke(value: Boolean) {
            cancelPreference?.isEnabled = value
        }
    }

    companion object {
        const val POLICY_NONE = 0
        @JvmField
        val classInit = 0
        private const val TAG = "ObnoNixPolicyFragment"
    }
}
