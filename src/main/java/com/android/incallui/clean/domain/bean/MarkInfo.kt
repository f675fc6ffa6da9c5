/*
 * Mutable holder of icon, yellow-page, mark-pair and fraud details, all null by default.
 */
package com.android.incallui.clean.domain.bean

data class MarkInfo (
    var icon: Any? = null,
    var yellowPageInfo: String? = null,
    var markInfo: Pair<String, String>? = null,
    var fraudInfo: String? = null
)
