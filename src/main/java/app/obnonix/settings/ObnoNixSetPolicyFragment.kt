/*
 * Builds a settings screen from a preference XML resource, hides entries by region and by the
 * account service version, and routes taps to account, feedback, policy and data-list screens. At
 * creation it also sets up a process-wide key manager and starts ID initialization in the
 * background. Account state flows from NlSettingViewModel LiveData into the user-center entry's
 * title and icon; the icon is cached as a Base64 string in shared preferences, decoded on the IO
 * dispatcher and applied on the main thread. The desktop-icon switch never accepts a tap directly:
 * its state comes from onResume and from a broadcast receiver that is registered in onCreate and
 * unregistered in onDestroy.
 */
package app.obnonix.settings

import callback.CallbackRouter
import android.app.Application
import androidx.core.content.pm.ShortcutManagerCompat
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.coui.appcompat.contextutil.COUIContextUtil
import com.coui.appcompat.preference.COUIJumpPreference
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.preference.COUIPreferenceCategory
import com.coui.appcompat.preference.COUIRecommendedPreference
import com.coui.appcompat.preference.COUISwitchPreference
import com.customer.feedback.sdk.FeedbackHelper
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.utils.NotificationUtils
import com.oplus.fenlevia.view.DiscoverableSettingsActivity
import com.oplus.fenlevia.view.ObnoNixPolicyActivity
import com.oplus.fenlevia.view.ObnoNixUserDataListActivity
import com.oplus.fenlevia.view.widget.UserAccountPreference
import app.account.AccountLoginUtil
import app.account.AccountSupport
import app.account3.AccountStatusMonitor
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ObnoNixPrefs
import app.conversation2.FenleViaApp
import app.desktopicon.DesktopIconManager
import app.feedback.FeedbackUserDataController
import app.feedback.FeedbackUtil
import app.obnonix.viewmodel.NlSettingViewModel
import app.obnonix.viewmodel.ViewModelFactory
import app.ouid.Stopwatch
import app.pritevik.BaseAppBarFragment
import app.storage.DeviceKeyStore
import app.storage.ObnoNixLogController
import app.storage.StdIdInitializer
import accountauth.AccountAuth
import cryptoconfig.KeyAlgorithm
import cryptoconfig.KeyConfig
import cryptoconfig.KeyManagerConfig
import cryptoconfig.NamespaceConfig
import cryptocore.KeyManager
import cryptokit.KeyManagerHolder
import ids.util.IdHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings screen of the network-less feature.
 */
class ObnoNixSetPolicyFragment : BaseAppBarFragment(), Preference.OnPreferenceChangeListener {

    companion object {
        private const val TAG = "ObnoNixSetPolicyFragment"
        const val DEFAULT_STATE = 0

        private const val ACTION_ADD_ICON_FINISH = "oplus.intent.action.ShortCut_Icon_Added"
        private const val C_BEACON_LINK_PACKAGE_NAME = "com.oplus.fenlevia"
        private const val KEY_POLICY_SETTINGS_CATEGORY = "key_policy_settings_category"
        private const val KEY_USER_INFO_COLLECTION_LIST = "key_user_info_collection_list"
        private const val KEY_FEEDBACK = "key_help_and_feedback"
        private const val KEY_USER_ACCOUNT_CENTER = "key_user_center"
        private const val KEY_POLICY_SETTINGS = "key_policy_settings"
        private const val KEY_DISCOVERABLE_SETTINGS_POLICY = "key_policy_discoverable_settings"
        private const val KEY_ADD_ICON_DESKTOP = "key_add_icon_desktop"
        private const val KEY_VERSION = "key_version_name"
        private const val NETWORK_LESS_SP_NAME = "network_less_sp"
        private const val KEY_NETWORK_LESS_ACCOUNT_ICON = "account_icon"
        private const val KEY_NETWORK_LESS_ACCOUNT_ICON_URL = "account_icon_url"
        /**
         * The value returned by AccountLoginUtil.getVersionCode is compared against this in
         * onCreate; any lower value hides the user-center entry.
         */
        private const val DSF_VERSION_SUPPORT_GET_USER_ICON = 1500000020L
        private const val ACCOUNT_STATUS_LOGIN = 1
        private const val NOTIFICATION_ID_ADD_LNL_SHORTCUT_ICON = 12

        /**
         * Lives in the companion, so the LiveData observers pass the fragment in explicitly. Only
         * a state equal to ACCOUNT_STATUS_LOGIN with a non-empty cached name shows that name. For
         * example, state 1 with an empty name still shows the login prompt, and so does any other
         * state.
         */
        private fun refreshUserAccountStatus(fragment: ObnoNixSetPolicyFragment, state: Int) {
            LogUtils.debug(
                TAG,
                "refreshUserAccountStatus" + " state: " + state
            )
            if (state == ACCOUNT_STATUS_LOGIN) {
                val userAccountPref = fragment.userCenterPreference
                if (userAccountPref != null) {
                    // This reads the LiveData's current value, not a stream; it is null when the
                    // view model was never created.
                    var accountName: String? = fragment.accountViewModel?.accountNameLiveData?.value
                    if (TextUtils.isEmpty(accountName)) {
                        accountName = fragment.context?.getString(R.string.nl_user_account_login)
                    }
                    userAccountPref.title = accountName
                }
            } else {
                val userAccountPref = fragment.userCenterPreference
                userAccountPref?.setTitle(R.string.nl_user_account_login)
            }
        }
    }

    private var addIconPreference: COUISwitchPreference? = null
    private var versionPreference: COUIPreference? = null
    private var policyCategory: COUIPreferenceCategory? = null
    private var userDataListPreference: COUIJumpPreference? = null
    private var feedbackPreference: COUIJumpPreference? = null
    /**
     * Written in onCreate and read by refreshUserAccountStatus, the icon loader and the URL
     * observer; each access is null-safe because the XML may lack the key.
     */
    var userCenterPreference: UserAccountPreference? = null
    private var recommendedPreference: COUIRecommendedPreference? = null
    private var feedbackDataController: FeedbackUserDataController? = null
    @JvmField
    var logController: ObnoNixLogController? = null
    /**
     * Created in onCreate only when the activity has an application. The observers in
     * onViewCreated are all null-safe calls, so none are attached when it is missing.
     */
    private var accountViewModel: NlSettingViewModel? = null

    override fun getTitle(): String? {
        return context?.getString(R.string.nl_menu_settings_title)
    }

    /**
     * Called when the fragment is created
     *
     * @param savedInstanceState Save instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come first, since every findPreference call below looks up keys from this
        // resource.
        addPreferencesFromResource(R.xml.network_less_set_policy)

        policyCategory = findPreference(KEY_POLICY_SETTINGS_CATEGORY)
        userDataListPreference = findPreference(KEY_USER_INFO_COLLECTION_LIST)
        feedbackPreference = findPreference(KEY_FEEDBACK)
        userCenterPreference = findPreference(KEY_USER_ACCOUNT_CENTER)
        // Outside CN builds the policy category, user data list and feedback entries are hidden,
        // and no feedback listener is installed.
        if (!AppFeatureProviderUtils.isCnVersion(FenleViaApp.appContext)) {
            policyCategory?.isVisible = false
            userDataListPreference?.isVisible = false
            feedbackPreference?.isVisible = false
        } else {
            feedbackDataController = FeedbackUserDataController()
            Log.d("FeedBackUserDataController", "setRequestDataListener")
            FeedbackHelper.setRequestMadeListener(FeedbackUserDataController())
        }

        // For example, a reported version of 1500000019 is below the threshold and hides the
        // user-center entry.
        if (AccountLoginUtil.getVersionCode(context) < DSF_VERSION_SUPPORT_GET_USER_ICON) {
            LogUtils.debug(TAG, "DSF_VERSION: ${AccountLoginUtil.getVersionCode(context)}")
            userCenterPreference?.isVisible = false
        }
        val keyStore = DeviceKeyStore.instance.value
        val appContext = FenleViaApp.appContext
        if (appContext != null) {
            // Describes one AES-GCM 256 key with user authentication required and automatic
            // rotation. It is placed in the single namespace "common-ec", which is listed both in
            // the namespace map and in the namespaces array.
            val keyConfig = KeyConfig()
            keyConfig.alias = "ec_gcm_256"
            keyConfig.purpose = 2
            keyConfig.algorithm = KeyAlgorithm.AES_GCM_NOPADDING_256
            keyConfig.userAuthRequired = true
            keyConfig.autoRotate = true
            keyConfig.rotateNotBefore = 86400
            val keyConfigs = arrayListOf(keyConfig)
            val namespaceConfigs = hashMapOf("common-ec" to NamespaceConfig())
            val builder = KeyManagerConfig.Builder(appContext)
            builder.namespaceConfigs = namespaceConfigs
            builder.namespaces = arrayOf("common-ec")
            builder.keyConfigs = keyConfigs
            val keyManagerConfig = KeyManagerConfig(builder)
            // The key manager is created only once per process
            if (!KeyManagerHolder.initialized.get()) {
                val holder = KeyManagerHolder.getInstance()
                // The lock and the null check stop two callers that both saw initialized as false
                // from each installing a KeyManager. Setting the flag afterwards lets later
                // creations skip the lock entirely.
                synchronized(holder) {
                    if (holder.keyManager == null) {
                        holder.keyManager = KeyManager(keyManagerConfig)
                    }
                }
                KeyManagerHolder.initialized.set(true)
            }

            Stopwatch.initOuid(appContext)
            val stdIdInitializer = StdIdInitializer(keyStore, appContext)
            // This scope is not tied to the fragment, so initStdId keeps running after the screen
            // is destroyed.
            CoroutineScope(Dispatchers.Default).launch {
                stdIdInitializer.initStdId()
            }
        }

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which is why the
        // add-icon intent sets its package. The unregister call in onDestroy pairs with this.
        context?.registerReceiver(shortcutIconReceiver,
                IntentFilter(ACTION_ADD_ICON_FINISH), Context.RECEIVER_NOT_EXPORTED)

        if (activity?.application != null) {
            // 创建ViewModel
            accountViewModel = ViewModelProvider(
                this,
                ViewModelFactory.getInstance(activity!!.application)
            ).get(NlSettingViewModel::class.java)

            // Registering the view model as an observer lets it receive this fragment's lifecycle
            // events.
            lifecycle.addObserver(accountViewModel!!)

            // initAccount runs only when the monitor instance exists and the view model can supply
            // its Application.
            AccountStatusMonitor.getInstance()?.let {
                accountViewModel?.getApplication<Application>()?.let { app ->
                    AccountStatusMonitor.callback?.initAccount(app)
                }
            }
        }
        // Reading preferences and decoding the bitmap run on IO. Any failure, such as malformed
        // Base64, is caught and logged, which leaves userIcon null and selects the default icon
        // below.
        lifecycleScope.launch(Dispatchers.IO) {
            var userIcon: Drawable? = null
            try {
                val encodedIcon =
                    context?.getSharedPreferences(NETWORK_LESS_SP_NAME, Context.MODE_PRIVATE)
                        ?.getString(KEY_NETWORK_LESS_ACCOUNT_ICON, null)
                if (encodedIcon != null) {
                    val decodedString = Base64.decode(encodedIcon, Base64.DEFAULT)
                    val decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                    userIcon = context?.let { context ->
                        BitmapDrawable(context.resources, decodedBitmap)
                    }
                }
            } catch (e: Throwable) {
                LogUtils.error(TAG, "getUserAccountDrawable: failed: ", e)
            }
            // The cached icon is shown only when all four checks pass: an icon was decoded, login
            // succeeded, the switch status equals 1 and the version equals 2. Otherwise the
            // stranger icon is used.
            withContext(Dispatchers.Main) {
                if (userIcon != null && AccountLoginUtil.isLoginSuccess(context)
                    && CommonUtils.getNlSwitchStatus() == 1 && CommonUtils.getNlVersion2() == 2) {
                    userCenterPreference?.icon = userIcon
                } else {
                    userCenterPreference?.icon =
                        context?.getDrawable(R.drawable.stranger_icon_v2)
                }
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Resets both IdHelper fields to zero when the screen is destroyed.
        IdHelper.lastSyncTime = 0
        IdHelper.syncCounter = 0
        logController?.apply {
            Log.d("ObnoNixLogController", "clear")
            // quitSafely lets messages already due finish before the looper stops. Clearing the
            // handler means a later destroy finds nothing to quit.
            handler?.apply {
                looper?.quitSafely()
                handler = null
            }
        }
        // The controller is created only in the CN-version branch of onCreate, which is the
        // branch that installed the feedback listener. So the listener is cleared only when it was
        // set.
        if (feedbackDataController != null) {
            Log.d("FeedBackUserDataController", "clearRequestDataListener")
            FeedbackHelper.setRequestMadeListener(null)
        }
        // This runs on every destroy, matching the registration that onCreate makes on every
        // create.
        context?.unregisterReceiver(shortcutIconReceiver)
    }

    /**
     * Called when a preference in the tree rooted at this Preference's parent is clicked.
     *
     * @param preference The Preference that was clicked.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Within the repeat-click window the click is passed straight to the superclass, and none
        // of the keys below are acted on.
        if (IdHelper.isRecentlyCalled()) {
            Log.d(TAG, "onPreferenceTreeClick, isFastClick.")
            return super.onPreferenceTreeClick(preference)
        }
        when (preference.key) {
            KEY_USER_ACCOUNT_CENTER -> {
                // When not logged in, this starts account setup and yields null, so nothing is
                // launched here. When logged in, it asks the monitor callback for a settings
                // intent, which may also be null. Either way the click counts as handled.
                val accountSettingsIntent: Intent? =
                    if (!AccountLoginUtil.isLoginSuccess(context)) {
                        LogUtils.debug(
                            TAG,
                            "AccountLoginManager.instance?.setupAccount(context?.applicationContext)"
                        )
                        AccountStatusMonitor.setupAccount(context?.applicationContext)
                        null
                    } else {
                        var intent: Intent? = null
                        if (accountViewModel != null) {
                            AccountStatusMonitor.getInstance()?.let {
                                val app = accountViewModel?.getApplication<Application>()
                                if (app != null) {
                                    intent = AccountStatusMonitor.callback?.getAccountSettingsIntent(app)
                                }
                            }
                        }
                        LogUtils.debug(
                            TAG,
                            "KEY_USER_ACCOUNT_CENTER getAccountInfoIntentV2: $intent"
                        )
                        intent
                    }
                if (accountSettingsIntent != null) {
                    LogUtils.debug(TAG, "go to account center: $accountSettingsIntent")
                    CommonUtils.startActivitySafely(activity, accountSettingsIntent)
                }
                return true
            }

            KEY_FEEDBACK -> {
                LogUtils.debug(TAG, "onPreferenceTreeClick, KEY_FEEDBACK.")
                openFeedback()
                return true
            }

            KEY_POLICY_SETTINGS -> {
                val policyIntent = Intent(activity, ObnoNixPolicyActivity::class.java)
                CommonUtils.startActivitySafely(activity, policyIntent)
                return true
            }

            KEY_DISCOVERABLE_SETTINGS_POLICY -> {
                val discoverableSettingsIntent =
                    Intent(activity, DiscoverableSettingsActivity::class.java)
                CommonUtils.startActivitySafely(activity, discoverableSettingsIntent)
                return true
            }

            KEY_USER_INFO_COLLECTION_LIST -> {
                val listIntent = Intent(activity, ObnoNixUserDataListActivity::class.java)
                CommonUtils.startActivitySafely(activity, listIntent)
                return true
            }
        }
        // Keys not listed, such as the version and add-icon entries, are left unhandled by this
        // method.
        return false
    }


    /**
     * Theme color, privacy flags, country code and login ID are all set before openFeedback, so
     * the page opens with them applied. Any Throwable is swallowed, leaving the user on this
     * screen.
     */
    private fun openFeedback() {
        try {
            FeedbackHelper.setThemeColor(COUIContextUtil.getAttrColor(context, R.attr.couiColorPrimary))

            FeedbackHelper.setUserPrivacyBehaviorAgree(false, false)
            FeedbackUtil.applyCountryCode()
            FeedbackUtil.initLoginId(context)
            FeedbackUtil.openFeedback(context, activity)
        } catch (t: Throwable) {
            // failures while opening the feedback page are ignored
        }
    }

    /**
     * Called when a Preference has been changed by the user.
     *
     * @param preference The changed Preference.
     * @param newValue   The new value of the Preference.
     * @return Return `true` to update the state of the Preference with the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        // A change that comes too soon after the last one is rejected outright.
        if (IdHelper.isRecentlyCalled()) {
            Log.d(TAG, "onClickEvent, isFastClick.")
            return false
        }
        // Only a Boolean true counts; any other value, including null-like or non-Boolean values,
        // is treated as false.
        val boolValue = newValue == true
        LogUtils.debug(
            TAG,
            "onPreferenceChange: preference = $preference, newValue = $boolValue"
        )
        // Only switching on acts; switching off does nothing. The intent handed to addDesktopIcon
        // carries the same action that shortcutIconReceiver listens for.
        if (preference.key == KEY_ADD_ICON_DESKTOP && boolValue) {
            val intent = Intent()
            intent.action = ACTION_ADD_ICON_FINISH
            // 需要广播的意图指定广播接收器的包名，意思是在这个范围内找我们定义的广播接收器
            intent.setPackage(C_BEACON_LINK_PACKAGE_NAME)

            DesktopIconManager.addDesktopIcon(FenleViaApp.appContext, false, intent)
        }
        // Returning false on every path keeps the tap from toggling the switch. Its checked state
        // is set only by onResume and the receiver.
        return false
    }

    override fun onResume() {
        super.onResume()

        // Picks one of three states. An added icon gives checked and disabled. A missing icon with
        // no pin support gives unchecked and disabled. A missing icon with pin support gives
        // unchecked and enabled, and only this state lets the user request the icon.
        if (DesktopIconManager.isDesktopIconAdded(FenleViaApp.appContext)) {
            addIconPreference?.isChecked = true
            addIconPreference?.isEnabled = false
        } else {
            if (!ShortcutManagerCompat.isRequestPinShortcutSupported(FenleViaApp.appContext)
            ) {
                // the system not supported add or pin icon to desktop
                addIconPreference?.isChecked = false
                addIconPreference?.isEnabled = false
            } else {
                // this icon is not added, but the system is supported request pin icon to desktop
                addIconPreference?.isChecked = false
                addIconPreference?.isEnabled = true
            }
        }
    }

    /**
     * The property initializer runs when the fragment is constructed, so the receiver already
     * exists when onCreate registers it.
     */
    private val shortcutIconReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "receive action: " + intent.action)
            // 根据不同的Action做不同处理
            when (intent.action) {
                ACTION_ADD_ICON_FINISH -> {
                    // Once the icon is confirmed, the switch is locked as checked, the same state
                    // onResume shows for an added icon.
                    addIconPreference?.isChecked = true
                    addIconPreference?.isEnabled = false
                    NotificationUtils.cancelNotification(
                        NOTIFICATION_ID_ADD_LNL_SHORTCUT_ICON,
                        context
                    )
                }

                else -> {
                    // everything else
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        policyCategory = findPreference(KEY_POLICY_SETTINGS_CATEGORY)
        val bottomRecommendedCategory: COUIPreferenceCategory? = findPreference("bottom_recommended_category")
        recommendedPreference = findPreference("bottom_recommended")

        addIconPreference = findPreference(KEY_ADD_ICON_DESKTOP)
        // Without this listener, onPreferenceChange would never see the switch.
        addIconPreference?.onPreferenceChangeListener = this

        versionPreference = findPreference(KEY_VERSION)
        // Shows the app's version name as the entry's value.
        versionPreference?.assignment = CommonUtils.getVersionName(context)
        // Ten taps on the version within 6 s export the call log (CallbackRouter -> logController).
        versionPreference?.onPreferenceClickListener = CallbackRouter(0, this)

        // The single recommended entry launches an explicit settings action in another package
        // through startActivitySafely.
        recommendedPreference?.setData(
            listOf(
                COUIRecommendedPreference.RecommendedEntity(
                    context?.getString(R.string.recommend_call_settings), {
                        val eSettingsIntent = Intent("com.android.settings.action.eclass.NETWORK_LESS_SETTINGS").apply {
                            `package` = "com.oplus.wirelesssettings"
                        }
                        CommonUtils.startActivitySafely(activity, eSettingsIntent)
                    })
            )
        )

        addIconPreference?.onPreferenceClickListener
        // Status changes pass their value straight through. A name change always passes
        // ACCOUNT_STATUS_LOGIN, so a new name is shown even if the last status was not a login.
        accountViewModel?.accountStatusLiveData?.observe(viewLifecycleOwner) { status ->
            refreshUserAccountStatus(this@ObnoNixSetPolicyFragment, status)
        }
        accountViewModel?.accountNameLiveData?.observe(viewLifecycleOwner) {
            refreshUserAccountStatus(this@ObnoNixSetPolicyFragment, ACCOUNT_STATUS_LOGIN)
        }

        accountViewModel?.modeLiveData?.observe(viewLifecycleOwner) { mode ->
            LogUtils.debug(TAG, "refreshAccountAuth mode: $mode")
            // Modes 1 to 4 disable the feature and run the auth refresh on MainScope, which is not
            // tied to the fragment. Mode 8 starts the monitor's pending intent at most once,
            // clearing it afterwards. Mode 6 and all other modes only log.
            when (mode) {
                // these modes switch the network-less feature off and refresh the auth state
                1, 2, 3, 4 -> {
                    OplusObnoNixManager.instance.setObnoNixEnable(false)
                    MainScope().launch(Dispatchers.Main) {
                        RefreshAccountAuthCoroutine(this@ObnoNixSetPolicyFragment)()
                    }
                }
                8 -> {
                    //未登录
                    if (AccountSupport.isSupportAccount(context?.applicationContext) == true) {
                        AccountStatusMonitor.getInstance()?.intent?.let {
                            startActivity(it)
                            AccountStatusMonitor.getInstance()?.intent = null
                        } ?: LogUtils.warn(TAG, "dsfIntent is null")
                    }
                }
                6 -> {
                    LogUtils.error(TAG, "onAccountModeChange ACCOUNT_STATUS_AUTH_WARNING")
                }
                else -> {
                    LogUtils.warn(TAG, "onAccountModeChange invalid mode")
                }
            }
        }
        // A null URL clears the cached icon and URL and shows the default icon. A URL that differs
        // from the cached one starts AccountIconCoroutine on IO, while the same URL does nothing.
        // For example, a cached "a" with a new "b" triggers a fetch, but a repeated "a" is
        // ignored.
        accountViewModel?.accountUrlLiveData?.observe(viewLifecycleOwner) { url ->
            if (url == null) {
                LogUtils.debug(TAG, "NL2.0 userAccountUrl = null")
                ObnoNixPrefs.remove(context, KEY_NETWORK_LESS_ACCOUNT_ICON)
                ObnoNixPrefs.remove(context, KEY_NETWORK_LESS_ACCOUNT_ICON_URL)
                userCenterPreference?.icon = context?.getDrawable(R.drawable.stranger_icon_v2)

            } else {
                val preUserAccountIconUrl = context?.getSharedPreferences(NETWORK_LESS_SP_NAME, Context.MODE_PRIVATE)
                    ?.getString(KEY_NETWORK_LESS_ACCOUNT_ICON_URL, null)
                if (url != preUserAccountIconUrl) {
                    LogUtils.debug(
                        TAG,
                        "NL2.0 onUserAccountUrlChange: ,  url: $url"
                    )
                    lifecycleScope.launch(Dispatchers.IO) {
                        AccountIconCoroutine(this@ObnoNixSetPolicyFragment, url)()
                    }
                }
            }
        }
    }

}
