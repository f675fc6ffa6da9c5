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
        // Only the Dragonfly display follows the screen status (the device's features are read
        // with each status); on any other display this reads false.
        isDragonflyFlipped = screenStatus.transformNonNullMap(true) {
            // Flipped only when the screen status equals 0; any other status reads as not
            // flipped.
            ScreenStatusUtils.isDisplayOfDragonfly() && it == 0
        }
    }
}
