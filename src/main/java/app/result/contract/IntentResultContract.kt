package app.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * An [ResultContract] that let you start an activity for result for intent result
 */
class IntentResultContract : ResultContract<Intent, ActivityResult>() {
    /**
     * The caller's Intent is launched as given, and context is not used.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    /**
     * The result code and intent pass through unchanged, even when the code is not RESULT_OK.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
