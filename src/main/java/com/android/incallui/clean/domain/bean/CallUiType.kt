/*
 * Lists three call UI kinds: a default, incoming and outgoing.
 */
package com.android.incallui.clean.domain.bean

enum class CallUiType {
    TYPE_DEFAULT, TYPE_INCOMING, TYPE_OUTGOING
}
