package app.conversation.ui

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import app.message.binding.ConversationListBinding

/**
 * Animates message bubbles as they are added, moved and removed in the conversation list.
 */
class BubbleItemAnimator(context: Context, binding: ConversationListBinding) : DefaultItemAnimator()
