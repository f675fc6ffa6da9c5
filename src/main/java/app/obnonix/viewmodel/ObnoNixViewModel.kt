/*
 * Holds the screen state as LiveData and bridges it to the account monitor, the feature manager
 * and the scanner. Construction registers networkCallback with the shared AccountStatusMonitor and
 * starts a DEVICE_FOUND HandlerThread whose DeviceListHandler throttles scan results into
 * deviceList; onCleared undoes both. setObnoNixEnableState toggles scanning and stores the switch,
 * while userAgreeNotice and userDisagreeNotice record the notice choice. Methods that assign
 * .value must run on the main thread; callbacks and handler code use postValue.
 */
package app.obnonix.viewmodel

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.account3.AccountStatusMonitor
import app.account3.AccountStatusMonitor.AccountStatusListener
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ObnoNixPrefs
import app.fenlevia.util.ThreadUtils
import app.conversation2.FenleViaApp
import app.desktopicon.ScannerController
import app.provider.ProviderHelper
import app.userinfo2.DeviceInfo
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.utils.NotificationUtils
import java.lang.ref.WeakReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal const val tag = "NL_ObnoNixViewModel"

class ObnoNixViewModel(val context: Application) : AndroidViewModel(context) {
    var uiHandler: DeviceListHandler? = null
    val scope = MainScope()
    /**
     * True from scan start until the first device list is handled; set by NetworkListenerAdapter
     * and cleared there or by DeviceListHandler.
     */
    var firstScanPending = false
    val enabledState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val scanning = MutableLiveData<Boolean>()
    val userNotice = MutableLiveData<Boolean>()
    val userNoticeNew = MutableLiveData<Boolean>()
    val userNoticeV2 = MutableLiveData<Boolean>()
    /**
     * Last requested enable value; null until the first setObnoNixEnableState call.
     */
    var lastObnoNixEnabled: Boolean? = null
    /**
     * Time in ms of the last posted device list; -1 until the first post, so the 1000 ms throttle
     * passes at once.
     */
    var lastDeviceListTime: Long = -1
    val noSimCardNotice = MutableLiveData<Boolean>(false)
    val nlSwitchNotice = MutableLiveData<Boolean>(false)


    @JvmField
    val switchStatus = MutableLiveData<Boolean>()
    val operateMode = MutableLiveData<Int>()
    val accountState = MutableLiveData<Boolean>()

    val obnoNixState = MutableLiveData<Boolean>(false)

    val loginStatus = MutableLiveData<Int>()

    val accountMode = MutableLiveData<Int>()

    val deviceList = MutableLiveData<List<DeviceInfo>>()




    /**
     * Reloads the three notice flags from prefs with default false; it uses setValue, so it must
     * run on the main thread.
     */
    fun refreshUserNotice() {
        val noticeV2 = ObnoNixPrefs.getBoolean2(
            context,
            "user_notice_v2",
            false
        )
        Log.d(tag, "refreshUserNotice noticeV2, $noticeV2")
        userNoticeV2.value = noticeV2

        val noticeNew = ObnoNixPrefs.getBoolean2(
            context,
            "user_notice_new",
            false
        )
        // Only this flag is compared first, so observers of userNoticeNew fire only on a change;
        // the other two flags notify on every call.
        if (noticeNew != userNoticeNew.value) {
            Log.d(tag, "refreshUserNotice, $noticeNew")
            userNoticeNew.value = noticeNew
        }
        val noticeOld = ObnoNixPrefs.getBoolean2(
            context,
            "user_notice",
            false
        )

        Log.d(tag, "refreshUserNotice odl, $noticeOld")
        userNotice.value = noticeOld
    }

    /**
     * @param checkSettings，传true，就需要先check 网络限制平台的状态, 返回网络限制平台的实际状态
     */
    fun setObnoNixEnableState(enable: Boolean, checkSettings: Boolean): Boolean {
        Log.d(tag, "setObnoNixEnableState $enable, fromLocal: $checkSettings")
        // With checkSettings the manager's answer becomes the return value; the scan toggle below
        // still follows the requested enable.
        val newEnable = if (checkSettings) {
            OplusObnoNixManager.instance.setObnoNixEnable(enable)
        } else {
            enable
        }

        val currentValue = lastObnoNixEnabled
        // Scanning only starts or stops when the request differs from the last one; the first call
        // always acts because lastObnoNixEnabled starts null.
        if (enable != currentValue) {
            if (enable) {
                OplusObnoNixManager.instance.registerObnoNixCallback()
                ScannerController.startScan(true)
            } else {
                ScannerController.stopScan()
            }
            lastObnoNixEnabled = enable
        }

        // The new switch state is stored for the other parts of the app; skipped when no app
        // context is available.
        FenleViaApp.appContext
            ?.let { ThreadUtils.getInstance().postToWorker { CommonUtils.setNlSwitchStatus(if (enable) 1 else 0) } }


        return newEnable
    }

    /**
     * Shows the agreed state at once and sets version flag 2 when isObnoNixSmsEnable is true,
     * otherwise 3. It then stores the pref on IO, writes user_notice_new as 1 to settings and
     * cancels notification 11.
     */
    fun userAgreeNotice() {
        userNoticeV2.value = true
        val isObnoNixSmsEnable =
            OplusObnoNixManager.instance.isObnoNixSmsEnable()
        Log.d(tag, "userAgreeNoticeNewVersion, system support: $isObnoNixSmsEnable")
        if (isObnoNixSmsEnable) {
            CommonUtils.setNlVersion2Updated(2)
        } else {
            CommonUtils.setNlVersion2Updated(3)
        }
        scope.launch(Dispatchers.IO) {
            ObnoNixPrefs.putBoolean(
                context,
                "user_notice_v2",
                true
            )
        }
        ProviderHelper.SettingsHelper.write(
            context.contentResolver,
            "user_notice_new",
            1
        )
        NotificationUtils.cancelNotification(
            11,
            context
        )
    }

    /**
     * Turns the feature off through the manager first, then records the refusal: flag 1 if
     * isObnoNixSmsEnable, else 3, and user_notice_v2 false on IO. Settings and the notification
     * are left as they are.
     */
    fun userDisagreeNotice() {
        setObnoNixEnableState(false, true)
        userNoticeV2.value = false
        val isObnoNixSmsEnable =
            OplusObnoNixManager.instance.isObnoNixSmsEnable()
        Log.d(tag, "userDisagreeNotice: obnoNixSmsEnable: $isObnoNixSmsEnable")
        if (isObnoNixSmsEnable) {
            CommonUtils.setNlVersion2Updated(1)
        } else {
            CommonUtils.setNlVersion2Updated(3)
        }
        scope.launch(Dispatchers.IO) {
            ObnoNixPrefs.putBoolean(
                context,
                "user_notice_v2",
                false
            )
        }

    }

    override fun onCleared() {
        super.onCleared()
        Log.d(tag, "onCleared")
        // Creates the monitor if it is absent, so the listener removal below has an instance to
        // act on.
        if (AccountStatusMonitor.getInstance() == null) {
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.getInstance() == null) {
                    AccountStatusMonitor.setInstance(AccountStatusMonitor())
                }
            }
        }

        AccountStatusMonitor.getInstance()
            ?.removeListener(networkCallback)
        // Dropping all pending messages also drops a delayed 200 ms deviceList post; quitSafely
        // then ends the DEVICE_FOUND thread.
        uiHandler?.removeCallbacksAndMessages(null)
        uiHandler?.looper?.apply {
            quitSafely()
        }
        uiHandler = null
    }


    /**
     * Account listener: status codes go to loginStatus and modes to accountMode through postValue,
     * so callbacks may arrive on any thread; account data changes are ignored.
     */
    val networkCallback = object : AccountStatusListener {
        override fun onStatusChanged(code: Int) {
            loginStatus.postValue(code)
        }

        override fun onAccountDataChanged(accountName: String, accountId: String) {

        }

        override fun onModeChanged(mode: Int, responseCode: Int) {
            LogUtils.info(tag, "onAccountModeChange mode = $mode  responseCode = $responseCode")
            accountMode.postValue(mode)
        }
    }

    /**
     * Runs after networkCallback is initialized, because initializers run in declaration order;
     * moving this block above it would pass an uninitialized value.
     */
    init {
        if (AccountStatusMonitor.getInstance() == null) {
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.getInstance() == null) {
                    AccountStatusMonitor.setInstance(AccountStatusMonitor())
                }
            }
        }

        AccountStatusMonitor.getInstance()?.addListener(networkCallback)


        // The thread is started before its looper is read, since getLooper returns null for a
        // thread that has not started.
        HandlerThread("DEVICE_FOUND").let {
            it.start()
            val looper = it.looper
            uiHandler = DeviceListHandler(this, looper)
        }
    }

    /**
     * Receives device lists on the DEVICE_FOUND thread; the weak reference keeps queued messages
     * from holding the view model alive.
     */
    class DeviceListHandler(obnoNixViewModel: ObnoNixViewModel, looper: Looper) :
        Handler(looper) {
        private val viewModelRef: WeakReference<ObnoNixViewModel> =
            WeakReference<ObnoNixViewModel>(obnoNixViewModel)

        override fun handleMessage(message: Message) {
            val viewModel = viewModelRef.get()
            // Only what 0 carries a device list; other messages, and messages arriving after the
            // view model is collected, are ignored.
            if (viewModel == null || message.what != 0) {
                return
            }

            val deviceInfos = message.obj as MutableList<DeviceInfo>
            val firstScanPending = viewModel.firstScanPending
            // The first list after a scan start is posted 200 ms later, even if empty. Later lists
            // are posted only when non-empty and more than 1000 ms after the last: with last 4500,
            // a list at 5200 is dropped, and one at 5600 is posted and sets last to 5600.
            if (firstScanPending) {
                viewModel.uiHandler?.postDelayed({ viewModel.deviceList.postValue(deviceInfos) }, 200)
                viewModel.lastDeviceListTime = System.currentTimeMillis()
                viewModel.firstScanPending = false
            } else if (deviceInfos.size > 0) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - viewModel.lastDeviceListTime > 1000) {
                    viewModel.deviceList.postValue(deviceInfos)
                    viewModel.lastDeviceListTime = currentTimeMillis
                }
            }
        }
    }

    /**
     * LiveData observer wrapping a function; equality and hash follow the wrapped function, so two
     * wrappers of one function count as the same observer.
     */
    private class ObserverWrapper(private val function: Function1<Any?, Unit>) :
        Observer<Any?>, FunctionAdapter {
        override fun onChanged(p0: Any?) {
            function.invoke(p0)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*>
                && other is FunctionAdapter
            ) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }
    }

    companion object {
        @JvmStatic
        fun isObnoNixEnabled(): Boolean {
            return OplusObnoNixManager.instance.isObnoNixEnable()
        }
    }

}
