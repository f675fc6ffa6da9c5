package com.android.incallui.clean.data.datasource

import com.android.incallui.clean.domain.repository.IConfigRepository
import com.android.incallui.clean.presentation.utils.ScreenStatusUtils
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.transformNonNullMap

class ConfigRepository : IConfigRepository {
    override val isDragonflyFlipped: IgnoreEqualsMediatorLiveData<Boolean>

    init {
        val screenStatus = ResponsiveConfigRepository.mScreenStatus
        // Only the Dragonfly display follows the screen status; on any other display this stays a
        // fixed false.
        isDragonflyFlipped = if (ScreenStatusUtils.isDisplayOfDragonfly()) {
            screenStatus.transformNonNullMap(true) {
                // Flipped only when the screen status equals 0; any other status reads as not
                // flipped.
                it == 0
            }
        } else {
            null
        } ?: IgnoreEqualsMediatorLiveData(false, true)
    }
}
