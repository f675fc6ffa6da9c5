/*
 * Holds one shared instance of each data repository that the incoming-call floating window uses,
 * typed by its domain interface so callers never depend on the concrete classes. As a Kotlin
 * object it is built on first access, and all five repositories are created together at that
 * moment. FloatingWindowUseCaseProvider reads these fields to build its use cases, so every use
 * case works on the same repository instance.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.inject

import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.CallStateRepository
import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.ContactInfoRepository
import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.NavigationRepository
import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.StatisticsRepository
import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.SystemConfigRepository
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.ICallStateRepository
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.IContactInfoRepository
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.INavigationRepository
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.IStatisticsRepository
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.ISystemConfigRepository

/**
 * Swapping an implementation means changing only its initializer here, as long as the new class
 * still satisfies the declared interface.
 */
object FloatingWindowRepositoryProvider {
    /**
     * 状态监听仓库 单例
     */
    val callStateRepository: ICallStateRepository = CallStateRepository()

    /**
     * 界面导航仓库 单例
     */
    val navigationRepository: INavigationRepository = NavigationRepository()

    /**
     * 系统配置仓库 单例
     */
    val systemConfigRepository: ISystemConfigRepository = SystemConfigRepository()

    /**
     * 联系人信息仓库 单例
     */
    val contactInfoRepository: IContactInfoRepository = ContactInfoRepository()

    /**
     * 数据统计相关仓库 单例
     */
    val statisticsRepository: IStatisticsRepository = StatisticsRepository()
}
