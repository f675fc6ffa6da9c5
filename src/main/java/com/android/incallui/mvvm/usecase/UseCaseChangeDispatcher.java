/*
 * A single LiveData Observer class that forwards each changed value, together with a stored
 * Function1 block, to one of seven static handlers chosen by kind. kind is fixed at construction,
 * so an instance routes every change to the same handler.
 */
package com.android.incallui.mvvm.usecase;

import androidx.lifecycle.Observer;

import com.android.incallui.mvvm.utils.IgnoreEqualsLiveDataKt;
import com.android.incallui.mvvm.utils.SingleNonNullLiveEvent;
import com.android.incallui.mvvm.view.OplusActionButtonFragment;

import kotlin.jvm.functions.Function1;

/**
 * The target is always a Function1, so no cast is needed. kind only chooses which handler gets it along
 * with the changed value.
 */
public final class UseCaseChangeDispatcher implements Observer {
    public final int kind;
    public final Function1 target;

    public UseCaseChangeDispatcher(int kind, Function1 block) {
        this.kind = kind;
        this.target = block;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        Function1 block = this.target;
        // Kinds 0–5 map to their named handlers; any other value, negative ones included, reaches
        // the button-enabled handler. The value is passed on uncast.
        switch (i) {
            case 0:
                VideoBackgroundUseCase.onVideoStateChanged(block, obj);
                return;
            case 1:
                IgnoreEqualsLiveDataKt.onPropertyChanged(block, obj);
                return;
            case 2:
                IgnoreEqualsLiveDataKt.onUiStateChanged(block, obj);
                return;
            case 3:
                IgnoreEqualsLiveDataKt.onEventReceived(block, obj);
                return;
            case 4:
                IgnoreEqualsLiveDataKt.onFlagChanged(block, obj);
                return;
            case 5:
                SingleNonNullLiveEvent.onEventChanged(block, obj);
                return;
            default:
                OplusActionButtonFragment.onButtonEnabledChanged(block, obj);
                return;
        }
    }
}
