/*
 * A LiveData Observer that pairs a fixed Function1 block with a kind. It forwards every changed
 * value, with the block, to one static handler: one of four ignore-equals helpers, a button-icon
 * handler, or the line-feed text handler.
 */
package com.android.incallui.mvvm.utils;

import androidx.lifecycle.Observer;

import com.android.incallui.mvvm.view.OplusActionButtonFragment;
import com.android.incallui.oplus.widgets.LineFeedTextView;

import kotlin.jvm.functions.Function1;

/**
 * kind picks which handler gets the Function1 block and the value. Any kind outside 0–4 goes to the
 * line-feed text handler.
 */
public final class UtilChangeObserver implements Observer {
    public final int kind;
    /**
     * Typed as Function1, so unlike the Object-target observers no branch here can fail on a
     * target cast.
     */
    public final Function1 target;

    public UtilChangeObserver(int kind, Function1 block) {
        this.kind = kind;
        this.target = block;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        Function1 block = this.target;
        // The value is forwarded as Object, and an instance calls the same handler on every
        // change.
        switch (i) {
            case 0:
                IgnoreEqualsLiveDataKt.onModeChanged(block, obj);
                return;
            case 1:
                IgnoreEqualsLiveDataKt.onDataChanged(block, obj);
                return;
            case 2:
                IgnoreEqualsLiveDataKt.onInfoChanged(block, obj);
                return;
            case 3:
                IgnoreEqualsLiveDataKt.onItemChanged(block, obj);
                return;
            case 4:
                OplusActionButtonFragment.onButtonIconChanged(block, obj);
                return;
            default:
                LineFeedTextView.onLineFeedTextChanged(block, obj);
                return;
        }
    }
}
