package com.oplus.fenlevia.conversation.ui.widget

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A LinearLayoutManager built with the list's context.
 */
class CustomLinearLayoutManager(context: android.content.Context?) : LinearLayoutManager(context)
