/*
 * Opens ObnoNixSettingsActivity with FRAGMENT_TAG_KEY set to 0 and open_switch set to true,
 * launching it through CommonUtils.startActivitySafely.
 */
package app.conversation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.view.ObnoNixSettingsActivity

internal object OpenSettingsAction: Function2<Context, View, Unit> {

    override fun invoke(context: Context, activityOrEmpty: View) {
        val intent = Intent(context, ObnoNixSettingsActivity::class.java)
        intent.putExtra("FRAGMENT_TAG_KEY", 0)
        intent.putExtra("open_switch", true)
        // After launch, the transition animation is disabled only when the context is an Activity;
        // the View argument is unused.
        CommonUtils.startActivitySafely(context, intent)
        (context as? Activity)?.overridePendingTransition(0, 0)
    }
}
