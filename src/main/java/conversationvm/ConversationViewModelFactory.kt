/*
 * Lets a ViewModelProvider build ConversationViewModel with constructor arguments that the default
 * factory cannot supply.
 */
package conversationvm

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oplus.fenlevia.conversation.ui.viewmodel.ConversationViewModel

/**
 * Builds the conversation screen's view model from the fragment's arguments (missing arguments
 * read as an empty bundle).
 */
class ConversationViewModelFactory(
    private val args: Bundle?,
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a ConversationViewModel whatever modelClass asks for, so the cast is correct
        // only when the provider requests that class.
        @Suppress("UNCHECKED_CAST")
        return ConversationViewModel(args ?: Bundle(), application) as T
    }
}
