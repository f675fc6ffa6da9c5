/*
 * Exposes account status, mode, account name and account URL to the settings screen as LiveData,
 * fed by a listener on the shared AccountStatusMonitor. The lifecycle methods run only when this
 * object is added as an observer of a Lifecycle. On ON_CREATE it registers the listener and then
 * notifies the monitor's callback of attach. On ON_RESUME it asks that callback to clear account
 * data, and on ON_DESTROY it removes the listener and notifies detach. Before each use, these
 * methods create the monitor singleton if none is set.
 */
package app.obnonix.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.account3.AccountStatusMonitor
import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.utils.DistinctLiveData

/**
 * ObnoNix 设置界面的 ViewModel，负责管理账户和模式的状态。
 *
 * @param context 应用上下文
 */
class NlSettingViewModel(context: Application) : AndroidViewModel(context), LifecycleObserver {

    /**
     * Holds the constructor's Application so the lifecycle methods can pass it to the monitor
     * callback.
     */
    private val application = context

    // 模式的 LiveData
    val modeLiveData: DistinctLiveData<Int> = DistinctLiveData(false)

    // 账户状态的 LiveData
    val accountStatusLiveData: DistinctLiveData<Int> = DistinctLiveData(0)

    // 账户名称的 LiveData
    val accountNameLiveData: DistinctLiveData<String> = DistinctLiveData(false)

    // 账户 URL 的 LiveData
    val accountUrlLiveData: MutableLiveData<String> = MutableLiveData()

    // 账户状态监听器，用于监听账户状态、模式和数据变化
    private val accountListener = object : AccountStatusMonitor.AccountStatusListener {
        /**
         * 账户状态变化时回调。
         *
         * @param status 新的账户状态
         */
        override fun onStatusChanged(status: Int) {
            LogUtils.debug("NlSettingViewModel", "onAccountStatusChange: status: $status")
            // postValue is used because the listener may be called off the main thread. Observers
            // get the value on the main thread, and if several posts arrive before it runs, only
            // the last is kept.
            accountStatusLiveData.postValue(status)
        }

        /**
         * 模式变化时回调。
         *
         * @param mode 新的模式
         * @param responseCode 响应码
         */
        override fun onModeChanged(mode: Int, responseCode: Int) {
            LogUtils.info("NlSettingViewModel", "mode: $mode, responseCode: $responseCode")
            modeLiveData.postValue(mode)
        }

        /**
         * 账户数据变化时回调。
         *
         * @param name 账户名称
         * @param url 账户 URL
         */
        override fun onAccountDataChanged(name: String, url: String) {
            LogUtils.debug("NlSettingViewModel", "onAccountInfoChange: name: $name,  url: $url")
            accountNameLiveData.postValue(name)
            // Name and URL are posted separately, so an observer of both can briefly see the new
            // name with the old URL.
            accountUrlLiveData.postValue(url)
        }
    }

    /**
     * This only defers to the base class; the listener is removed in onDestroy, not when the view
     * model is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
    }

    /**
     * 生命周期 ON_CREATE 时调用，注册账户监听器。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        LogUtils.debug("NlSettingViewModel", "onCreate")
        // 获取或创建 AccountStatusMonitor 实例（线程安全的单例模式）
        if (AccountStatusMonitor.getInstance() == null) {
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.getInstance() == null) {
                    AccountStatusMonitor.setInstance(AccountStatusMonitor())
                }
            }
        }
        // 添加账户状态监听器
        AccountStatusMonitor.getInstance()?.addListener(accountListener)

        // 确保 AccountStatusMonitor 实例存在
        if (AccountStatusMonitor.getInstance() == null) {
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.getInstance() == null) {
                    AccountStatusMonitor.setInstance(AccountStatusMonitor())
                }
            }
        }
        // 通知回调应用已附加
        AccountStatusMonitor.callback?.onAppAttach(application!!)
    }

    /**
     * 生命周期 ON_DESTROY 时调用，移除账户监听器。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.debug("NlSettingViewModel", "onDestroy")
        // 确保 AccountStatusMonitor 实例存在
        if (AccountStatusMonitor.getInstance() == null) {
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.getInstance() == null) {
                    AccountStatusMonitor.setInstance(AccountStatusMonitor())
                }
            }
        }
        // 移除账户状态监听器
        AccountStatusMonitor.getInstance()?.removeListener(accountListener)
        // 再次确保实例存在
        if (AccountStatusMonitor.getInstance() == null) {
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.getInstance() == null) {
                    AccountStatusMonitor.setInstance(AccountStatusMonitor())
                }
            }
        }
        // 通知回调应用已分离
        AccountStatusMonitor.callback?.onAppDetach(application!!)
    }

    /**
     * 生命周期 ON_RESUME 时调用，清除账户数据。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        LogUtils.debug("NlSettingViewModel", "onResume")
        // 确保 AccountStatusMonitor 实例存在
        if (AccountStatusMonitor.getInstance() == null) {
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.getInstance() == null) {
                    AccountStatusMonitor.setInstance(AccountStatusMonitor())
                }
            }
        }
        // 清除账户数据
        application?.let { AccountStatusMonitor.callback?.clearAccountData(it) }
    }
}
