/*
 * Downloads an account icon, stores it in preferences as a Base64 PNG along with its URL, and
 * shows it on the fragment's user-center preference. When no bitmap is obtained, it shows a
 * default drawable and stores nothing. The preference is updated on the main dispatcher.
 */
package app.obnonix.settings

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import app.fenlevia.util.ObnoNixPrefs
import com.oplus.fenlevia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

internal class AccountIconCoroutine(private val fragment: ObnoNixSetPolicyFragment, private val iconUrl: String) {
    suspend operator fun invoke() {
        var drawable = LoadDrawableCoroutine(iconUrl)()
        val bitmap = (drawable as BitmapDrawable?)?.bitmap
        if (bitmap != null) {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            // Quality 100 has no effect for lossless PNG; the icon and its source URL go under
            // separate keys.
            ObnoNixPrefs.putString(fragment.context, "account_icon", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT))
            ObnoNixPrefs.putString(fragment.context, "account_icon_url", iconUrl)
        } else {
            drawable = fragment.context?.getDrawable(R.drawable.stranger_icon_v2)
        }
        SetIconCoroutine {
            fragment.userCenterPreference?.icon = drawable
        }()
    }

    private class SetIconCoroutine(private val setIcon: suspend () -> Unit) {
        suspend operator fun invoke(): Unit = withContext(Dispatchers.Main) {
            setIcon()
        }
    }
}
