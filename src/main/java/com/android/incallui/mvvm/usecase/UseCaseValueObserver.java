/*
 * Routes each LiveData change to one of eight static handlers picked by the kind set at
 * construction, forwarding the stored target and the new value. Unlike the sibling observers, the
 * default branch also casts the value, so that branch expects an Integer.
 */
package com.android.incallui.mvvm.usecase;

import androidx.lifecycle.Observer;

import com.android.incallui.mvvm.utils.IgnoreEqualsLiveDataKt;
import com.android.incallui.mvvm.view.OplusActionButtonFragment;
import com.android.incallui.oplus.answerview.fragment.AnswerMethod;
import com.android.incallui.oplus.share.OplusSelectPhoneAccountDialog;

import kotlin.jvm.functions.Function1;

/**
 * kind selects the handler. Kinds 0–6 need an Function1 target, and any other kind needs a dialog
 * target.
 */
public final class UseCaseValueObserver implements Observer {
    public final int kind;
    public final Object target;

    public UseCaseValueObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Kinds 0–6 cast only the target and pass the value on as Object.
        switch (i) {
            case 0:
                VideoBackgroundUseCase.onBackgroundTypeChanged((Function1) obj2, obj);
                return;
            case 1:
                IgnoreEqualsLiveDataKt.onStatusChanged((Function1) obj2, obj);
                return;
            case 2:
                IgnoreEqualsLiveDataKt.onSettingChanged((Function1) obj2, obj);
                return;
            case 3:
                IgnoreEqualsLiveDataKt.onContentChanged((Function1) obj2, obj);
                return;
            case 4:
                IgnoreEqualsLiveDataKt.onSelectionChanged((Function1) obj2, obj);
                return;
            case 5:
                OplusActionButtonFragment.onButtonTextChanged((Function1) obj2, obj);
                return;
            case 6:
                AnswerMethod.onAnswerStateChanged((Function1) obj2, obj);
                return;
            default:
                // Both casts run before the handler call: a target that is not the dialog, or a
                // value that is not an Integer, throws ClassCastException; a null value passes the
                // cast as null.
                OplusSelectPhoneAccountDialog.onAccountIndexChanged((OplusSelectPhoneAccountDialog) obj2, (Integer) obj);
                return;
        }
    }
}
