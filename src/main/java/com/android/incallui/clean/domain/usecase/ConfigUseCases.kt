/*
 * Exposes the repository's isDragonflyFlipped LiveData, taken at construction, beside the
 * inherited setUp.
 */
package com.android.incallui.clean.domain.usecase

import androidx.lifecycle.LiveData
import com.android.incallui.clean.domain.repository.IConfigRepository

class ConfigUseCases(repository: IConfigRepository) : BaseUseCases(repository) {

    val isDragonflyFlipped: LiveData<Boolean> = repository.isDragonflyFlipped
}
