/*
 * Returns early without a controller; leaving selection mode enables input only if the current
 * state allows it, and enables it when no state is set.
 */
package app.conversation.ui

/**
 * On a selection-mode change: the input row is hidden during selection and comes back enabled as
 * the tip state allows.
 */
class SelectionCallbacks(private val outer: MessageListFragment) : (Boolean) -> Unit {
    override fun invoke(selectionMode: Boolean) {
        val controller = outer.inputPanelController ?: return
        controller.setBottomVisible(!selectionMode)
        if (!selectionMode) {
            controller.setInputEnabled(outer.getConversationViewModel().stateRef.value?.inputEnabled ?: true)
        }
    }
}
