/*
 * Exposes one Boolean flag, isDragonflyFlipped, as LiveData so observers follow its changes.
 */
package com.android.incallui.clean.domain.repository

import androidx.lifecycle.LiveData
import com.android.incallui.mvvm.base.BaseRepository

interface IConfigRepository: BaseRepository {
    val isDragonflyFlipped: LiveData<Boolean>
}
