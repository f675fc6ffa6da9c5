/*
 * Each constant bundles the tip's texts, which of input, dial and resend stay enabled, and an
 * optional click action. Title colour, subtitle colour and icon are the same for every state. A
 * null resource id means the tip has no subtitle or no button of that kind.
 */
package app.conversation

import android.content.Context
import android.view.View
import com.oplus.fenlevia.R

/**
 * The tip shown above an open conversation, from the first check that fails: region, login,
 * network-less switch, then the other device. Each state says whether typing, dialling and
 * resending stay possible, and what its tip button does.
 */
enum class ConversationState(
    val titleRes: Int,
    val subtitleRes: Int?,
    val positiveButtonRes: Int?,
    val negativeButtonRes: Int?,
    val inputEnabled: Boolean,
    val showDial: Boolean,
    val canResend: Boolean,
    @JvmField val onTipClick: ((Context, View) -> Unit)?
) {
    REGION_NOT_SUPPORT(R.string.tip_region_not_support, null, null, null, false, false, false, null),
    /**
     * Login and the switch tip put their action on the negative button; no state sets a positive
     * button.
     */
    LOGIN_TIP(R.string.tip_login, null, null, R.string.tip_login_button, false, false, false, InitAction),
    NEWORKLESS_SWITCH(R.string.tip_networkless_switch, null, null, R.string.tip_networkless_switch_button, false, false, false, OpenSettingsAction),
    /**
     * The only state that leaves input and resend enabled; the two states after it allow dialling
     * alone.
     */
    COUNTERPART_OUT_OF_RANGE(R.string.tip_counterpart_out_of_range, null, null, null, true, true, true, null),
    COUNTERPART_LOW_VERSION(R.string.tip_counterpart_low_version, null, null, null, false, true, false, null),
    COUNTERPART_NOT_GRANTED_OBNONIX_MESSAGE(R.string.tip_counterpart_not_granted, null, null, null, false, true, false, null);

    val titleColorRes: Int get() = R.color.tip_title
    val subtitleColorRes: Int get() = R.color.tip_subtitle
    val iconRes: Int get() = R.drawable.ic_tip_info
}
