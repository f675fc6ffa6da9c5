/*
 * Keeps one process-wide instance of each data-layer repository, typed by its domain interface.
 * Every use-case class then reads and writes the same repository objects. All fields are set in
 * declaration order the first time CommonRepositoryProvider is accessed.
 */
package com.android.incallui.clean.presentation.inject

import com.android.incallui.clean.data.datasource.CallAudioRepository
import com.android.incallui.clean.data.datasource.CallRepository
import com.android.incallui.clean.data.datasource.ConfigRepository
import com.android.incallui.clean.data.datasource.NoNetRepository
import com.android.incallui.clean.data.datasource.PrimaryCallRepository
import com.android.incallui.clean.data.datasource.SecondaryCallRepository
import com.android.incallui.clean.data.datasource.UIRepository
import com.android.incallui.clean.domain.repository.DialerCallRepository
import com.android.incallui.clean.domain.repository.ICallAudioRepository
import com.android.incallui.clean.domain.repository.ICallRepository
import com.android.incallui.clean.domain.repository.IConfigRepository
import com.android.incallui.clean.domain.repository.INoNetRepository
import com.android.incallui.clean.domain.repository.IUIRepository

object CommonRepositoryProvider {
    /**
     * If any constructor here throws, the whole object fails to initialize and every field becomes
     * unreachable.
     */
    val callAudioRepository: ICallAudioRepository = CallAudioRepository()
    val callRepository: ICallRepository = CallRepository()
    val uiRepository: IUIRepository = UIRepository()
    /**
     * These two are referenced, not constructed, so they are the same instances everywhere they
     * are named.
     */
    val primaryCallRepository: DialerCallRepository = PrimaryCallRepository
    val secondaryCallRepository: DialerCallRepository = SecondaryCallRepository
    val configRepository: IConfigRepository = ConfigRepository()
    val noNetRepository: INoNetRepository = NoNetRepository()
}
