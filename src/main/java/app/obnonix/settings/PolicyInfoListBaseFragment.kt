/*
 * Base fragment for a policy text screen built from the obnonix_policy_list preference XML. Its
 * setup overrides paint the app bar and the list with fixed background colours. It also try to use
 * a COUIRecyclerView inflated from a layout, and fall back to the superclass list. The companion
 * picks a policy language code from the default locale and reads an asset file line by line,
 * replacing the first resource reference in each line with that string's text.
 * DownloadSecretListener receives the result of a save. It shows a toast on null, or a snackbar
 * whose action opens FileManagerOpener with the value, and holds the fragment only weakly.
 */
package app.obnonix.settings

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.fenlevia.util.LargeScreenUtils
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ScreenUtils
import app.fenlevia.util.WindowInsetsListener
import app.pritevik.BaseAppBarFragment
import com.android.incallui.R
import com.coui.appcompat.contextutil.COUIContextUtil
import com.coui.appcompat.darkmode.COUIDarkModeUtil
import com.coui.appcompat.snackbar.COUISnackBar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.fenlevia.view.widget.TextListPreference
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.function.Consumer
import java.util.regex.Pattern

abstract class PolicyInfoListBaseFragment : BaseAppBarFragment() {
    override fun applyInsets(container: AppBarLayout) {
        // The flag is cleared before the superclass call, and the colour is set after it, so this
        // background is the one left on the app bar.
        useDefaultBackground = false
        super.applyInsets(container)
        container.setBackgroundColor(
            COUIContextUtil.getAttrColor(context, R.attr.couiColorBackground)
        )
    }

    override fun onListViewReady(view: RecyclerView, skipInsetsListener: Boolean) {
        // No insets listener is attached when the caller asks to skip it or when gesture
        // navigation is on.
        if (!skipInsetsListener && !ScreenUtils.isGestureNavigation(context)) {
            view.setOnApplyWindowInsetsListener(WindowInsetsListener(1, this))
        }
    }

    override fun getTitle(): String = ""

    override fun setupListView(list: RecyclerView) {
        super.setupListView(list)
        list?.setBackgroundColor(resources.getColor(com.oplus.fenlevia.R.color.policy_bg, null))
    }

    fun getTextListValue(): String {
        val textPreference = findPreference<TextListPreference>(KEY_TEXT_LIST) ?: return ""
        val bp = Pattern.compile("\u00A0")
        val bm = bp.matcher(textPreference.text.toString())
        return bm.replaceAll("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(com.oplus.fenlevia.R.xml.obnonix_policy_list)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val listView = inflater.inflate(
            com.oplus.fenlevia.R.layout.preference_html_percent_recyclerview, parent, false
        ).let {
            // If the inflated root is not a COUIRecyclerView, null is stored and the default list
            // is returned.
            if (it is COUIRecyclerView) it else null
        }
        // The field is assigned even when it is null. In that case, the steps below run with null
        // and the superclass list is returned instead.
        this.recyclerView = listView
        (listView as? COUIRecyclerView)?.setEnablePointerDownAction(false)
        listView?.layoutManager = onCreateLayoutManager()
        LargeScreenUtils.updateParentChildHierarchy(listView, activity)
        COUIDarkModeUtil.setForceDarkAllow(listView, false)
        return listView ?: super.onCreateRecyclerView(inflater, parent, savedInstanceState)
    }

    /**
     * The weak reference keeps a pending callback from holding the fragment. accept stops early if
     * the fragment is gone or its activity is finishing or destroyed.
     */
    class DownloadSecretListener(fragment: PolicyInfoListBaseFragment) : Consumer<String?> {
        private val fragmentRef = WeakReference(fragment)

        override fun accept(value: String?) {
            val fragment = fragmentRef.get()
            val context = fragment?.activity
            if (fragment == null || context == null || context.isFinishing || context.isDestroyed) {
                Log.w(TAG, TIP_ACTIVITY_ALREADY_DIED)
                return
            }

            // A null value is treated as a failed save and shown as a long toast. A non-null value
            // is handed to FileManagerOpener as the snackbar's action.
            if (value == null) {
                Toast.makeText(
                    context,
                    context.getString(com.oplus.fenlevia.R.string.fail_to_save_and_please_retry),
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            // The snackbar is anchored to the text list's view, and if that view is missing,
            // nothing is shown.
            val view = fragment.findPreference<TextListPreference>(KEY_TEXT_LIST)?.textView
                ?: return

            val snackBar = COUISnackBar.make(
                view, context.getString(com.oplus.fenlevia.R.string.saved_to_file_manager),
                SNACK_BAR_DEFAULT_DURATION
            )
            snackBar.setOnAction(com.oplus.fenlevia.R.string.to_view, FileManagerOpener(context, value))
            snackBar.show()
        }
    }

    companion object {
        private const val TAG = "NlPolicyInfoListBaseFragment"
        private const val KEY_TEXT_LIST = "key_text_list"
        private const val TIP_ACTIVITY_ALREADY_DIED = "DownloadSecretListener activity already died."
        private const val SNACK_BAR_DEFAULT_DURATION = 2000
        @JvmField
        val stringRefPattern: Pattern = Pattern.compile("@[\\w/]*\\d")

        fun getPolicyLanguageTag(): String {
            val languageTag = Locale.getDefault().toLanguageTag()
            // Branch order matters. "zh-Hant-TW" ends with "TW", so it gives "cn_zh-TW" before the
            // "zh-Hant" prefix rule is tried, while "zh-Hant-MO" falls through to "zh-HK". Any tag
            // not listed gives "en-US".
            val language = when {
                languageTag.endsWith("zh-CN") ||
                    languageTag.startsWith("zh-Hans") ||
                    languageTag.startsWith("bo") ||
                    languageTag.startsWith("ug") -> "cn"

                languageTag.endsWith("zh-Hant-TW") ||
                    languageTag.endsWith("zh-TW") -> "cn_zh-TW"

                languageTag.endsWith("zh-HK") ||
                    languageTag.startsWith("zh-Hant") -> "zh-HK"

                else -> "en-US"
            }
            Log.d(TAG, "getPolicyLanguageTag, languageTag: $languageTag, language: $language")
            return language
        }

        fun readPolicyFile(context: Context, fileName: String): String {
            val sb = StringBuffer()
            var line: String?
            try {
                // The asset is read as UTF-8, and each resolved line is appended with no
                // separator, since readLine drops line terminators. Any throwable is logged and
                // whatever was read so far is returned, so a missing file gives "".
                BufferedReader(
                    InputStreamReader(context.resources.assets.open(fileName), StandardCharsets.UTF_8)
                ).use {
                    // The also block stores each line read into line, and the loop ends when
                    // readLine returns null.
                    while (it.readLine().also { fileLine -> line = fileLine } != null) {
                        val result = resolveStringRefs(context, line.toString())
                        sb.append(result)
                    }
                }
            } catch (t: Throwable) {
                LogUtils.error(TAG, "initTextSpanned\ufffd\ufffdERROR: ", t)
            }
            LogUtils.debug(TAG, "initTextSpanned ends.")
            return sb.toString()
        }

        // Replaces a string resource reference in the line with the resource's text.
        fun resolveStringRefs(context: Context, line: String): String {
            // Only the first match in a line is resolved, and later references stay as written.
            val m = stringRefPattern.matcher(line)
            if (m.find()) {
                // Only the case-sensitive "@String/" prefix is stripped, so "@String/title2" looks
                // up the string resource named "title2" in the app's own package.
                val string = m.group().replace("@String/", "")
                if (string.isEmpty()) {
                    return ""
                }
                val res = context.resources
                val id = res.getIdentifier(string, "string", context.packageName)
                LogUtils.debug(TAG, "id $id")
                // getIdentifier returns 0 when no such string exists, and the line is then kept
                // unchanged.
                if (id == 0) {
                    return line
                }

                // String.replace swaps every occurrence of the matched text in the line, not just
                // the first.
                return line.replace(m.group(), res.getText(id) as String)
            }
            return line
        }
    }
}
