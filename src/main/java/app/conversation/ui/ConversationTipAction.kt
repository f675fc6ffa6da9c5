/*
 * Renders an optional conversation state into the toolbar's top tips card and locks or unlocks the
 * input panel header to match. A null state hides the card and restores touch. A non-null state
 * shows the card, builds a styled title with an optional subtitle line, sets the icon and optional
 * buttons, and sets text sizes when the content is the default COUI tips layout. Both paths then
 * sync the fragment's isTopTipsVisible flag through a posted runnable and pass the same state to
 * updateDialAndBatteryMenuVisibility.
 */
package app.conversation.ui

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.audio.TipClickListener
import app.fenlevia.util.LogUtils
import app.conversation.ConversationState
import com.coui.appcompat.contextutil.COUIContextUtil
import com.coui.appcompat.tips.def.COUIDefaultTopTipsView
import com.oplus.fenlevia.R

/**
 * Action triggered when conversation tip changes.
 */
class ConversationTipAction(private val outer: MessageListFragment) : (ConversationState?) -> Unit {
    override fun invoke(redTipModel: ConversationState?) {
        val topTipsView = outer.binding.toolbarBinding.topTips
        val inputPanelController = outer.inputPanelController

        if (redTipModel == null) {
            topTipsView.visibility = View.GONE
            // Touch is re-enabled so the header does not stay locked from an earlier state that
            // disabled input.
            inputPanelController?.binding?.headerBinding?.root?.disableTouchEvent = false
        } else {
            val context = outer.context
            LogUtils.debug(
                "MessageListFragment",
                "NL2.0 current conversationTip: ${context?.getString(redTipModel.titleRes)}"
            )
            topTipsView.visibility = View.VISIBLE
            if (redTipModel.inputEnabled) {
                inputPanelController?.binding?.headerBinding?.root?.disableTouchEvent = false
            } else {
                // showPanel is called with false before the header stops taking touch events.
                inputPanelController?.showPanel(false)
                inputPanelController?.binding?.headerBinding?.root?.disableTouchEvent = true
            }
            // The bar color is read from the couiColorBar theme attribute through the tips view's
            // own context.
            topTipsView.setCardBackgroundColor(
                ColorStateList.valueOf(
                    COUIContextUtil.getAttrColor(topTipsView.context, R.attr.couiColorBar)
                )
            )
            topTipsView.setTipsText(
                SpannableStringBuilder().apply {
                    val titleStr = topTipsView.context.getString(redTipModel.titleRes)
                    val titleColor = topTipsView.context.getColor(redTipModel.titleColorRes)
                    // The title color span covers the whole title, from 0 to its length.
                    append(
                        titleStr,
                        ForegroundColorSpan(titleColor),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // The subtitle follows a newline, and start and end mark only its text. For
                    // example, a 5-character title puts start at 6 and end at 6 plus the subtitle
                    // length, so only the subtitle gets the 12dip size and its color.
                    redTipModel.subtitleRes?.let { subtitle ->
                        this.append('\n')
                        val start = this.length
                        this.append(topTipsView.context.getString(subtitle.toInt()))
                        val end = this.length
                        val subTitleColor = topTipsView.context.getColor(redTipModel.subtitleColorRes)
                        this.setSpan(
                            AbsoluteSizeSpan(12, true),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        this.setSpan(
                            ForegroundColorSpan(subTitleColor),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            )
            topTipsView.setStartIcon(
                ContextCompat.getDrawable(
                    topTipsView.context,
                    redTipModel.iconRes
                )
            )
            // Each button gets its text and a TipClickListener built from the same view and state.
            // When the resource is absent, the text and listener are both set to null, which
            // clears a button left by an earlier state.
            redTipModel.positiveButtonRes?.let { positiveBtnResId ->
                topTipsView.setPositiveButton(topTipsView.context.getString(positiveBtnResId))
                topTipsView.setPositiveButtonListener(TipClickListener(topTipsView, redTipModel))
            } ?: run {
                topTipsView.setPositiveButton(null)
                topTipsView.setPositiveButtonListener(null)
            }
            redTipModel.negativeButtonRes?.let { negativeBtnResId ->
                topTipsView.setNegativeButton(topTipsView.context.getString(negativeBtnResId))
                topTipsView.setNegativeButtonListener(TipClickListener(topTipsView, redTipModel))
            } ?: run {
                topTipsView.setNegativeButton(null)
                topTipsView.setNegativeButtonListener(null)
            }
            // Text sizes are set to 14dip only when the content is a COUIDefaultTopTipsView. A
            // failure is caught and logged, so the rest of the tip stays in place.
            val view = topTipsView.contentView as? COUIDefaultTopTipsView
            if (view != null) {
                kotlin.runCatching {
                    view.title?.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        14f
                    )
                    view.action?.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        14f
                    )
                    view.ignore?.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        14f
                    )
                }.onFailure { throwable ->
                    LogUtils.error(
                        "ConversationTipUIHelper",
                        "set text size failed: $throwable"
                    )
                }
            }
        }
        
        // A runnable is posted only when the flag differs from the card's visibility, and the flag
        // changes when the view's queue runs it, not right away.
        if (outer.isTopTipsVisible != (topTipsView.visibility == View.VISIBLE)) {
            outer.binding.toolbarBinding.topTips.post(
                TipsVisibleRunnable(outer, topTipsView.visibility == View.VISIBLE)
            )
        }

        // This runs for both a null and a non-null state.
        outer.updateDialAndBatteryMenuVisibility(redTipModel)
    }
}

/** Records on the fragment whether the top tips show. */
private class TipsVisibleRunnable(private val outer: MessageListFragment, private val visible: Boolean) : Runnable {
    override fun run() {
        outer.isTopTipsVisible = visible
    }
}
