/*
 * Forwards a click on a top tip view to the onTipClick action held by a ConversationState. It
 * passes along the tip view's context and the clicked view. When no action is set, the click does
 * nothing.
 */
package app.audio;

import android.content.Context;
import android.view.View;

import app.conversation.ConversationState;

import com.coui.appcompat.tips.def.COUIDefaultTopTips;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class TipClickListener implements View.OnClickListener {
    public final ConversationState tip;
    public final COUIDefaultTopTips tipView;

    public TipClickListener(COUIDefaultTopTips cOUIDefaultTopTips, ConversationState conversationState) {
        this.tip = conversationState;
        this.tipView = cOUIDefaultTopTips;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConversationState conversationState = this.tip;
        COUIDefaultTopTips cOUIDefaultTopTips = this.tipView;
        Function2<Context, View, Unit> clickAction = conversationState.onTipClick;
        if (clickAction != null) {
            Context context = cOUIDefaultTopTips.getContext();
            // The Kotlin Intrinsics checks throw a NullPointerException if the context or the
            // clicked view is null, before the action is invoked.
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Intrinsics.checkNotNull(view);
            clickAction.invoke(context, view);
        }
    }
}
