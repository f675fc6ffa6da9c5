/*
 * Repository contract reporting whether calls may be auto-answered or auto-ended, plus one action
 * that collapses panels.
 */
package com.android.incallui.valmebex.domain.repository

import com.android.incallui.mvvm.base.BaseRepository

interface IFoldConfigRepository : BaseRepository {

    fun isAllowedAutoAnswerCall(): Boolean

    fun isAllowedAutoEndCall(): Boolean

    fun collapseDragonflyPanels()
}
