package app.obnonix.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelFactory 用于创建 ObnoNixViewModel 和 NlSettingViewModel 的实例，支持注入 Application 参数。
 * 通过 getInstance 提供单例。
 *
 * @param application 应用上下文，用于初始化 ViewModel。
 */
class ViewModelFactory(
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * 创建指定类型的 ViewModel 实例。
     * 如果类型是 ObnoNixViewModel 或 NlSettingViewModel，则返回其实例；否则调用父类方法处理其他类型。
     *
     * @param modelClass ViewModel 的类类型。
     * @return 创建的 ViewModel 实例。
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both supported types get the stored Application; any other class is passed to the parent
        // factory.
        return when {
            // 判断是否是 ObnoNixViewModel 类型
            ObnoNixViewModel::class.java.isAssignableFrom(modelClass) -> {
                @Suppress("UNCHECKED_CAST")
                ObnoNixViewModel(application) as T
            }
            NlSettingViewModel::class.java.isAssignableFrom(modelClass) -> {
                @Suppress("UNCHECKED_CAST")
                NlSettingViewModel(application) as T
            }
            // 其他情况调用父类的 create 方法
            else -> {
                super.create(modelClass)
            }
        }
    }

    companion object {

        /**
         * 单例实例。
         */
        private var instance: ViewModelFactory? = null

        /**
         * 获取 ViewModelFactory 实例，不存在时创建并缓存。
         *
         * @param application 应用上下文。
         * @return ViewModelFactory 的单例实例。
         */
        fun getInstance(application: Application): ViewModelFactory {
            // The first Application passed is kept; later calls return the cached factory and
            // ignore their argument.
            return instance ?: ViewModelFactory(application).also {
                instance = it
            }
        }
    }
}
