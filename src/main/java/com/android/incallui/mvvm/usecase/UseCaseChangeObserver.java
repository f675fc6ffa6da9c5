/*
 * Routes each LiveData change to one static handler picked by the kind fixed at construction,
 * passing the stored target and the new value. The handlers span the video background use case,
 * the ignore-equals LiveData helpers, the action-button fragment and LocalObservableField.
 */
package com.android.incallui.mvvm.usecase;

import androidx.lifecycle.Observer;

import com.android.incallui.clean.domain.interactor.LocalObservableField;
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveDataKt;
import com.android.incallui.mvvm.view.OplusActionButtonFragment;

import kotlin.jvm.functions.Function1;

/**
 * kind picks the handler and the target type it needs: Function1 for kinds 0–7, LocalObservableField for
 * any other kind. A mismatched pair throws ClassCastException on the first change.
 */
public final class UseCaseChangeObserver implements Observer {
    public final int kind;
    /**
     * Held as Object because the default branch needs a LocalObservableField rather than a
     * Function1.
     */
    public final Object target;

    public UseCaseChangeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Only the target is cast; the value obj is forwarded as Object in every branch, so no
        // check on its type happens here.
        switch (i) {
            case 0:
                VideoBackgroundUseCase.onBackgroundChanged((Function1) obj2, obj);
                return;
            case 1:
                IgnoreEqualsLiveDataKt.onStateChanged((Function1) obj2, obj);
                return;
            case 2:
                IgnoreEqualsLiveDataKt.onIgnoreEqualsChanged((Function1) obj2, obj);
                return;
            case 3:
                IgnoreEqualsLiveDataKt.onNonNullChanged((Function1) obj2, obj);
                return;
            case 4:
                IgnoreEqualsLiveDataKt.onSourceChanged((Function1) obj2, obj);
                return;
            case 5:
                IgnoreEqualsLiveDataKt.onValueUpdated((Function1) obj2, obj);
                return;
            case 6:
                OplusActionButtonFragment.onButtonStateChanged((Function1) obj2, obj);
                return;
            case 7:
                OplusActionButtonFragment.onButtonVisibilityChanged((Function1) obj2, obj);
                return;
            default:
                // Reached for any kind above 7 or below 0; the field itself receives the new
                // value.
                LocalObservableField.onSourceValueChanged((LocalObservableField) obj2, obj);
                return;
        }
    }
}
