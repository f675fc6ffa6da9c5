/*
 * Shows a delete-confirmation dialog inside a transparent, title-less activity, so only the dialog
 * appears on screen. onCreate reads the message and conversation ids from the launching intent,
 * cancels that conversation's notification and builds the dialog. onNewIntent rereads the ids and
 * swaps in a fresh dialog, and onDestroy dismisses whichever dialog is current. Button and cancel
 * handling go to listener objects that receive this activity.
 */
package com.oplus.fenlevia.conversation.ui.dialog

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.desktopicon.BluetoothCancelClickListener
import app.desktopicon.DialogClickListener
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.fenlevia.R
import listener.DialogCancelListener
import app.fenlevia.util.LogUtils

class DeleteConfirmDialogActivity : AppCompatActivity() {
    /**
     * Both ids start at 0, the same default the extras fall back to, so a missing extra cannot be
     * told apart from an id of 0.
     */
    @JvmField
    var conversationId = DEFAULT_VALUE.toLong()
    private var dialog: AlertDialog? = null
    @JvmField
    var messageId = DEFAULT_VALUE.toLong()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // no title, transparent window: only the dialog is visible
        requestWindowFeature(1)
        window.setBackgroundDrawable(ColorDrawable(0))
        val currentIntent = intent
        val extraMessageId = "extra_message_id"
        messageId = currentIntent.getLongExtra(extraMessageId, 0)
        val extraConversationId = "extra_conversation_id"
        conversationId = getIntent().getLongExtra(extraConversationId, 0)
        // Runs before the dialog is built and uses the id just read; when the extra is absent, the
        // notification with id 0 under the tag is cancelled.
        deleteCurrentConversationNotifications(conversationId)
        this.dialog = createDialog()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the activity that owns it.
        dialog?.dismiss()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extraMessageId = "extra_message_id"
        messageId = intent.getLongExtra(extraMessageId, 0)
        val extraConversationId = "extra_conversation_id"
        conversationId = intent.getLongExtra(extraConversationId, 0)
        // The listener is cleared first, so dismissing the replaced dialog fires no dismiss
        // callback while its successor is created.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = createDialog()
    }

    private fun deleteCurrentConversationNotifications(conversationId: Long?) {
        if (conversationId != null) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // toInt keeps only the low 32 bits, so this cancels the notification whose int id
            // equals those bits of the conversation id under this tag.
            manager?.cancel("Notification_FenleViaV2", conversationId.toInt())
            LogUtils.debug("NotificationHandler", "deleteCurrentConversationNotifications, conversationID: $conversationId")
        }
    }

    private fun createDialog(): AlertDialog {
        val builder = COUIAlertDialogBuilder(this)
        val title = getString(R.string.delete_message_title_one_v2)
        builder.setTitle(title)
        val messageCompletely = getString(R.string.remove_message_completely_one_v2)
        builder.setMessage(messageCompletely)
        val deleteButtonText = getString(R.string.menu_delete_v2)
        builder.setNeutralButton(deleteButtonText, DialogClickListener(1, this))
        builder.setOnCancelListener(DialogCancelListener(this))
        val cancelButtonText = R.string.bt_multi_cancel
        builder.setNegativeButton(cancelButtonText, BluetoothCancelClickListener(1, this))
        // show() both creates and displays the dialog, so the returned dialog is already on
        // screen.
        return builder.show()
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0

        @JvmField
        val classInit = 0
    }
}
