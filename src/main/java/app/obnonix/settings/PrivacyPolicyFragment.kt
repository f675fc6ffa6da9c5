/*
 * Shows the privacy policy as one rich-text preference built from up to seven HTML assets. Each
 * asset is read with readPolicyFile and converted with Html.fromHtml through a CustomizeTagHandler
 * whose clicks return to onClick2. Asset names depend only on the brand type, mapped here to a
 * short name, and on the fixed "111" infix; no language tag enters them. onClick2 drops rapid
 * repeat clicks, then handles the same four link codes the same way as
 * PersonalInfoProtectFragment.
 */
package app.obnonix.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.utils.downloadSecretFile
import com.oplus.fenlevia.view.widget.TextListPreference
import app.richtext.CustomizeTagHandler
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LogUtils
import ids.util.IdHelper
import java.util.Locale

class PrivacyPolicyFragment : PolicyInfoListBaseFragment(), CustomizeTagHandler.ClickListener {
    /**
     * Built lazily on first use in onCreate; it is null when the fragment has no context, which
     * leaves the custom tags without click callbacks.
     */
    private val tagHandler by lazy {
        context?.let { CustomizeTagHandler(it).apply { clickListener = this@PrivacyPolicyFragment } }
    }

    override fun onClick2(code: Int, url: String?) {
        // A click soon after a previous one is only logged, and no action runs.
        if (IdHelper.isRecentlyCalled()) {
            LogUtils.debug(TAG, "onClickEvent, isFastClick.")
            return
        }
        // Codes come from the tag handler; any code other than 1 to 4 is only logged.
        when (code) {
            // open the personal info protect statement
            3 -> {
                val intent =
                    Intent(getString(R.string.action_oplus_phone_personal_info_protect)).apply {
                        this.putExtra("statement_intent_flag", 2)
                    }
                CommonUtils.startActivitySafely(activity, intent)
            }
            // open a link from the policy text
            4 -> {
                CommonUtils.openUrlInBrowser(context, url)
            }
            // open the HeyTap account page
            2 -> {
                val langTag =
                    Locale.getDefault().toLanguageTag() ?: "zh-CN"
                val heyTapAccountUrlTemplate = AppFeatureProviderUtils.getAccountUrl(context)
                // With no configured template, the resource URL is filled with the language tag;
                // otherwise the template itself must carry one format slot for it.
                val href = if (heyTapAccountUrlTemplate.isEmpty()) {
                    Uri.parse(getString(R.string.no_translation_heytap_account_url, langTag))
                } else {
                    Uri.parse(String.format(heyTapAccountUrlTemplate, langTag))
                }
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    this.data = href
                }
                CommonUtils.startActivitySafely(activity, intent)
            }
            // save the policy text as a file
            1 -> {
                context?.let {
                    val fileName = "${getString(R.string.nl_personal_info_protect_title_new)}" +
                            "20240901.txt"
                    // The saved file's content is the base fragment's text-list value, and
                    // DownloadSecretListener receives this fragment.
                    val prefix = getTextListValue()
                    val listener =
                        DownloadSecretListener(this)
                    it.downloadSecretFile(fileName, prefix, listener)
                }
            }
            else -> {
                LogUtils.warn(TAG, "html, onClickEvent, unknown event code $code")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val header = "privacy_policy_header_exp_"
        val bodyBefore = "privacy_policy_body_before_"
        val body = "privacy_policy_body_"
        // This is the shared infix of the three body asset names, e.g.
        // privacy_policy_body_before_111.html.
        val afterEuipea = "111"
        val after = "privacy_policy_body_after_"
        val footer = "privacy_policy_footer_exp_"
        val gdpr = "privacy_policy_body_gdpr"
        val oneplusUS = "privacy_policy_body_oneplus_US"
        findPreference<TextListPreference>("key_text_list")?.let { pref ->
            pref.context
            val brand = IdHelper.getBrandType()
            LogUtils.debug(TAG, "getShortBrandName, br: $brand")
            // There is no CN check here: types 1 and 2 get their own names, and every other type,
            // including 0, falls back to the third.
            val shortBrandName = when (brand) {
                1 -> "oneplus"
                2 -> "realme"
                else -> "oppo"
            }
            getPolicyLanguageTag()

            // Sections appear in this order: brand header, body-before, body, body-after, brand
            // footer, GDPR body, then the optional US body.
            val value =
                SpannableStringBuilder().append(
                    Html.fromHtml(
                        readPolicyFile(pref.context, "${header}${shortBrandName}.html"),
                        0,
                        null,
                        tagHandler
                    ).also { LogUtils.debug(TAG, "value: $it") }
                ).append(
                    Html.fromHtml(
                        readPolicyFile(pref.context, "$bodyBefore${afterEuipea}.html"),
                        0,
                        null,
                        tagHandler
                    )
                ).append(
                    Html.fromHtml(
                        readPolicyFile(
                            pref.context,
                            if (shortBrandName == "oneplus") {
                                "$body${afterEuipea}_$shortBrandName.html"
                            } else {
                                "$body${afterEuipea}.html"
                            }
                        ), 0, null, tagHandler
                    )
                ).append(
                    Html.fromHtml(
                        readPolicyFile(pref.context, "$after${afterEuipea}.html"),
                        0,
                        null,
                        tagHandler
                    )
                ).append(
                    Html.fromHtml(
                        readPolicyFile(pref.context, "$footer${shortBrandName}.html"),
                        0,
                        null,
                        tagHandler
                    )
                ).append(
                    Html.fromHtml(
                        readPolicyFile(pref.context, "${gdpr}.html"), 0, null, tagHandler
                    )
                ).append(
                    if (shortBrandName == "oneplus") {
                        // Other brands append an empty string, so the chain stays one expression
                        // and adds no text.
                        Html.fromHtml(
                            readPolicyFile(pref.context, "$oneplusUS.html"), 0, null, tagHandler
                        )
                    } else {
                        ""
                    }
                )
            value?.let {
                pref.text = it
                pref.notifyChanged()
            }

        }
    }

    companion object {
        private const val TAG = "NlPrivacyPolicyFragment"
    }
}
