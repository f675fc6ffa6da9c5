/*
 * Shows the personal information protection text as one rich-text preference and reacts to links
 * inside it. onCreate reads three HTML assets, turns each into spans with Html.fromHtml using a
 * CustomizeTagHandler, and joins them into the preference's text. The handler reports clicks back
 * to onClick2 with a numeric code and an optional URL. onClick2 drops rapid repeat clicks, then
 * opens a statement screen, a browser link or an account page, or saves the text as a file.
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
import com.platform.usercenter.account.ams.AcOpenAccountConfig
import ids.util.IdHelper
import java.util.Locale

class PersonalInfoProtectFragment : PolicyInfoListBaseFragment(),
    CustomizeTagHandler.ClickListener {
    /**
     * Created on first use, which is inside onCreate; without an attached context it is null, so
     * Html.fromHtml gets no tag handler and the custom tags produce no click callbacks.
     */
    private val tagHandler by lazy {
        context?.let { CustomizeTagHandler(it).apply { clickListener = this@PersonalInfoProtectFragment } }
    }

    override fun onClick2(code: Int, url: String?) {
        // When IdHelper reports a recent call, the click is only logged, so a second tap in quick
        // succession starts nothing.
        if (IdHelper.isRecentlyCalled()) {
            LogUtils.debug(TAG, "onClickEvent, isFastClick.")
            return
        }
        when (code) {
            // open the personal info protect statement
            3 -> {
                val intent =
                    Intent(getString(R.string.action_oplus_phone_personal_info_protect))
                        .apply {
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
                val heyTapAccountUrlTemplate =
                    AppFeatureProviderUtils.getAccountUrl(context)
                // An empty template falls back to the resource URL; otherwise the template needs
                // one format slot for the tag, e.g. a template ending in "%s" with tag "en-US"
                // ends in "en-US".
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
                    // The file name is the localized title followed by a fixed suffix, and its
                    // content is the base fragment's text-list value.
                    val fileName = "${getString(R.string.nl_personal_info_protect_title_new)}" +
                            "20240901.txt"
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
        val header = "personal_info_protect_header_"
        val body = "personal_info_protect_body_"
        val footer = "personal_info_protect_footer_"
        findPreference<TextListPreference>("key_text_list")?.let { pref ->
            val shortBrandName = pref.context.getShortBrandName()
            val policyLanguageTag = getPolicyLanguageTag()
            // Sections appear as header, body, footer; with short brand name b and policy tag t
            // the assets are personal_info_protect_header_b_t.html,
            // personal_info_protect_body_t.html and personal_info_protect_footer_b_t.html.
            val value = SpannableStringBuilder().append(
                Html.fromHtml(
                    CommonUtils.readStringFromFile(
                        pref.context,
                        "${header}${shortBrandName}_${policyLanguageTag}.html"
                    ), 0, null, tagHandler
                )
            ).append(
                Html.fromHtml(
                    CommonUtils.readStringFromFile(
                        pref.context, "${body}${policyLanguageTag}.html"
                    ), 0, null, tagHandler
                )
            ).append(
                Html.fromHtml(
                    CommonUtils.readStringFromFile(
                        pref.context,
                        "${footer}${shortBrandName}_${policyLanguageTag}.html"
                    ), 0, null, tagHandler
                )
            )
            value?.let {
                pref.text = it
                pref.notifyChanged()
            }
        }
    }

    companion object {
        private const val TAG = "NlPolicyPersonalInfoProtectFragment"
    }
}

/**
 * The brand's short name in the policy asset names, as UserAgreementFragment picks it: brand 1
 * on CN builds and unnamed brands take brand 0's names.
 */
private fun android.content.Context.getShortBrandName(): String {
    val brand = IdHelper.getBrandType()
    // Brand types above 2, and brand 1 on CN builds, use index 0; otherwise the type itself
    // indexes the Brand enum, e.g. 3 gives 0 and 2 gives 2.
    val named = if (brand > 2 || (brand == 1 && AppFeatureProviderUtils.isCnVersion(this))) 0 else brand
    // The BRAND_ prefix is dropped, and lowercasing with Locale.ROOT keeps asset names independent
    // of the device locale, e.g. BRAND_ABC becomes abc.
    return AcOpenAccountConfig.Brand.values()[named].name.removePrefix("BRAND_").lowercase(Locale.ROOT)
}
