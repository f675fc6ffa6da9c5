package com.oplus.fenlevia.conversation.ui.widget

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Passes no context to LinearLayoutManager, and the constructor is protected.
 */
class CustomLinearLayoutManager protected constructor() : LinearLayoutManager(null)
