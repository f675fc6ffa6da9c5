/*
 * Builds one shared use-case object per feature area of the floating window, each wrapping the
 * matching repository from FloatingWindowRepositoryProvider, and also exposes the common audio use
 * cases. Reading any field initializes this object, which first initializes the repository
 * provider. Use cases and repositories therefore come into existence together, and state kept in a
 * repository is seen by every caller of the use case that wraps it.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.inject

import com.android.incallui.clean.domain.usecase.AudioUseCases
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.CallStateUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.ContactInfoUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.NavigationUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.StatisticsUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.SystemConfigUseCases

/**
 * The audio field is not built here; it is the same instance that CommonUseCaseProvider exposes.
 */
object FloatingWindowUseCaseProvider {
    /**
     *  音频功能类单例
     */
    val audioUseCases: AudioUseCases = CommonUseCaseProvider.audioUseCases

    /**
     * 状态监听功能类单例
     */
    val callStateUseCases: CallStateUseCases =
        CallStateUseCases(FloatingWindowRepositoryProvider.callStateRepository)

    /**
     * 视图交互功能类单例
     */
    val navigationUseCases: NavigationUseCases =
        NavigationUseCases(FloatingWindowRepositoryProvider.navigationRepository)

    /**
     * 系统配置信息功能类单例
     */
    val systemConfigUseCases: SystemConfigUseCases =
        SystemConfigUseCases(FloatingWindowRepositoryProvider.systemConfigRepository)

    /**
     * 联系人信息功能类单例
     */
    val contactInfoUseCases: ContactInfoUseCases =
        ContactInfoUseCases(FloatingWindowRepositoryProvider.contactInfoRepository)

    /**
     * 数据统计功能类单例
     */
    val statisticsUseCase:StatisticsUseCases =
        StatisticsUseCases(FloatingWindowRepositoryProvider.statisticsRepository)
}
