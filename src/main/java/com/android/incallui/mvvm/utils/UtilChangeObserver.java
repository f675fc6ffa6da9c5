package com.android.incallui.mvvm.utils;

import androidx.lifecycle.Observer;

import com.android.incallui.mvvm.view.OplusActionButtonFragment;
import com.android.incallui.oplus.widgets.LineFeedTextView;

import wb.l_2;

/**
 * kind picks which handler gets the l_2 block and the value. Any kind outside 0–4 goes to the
 * line-feed text handler.
 */
public final class UtilChangeObserver implements Observer {
    public final int kind;
    public final l_2 target;

    public UtilChangeObserver(int i, l_2 block) {
        this.kind = i;
        this.target = block;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        l_2 block = this.target;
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
