package app.conversation.list

/** How many list items are selected, out of how many. */
open class SelectionUiState(val selectedCount: Int, val totalCount: Int)
