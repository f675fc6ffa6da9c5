/*
 * A LiveData Observer that forwards each changed value, with its fixed Function1 block, to one
 * static handler chosen by kind: one of three ignore-equals helpers, the button-checked handler,
 * or the line-feed text handler.
 */
package com.android.incallui.mvvm.utils;

import androidx.lifecycle.Observer;

import com.android.incallui.mvvm.view.OplusActionButtonFragment;
import com.android.incallui.oplus.widgets.LineFeedTextView;

import kotlin.jvm.functions.Function1;

public final class UtilLiveDataObserver implements Observer {
    public final int kind;
    public final Function1 target;

    public UtilLiveDataObserver(int kind, Function1 block) {
        this.kind = kind;
        this.target = block;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        Function1 block = this.target;
        // Any kind outside 0–3 reaches the line-feed text handler, the same handler
        // UtilChangeObserver uses for its default branch.
        switch (i) {
            case 0:
                IgnoreEqualsLiveDataKt.onTargetChanged(block, obj);
                return;
            case 1:
                IgnoreEqualsLiveDataKt.onDistinctChanged(block, obj);
                return;
            case 2:
                IgnoreEqualsLiveDataKt.onResultChanged(block, obj);
                return;
            case 3:
                OplusActionButtonFragment.onButtonCheckedChanged(block, obj);
                return;
            default:
                LineFeedTextView.onLineFeedTextChanged(block, obj);
                return;
        }
    }
}
