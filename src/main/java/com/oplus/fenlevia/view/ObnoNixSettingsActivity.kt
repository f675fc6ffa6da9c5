/*
 * Besides choosing a layout, the activity sends new intents, back presses and permission results
 * to either the tab controller or the settings fragment, depending on which one exists. A
 * permission result with request code 10 either refreshes the switch state or builds a guide
 * dialog that points to settings, and that dialog is stored on the fragment's switch controller.
 * Configuration changes rebuild the whole activity. finish clears state held in the shared
 * AccountStatusMonitor.
 */
package com.oplus.fenlevia.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import app.audio.BadgeManager
import app.account3.AccountStatusMonitor
import app.fenlevia.util.LogUtils
import app.desktopicon.DialogClickListener
import app.dialog.callbacks.SwitchDialogClickListener
import app.util.CommonUtils.getSafeBooleanExtra
import app.obnonix.settings.MainTabController
import app.obnonix.settings.ObnoNixFragment
import app.fenlevia.util.WindowInsetsListener
import app.pritevik.BaseActivity
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.PermissionCheckUtils

/**
 * Hosts one of two layouts, chosen in onCreate: a tabbed page driven by MainTabController when
 * obnonix SMS is enabled, or a single ObnoNixFragment in fragment_container. Whether
 * tabController is null tells the other handlers which layout is active.
 */
class ObnoNixSettingsActivity : BaseActivity() {

    /**
     * In the tabbed layout this is the tab controller's settings fragment, otherwise it is the
     * standalone one. onNewIntent and onRequestPermissionsResult act only when it is non-null.
     */
    private var obnoNixListFragment: ObnoNixFragment? = null
    /**
     * Non-null only in the tabbed layout. onNewIntent, onBackPressed and onMainPageClose use that
     * to tell the layouts apart.
     */
    var tabController: MainTabController? = null


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.debug("ObnoNixSettingsActivity", "onCreate")
        super.onCreate(savedInstanceState)
        setTheme(R.style.DarkForceStyle)
        if (OplusObnoNixManager.instance.isObnoNixSmsEnable()) {
            val tabController = MainTabController(this)
            // As a lifecycle observer the controller receives this activity's lifecycle events.
            // The local name shadows the property, so the assignment below needs this.
            lifecycle.addObserver(tabController)
            this.tabController = tabController
            obnoNixListFragment = tabController.settingsFragment
            LogUtils.debug("ObnoNixSettingsActivity", "onCreate: $obnoNixListFragment")
            // LiveData delivers badge changes only while the activity is at least started, and
            // each change refreshes the tab badges.
            BadgeManager.badgeCountData.observe(this) { this.tabController?.updateTipsBadges() }
        } else {
            setContentView(R.layout.activity_obnonix_setting)
            findViewById<View>(R.id.fragment_container)?.setOnApplyWindowInsetsListener(
                WindowInsetsListener(0, this)
            )

            // After recreation the fragment manager already holds the fragment under this tag, so
            // it is reused instead of adding a second copy. If the tagged fragment is not a
            // ObnoNixFragment, the cast yields null and nothing is committed.
            obnoNixListFragment =
                if (supportFragmentManager.findFragmentByTag("NETWORK_LESS_FRAGMENT") == null) {
                    ObnoNixFragment()
                } else {
                    supportFragmentManager.findFragmentByTag("NETWORK_LESS_FRAGMENT") as? ObnoNixFragment
                }
            obnoNixListFragment?.let {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, it, "NETWORK_LESS_FRAGMENT")
                    .commit()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        tabController?.let {
            // The result is null for a null intent and -1 when the extra is missing, and both
            // leave the current page alone. For example, a value of 1 selects the second page.
            val tabIndex = intent?.getIntExtra("FRAGMENT_TAG_KEY", -1)
            LogUtils.debug("ObnoNixSettingsActivity", "NL2.0 tabIndex: $tabIndex")
            if (tabIndex != null && tabIndex != -1) {
                tabController?.viewPager?.currentItem = tabIndex
            }
        }


        val fragment = obnoNixListFragment
        if (fragment != null && intent != null) {
            if (getSafeBooleanExtra(intent, "notification_show_missed_call")) {
                fragment.clearMissedCallFlag()
            }
            // This runs on every new intent that has a fragment, so the pending refresh flag
            // follows the current intent and is not only set when the extra is present.
            fragment.setPendingRefresh(getSafeBooleanExtra(intent, "open_switch"))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each configuration change reruns onCreate. In the single-fragment layout, the tag lookup
        // there reuses the fragment the manager restores.
        recreate()
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The conversation fragment gets the first chance at the back press only in the tabbed
        // layout with page index 1 showing. In every other case this is null.
        val conversationListFragment = tabController?.let {
            if (tabController?.viewPager?.currentItem == 1) {
                tabController?.conversationFragment
            } else {
                null
            }
        }
        
        val back2List = conversationListFragment?.onBackPressed()

 
        // A null or false result falls through to the default back handling, so only an explicit
        // true keeps the activity open.
        if (back2List?:false) {
            Log.i("ObnoNixSettingsActivity", "fragment onBackPressed")
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LogUtils.debug(
            "ObnoNixSettingsActivity",
            "onRequestPermissionsResult obnoNixListFragment: $obnoNixListFragment"
        )
        // Without the fragment or its switch controller, the result gets only the base-class
        // handling.
        val fragment = obnoNixListFragment ?: return
        LogUtils.debug("NL_ObnoNixFragment", "onRequestPermissionsResult switchEnabler: ${fragment.switchController}")
        val switchEnabler = fragment.switchController ?: return
        Log.d("NL_SwitchController", "onRequestPermissionsResult")
        // Only request code 10 is handled. An empty permissions array, as from an interrupted
        // request, is ignored.
        if (requestCode == 10 && permissions.isNotEmpty()) {
            val guidePermissions = ArrayList<String>()
            val wantedPermissions = ArrayList<String>()
            val activity = switchEnabler.activity
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    wantedPermissions.add(permissions[i])
                    try {
                        // A permission that was denied and should show no rationale goes into
                        // guidePermissions. A null activity also counts as showing no rationale,
                        // because of the != true test.
                        if (activity?.shouldShowRequestPermissionRationale(permissions[i]) != true) {
                            Log.d("NL_SwitchController", "guidePermissions: ${permissions[i]}")
                            guidePermissions.add(permissions[i])
                        }
                    } catch (e: Throwable) {
                        Log.d("NL_SwitchController", "exception")
                    }
                }
            }
            // Every result was granted, so the dialer status is refreshed and no dialog is shown.
            if (guidePermissions.isEmpty() && wantedPermissions.isEmpty()) {
                switchEnabler.refreshDialerStatus()
            } else {
                Log.d("NL_SwitchController", "guidePermissions is not empty")
                if (wantedPermissions.size == 0) {
                    Log.d("NL_SwitchController", "permissions list null")
                    return
                }
                val args = Bundle()
                if (activity != null) {
                    // For a single permission, the title and summary come from per-permission
                    // resource maps. A permission missing from a map gives null text.
                    if (wantedPermissions.size == 1) {
                        val title =
                            PermissionCheckUtils.permissionTitleResIds[wantedPermissions[0]]?.let {
                                activity.getString(it)
                            }
                        val summary =
                            PermissionCheckUtils.permissionDetailResIds[wantedPermissions[0]]?.let {
                                activity.getString(it)
                            }
                        args.putString("title", title)
                        args.putString("summary", summary)
                    } else {
                        // keys collects the names already written, so permissions that share a
                        // display title are listed only once.
                        val keys = StringBuilder()
                        val summary = SpannableStringBuilder()
                        val title = activity.getString(R.string.nl_enable_permission)
                        summary.append(activity.getString(R.string.nl_enable_permission_request_new))
                            .append('\n')
                        wantedPermissions.distinct().forEachIndexed { _, permission ->
                            PermissionCheckUtils.permissionCheckTitleResIds[permission]?.let { res ->
                                val permissionName = activity.getString(res)
                                if (!keys.contains(permissionName)) {
                                    val span = StyleSpan(Typeface.BOLD)
                                    summary.append('\n').append(permissionName).append('\n')
                                    keys.append(permissionName)
                                    // The span covers exactly the name. For example, if the
                                    // summary had length 10 and the name has length 4, the
                                    // appended text brings it to 16, and the span runs from 11 to
                                    // 15, which leaves out the trailing newline.
                                    summary.setSpan(
                                        span, summary.length - permissionName.length - 1,
                                        summary.length - 1,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    PermissionCheckUtils.permissionCheckDetailResIds[permission]?.let { res ->
                                        val desc = activity.getString(res)
                                        summary.append(desc).append('\n')
                                    }
                                }
                            }
                        }
                        args.putString("title", title)
                        args.putString("summary", summary.toString())
                    }
                }
                Log.d("NL_SwitchController", "showGuideSettingsDialog")
                // Both values are read back from args. When the activity is null they stay null,
                // but the check below returns before they are used.
                val title = args.getString("title")
                val summary = args.getString("summary")


                // Returning while a dialog is showing stops a second guide dialog from stacking on
                // the first.
                if (activity == null || switchEnabler.pendingDialog?.isShowing == true) {
                    return
                }
                // The dialog cannot be cancelled by the back key or an outside touch, so the user
                // must choose Settings or Cancel.
                switchEnabler.pendingDialog =
                    COUIAlertDialogBuilder(activity).setTitle(title).setMessage(summary).setPositiveButton(
                        activity.getString(R.string.nl_menu_settings_title),
                        SwitchDialogClickListener(1, switchEnabler)
                    ).setNegativeButton(
                        activity.getString(android.R.string.cancel), DialogClickListener(0, switchEnabler)
                    ).setCancelable(false).show()

                switchEnabler.pendingDialog?.setCanceledOnTouchOutside(false)
            }
        }
    }

    override fun onMainPageClose() {
        // Only the tabbed layout resets the shared static page selection to the first tab.
        if (tabController != null) {
            MainTabController.selectedPage = DEFAULT_TAB_INDEX
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun finish() {
        super.finish()
        // These are shared singleton values, so clearing them drops every listener registered
        // there, including listeners from other screens.
        AccountStatusMonitor.getInstance()?.listeners?.clear()
        AccountStatusMonitor.waitForCallback = false
    }
}
