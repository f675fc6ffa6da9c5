/*
 * Hosts a single MessageListFragment and passes it the conversation URI plus the name, contact and
 * device extras from the launching intent. Back presses, touches and finishing are routed through
 * that fragment. IntentFactory builds the launching intent. Because the intent uses SINGLE_TOP, a
 * repeat launch arrives in onNewIntent, and the activity rebuilds itself from the new intent. On
 * finish, an invalid conversation for the fragment's device ID is cleared from the database; on
 * destroy, orphaned media files are cleaned.
 */
package com.oplus.fenlevia.conversation.ui

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import app.conversation2.FenleViaApp
import com.coui.appcompat.contextutil.COUIContextUtil
import com.coui.appcompat.theme.COUIThemeOverlay
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager
import app.conversation.ui.MessageListFragment
import app.fenlevia.network.ObnoNixUris
import app.db.DbUtils
import app.photo.MediaFileHelper
import app.fenlevia.util.LogUtils
import app.fenlevia.util.WcgUtils

/**
 * Activity which is essentially a wrapper around MessageListFragment
 */
class MessageActivity : AppCompatActivity() {

    /**
     * Created with the activity, so each recreate() produces a fresh fragment instance.
     */
    private val viewModel: MessageListFragment = MessageListFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WcgUtils.enableWideColorGamut(this)

        // Setup themes
        COUIThemeOverlay.getInstance().applyThemeOverlays(this)
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.DarkForceStyle)

        if (OplusObnoNixManager.instance.isRegionNotSupport()) {
            // If region is not supported, use card background color for navigation bar
            window.navigationBarColor = COUIContextUtil.getAttrColor(
                this,
                R.attr.couiColorBackgroundWithCard,
                Color.TRANSPARENT,
            )
        } else {
            // Use custom color for navigation bar
            window.navigationBarColor = this.getColor(R.color.message_input_layout_background)
        }
        window.isStatusBarContrastEnforced = false

        setContentView(R.layout.message_activity_layout)
        // Arguments must be set before the fragment is committed. Absent extras arrive as null
        // strings and a contact ID of 0.
        viewModel.arguments = Bundle().apply {
            putParcelable("conversation_uri", intent.data)
            putString(
                "extra_name",
                intent.getStringExtra("extra_name")
            )
            putLong(
                "extra_contact_id", 
                intent.getLongExtra("extra_contact_id", 0)
            )
            putString(
                "extra_device_id",
                intent.getStringExtra("extra_device_id")
            )
            putString(
                "extra_br_real_device_id",
                intent.getStringExtra("extra_br_real_device_id")
            )
        }
        // Replaced, so a fragment restored after a configuration change gives way to this one.
        supportFragmentManager.commit {
            replace(R.id.fragment_container, viewModel)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reused on top for another conversation: the screen is built again from the new intent.
        setIntent(intent)
        recreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaFileHelper.cleanOrphanFiles(FenleViaApp.appContext)
    }

    override fun onBackPressed() {
        LogUtils.debug("MessageActivity", "activity onBackPressed")
        // The input panel gets the first chance to consume back, then the fragment. A null
        // controller counts as not handled.
        var isBackPressed: Boolean = viewModel.inputPanelController?.onBackPressed() ?: false
        if(!isBackPressed) {
            isBackPressed = viewModel.onBackPressed()
        }

        if (isBackPressed) {
            LogUtils.info("MessageActivity", "activity onBackPressed has been blocked")
            return
        }
        // Only reached when neither the input panel nor the fragment consumed back.
        super.onBackPressed()
    }

    override fun finish() {
        // Runs on every finish path, including a default back press, before the activity actually
        // closes.
        if (!viewModel.isValidConversation()) {
            DbUtils.clearInvalidConversation(viewModel.deviceId)
        }
        super.finish()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The fragment sees each event first, but its result is ignored, so normal dispatch always
        // follows.
        viewModel.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    object IntentFactory {
        fun createIntent(
            context: Context?,
            conversationId: Long,
            deviceId: String,
            contactId: Long,
            mySelfName: String?,
            brRealDeviceId: String
        ): Intent {
            return Intent(context, MessageActivity::class.java).apply {
                // For example, conversationId 42 yields the conversations URI with 42 appended as
                // its last path segment.
                data = ContentUris.withAppendedId(
                    ObnoNixUris.ConversationsUris.CONVERSATIONS_URI,
                    conversationId
                )
                putExtra("extra_device_id", deviceId)
                putExtra("extra_br_real_device_id", brRealDeviceId)
                putExtra("extra_contact_id", contactId)
                putExtra("extra_name", mySelfName)

                // NEW_TASK lets a non-activity context start this activity; SINGLE_TOP routes a
                // relaunch to onNewIntent.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP

                // Warns only when the ID is non-positive and the device ID is also empty; the
                // intent is returned either way.
                if (conversationId <= 0 && TextUtils.isEmpty(deviceId)) {
                    LogUtils.warn("MessageActivity", "Missing conversationId or deviceId!")
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
