/*
 * Shows the user agreement as one rich-text preference assembled from five HTML assets. Their
 * names depend on the brand type and on whether AppFeatureProviderUtils reports a CN build. Each
 * asset is read with readPolicyFile and converted by Html.fromHtml through a CustomizeTagHandler,
 * which sends link clicks to onClick2. Only code 1 is acted on: after rapid repeat clicks are
 * dropped, it opens NlPolicyPersonalInfoProtectActivity with policy_type 2.
 */
package app.obnonix.settings

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.view.NlPolicyPersonalInfoProtectActivity
import com.oplus.fenlevia.view.widget.TextListPreference
import app.richtext.CustomizeTagHandler
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LogUtils
import ids.util.IdHelper

class UserAgreementFragment : PolicyInfoListBaseFragment(), CustomizeTagHandler.ClickListener {
    /**
     * Created on first use inside onCreate, and null without a context, in which case the custom
     * tags give no click callbacks.
     */
    private val tagHandler by lazy {
        context?.let {
            CustomizeTagHandler(it).apply {
                clickListener = this@UserAgreementFragment
            }
        }
    }


    override fun onClick2(code: Int, url: String?) {
        // A click soon after a previous one is only logged.
        if (IdHelper.isRecentlyCalled()) {
            LogUtils.debug(TAG, "onClickEvent, isFastClick.")
            return
        }
        when (code) {
            // open the personal info protect policy page
            1 -> {
                // This is an explicit class intent, unlike the action-based intents of the other
                // policy fragments; the activity receives policy_type 2.
                val intent = Intent(activity, NlPolicyPersonalInfoProtectActivity::class.java).apply {
                    putExtra("policy_type", 2)
                }
                CommonUtils.startActivitySafely(activity, intent)
            }
            else -> {
                // Codes other than 1 are only logged.
                LogUtils.warn(TAG, "html, onClickEvent, unknown event code $code")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val header = "user_agreement_header_"
        val bodyPart1 = "user_agreement_body_part1"
        val bodyServiceUpdateExp = "user_agreement_body_service_update_exp"
        val bodyServiceUpdate = "user_agreement_body_service_update_cn"
        val bodyPart2 = "user_agreement_body_part2"
        val footer = "user_agreement_footer_"
        findPreference<TextListPreference>("key_text_list")?.let { pref ->
            val context = pref.context
            // isCnVersion is queried again at each use below rather than stored once.
            val brand = IdHelper.getBrandType()
            LogUtils.debug(TAG, "getShortBrandName, br: $brand")
            val shortBrandName = when (brand) {
                // Brand 1 gives oneplus only outside CN builds; CN builds use the oppo file
                // names.
                1 -> if (!AppFeatureProviderUtils.isCnVersion(context)) "oneplus" else "oppo"
                2 -> "realme"
                else -> "oppo"
            }

            // Sections appear as header, part 1, service-update section, part 2, footer; only the
            // header and footer carry the short brand name.
            val value =
                SpannableStringBuilder().append(
                    Html.fromHtml(
                        readPolicyFile(
                            pref.context,
                            if (AppFeatureProviderUtils.isCnVersion(pref.context) && shortBrandName == "oneplus") {
                                "${header}oppo.html"
                            } else {
                                "${header}${shortBrandName}.html"
                            }
                        ),
                        0,
                        null,
                        tagHandler
                    ).also { LogUtils.debug(TAG, "value: $it") }
                ).append(
                    Html.fromHtml(
                        readPolicyFile(pref.context, "${bodyPart1}.html"), 0, null, tagHandler
                    )
                ).append(
                    Html.fromHtml(
                        readPolicyFile(
                            pref.context, "${
                                bodyServiceUpdateExp.takeUnless { AppFeatureProviderUtils.isCnVersion(pref.context) }
                                    ?: bodyServiceUpdate
                            }.html"
                        ), 0, null, tagHandler
                    )
                ).append(
                    Html.fromHtml(
                        readPolicyFile(pref.context, "${bodyPart2}.html"), 0, null, tagHandler
                    )
                ).append(
                    Html.fromHtml(
                        readPolicyFile(
                            pref.context, "${footer}${shortBrandName}" +
                                    "_${if (!AppFeatureProviderUtils.isCnVersion(pref.context)) "exp" else "cn"}" +
                                    ".html"
                        ), 0, null, tagHandler
                    )
                )
            value?.let {
                // notifyChanged makes the preference rebind so the new text is drawn.
                pref.text = it
                pref.notifyChanged()
            }

        }
    }

    companion object {
        private const val TAG = "NlUserAgreementPolicyFragment"
    }
}
