/*
 * Runs one of two deferred jobs chosen by type, carrying an int value alongside target and
 * argument. Type 0 hands scene refreshing to a background task that then starts a repeating cycle,
 * and any other type updates a fling-up answer view with the value.
 */
package app.call;

import android.view.View;

import app.util.CommonUtils;

import com.android.incallui.oplus.answerview.view.FlingUpAnswerMethodLayout;

import java.util.Set;

public final class FlingUpDelayRunnable implements Runnable {
    public final int type;
    public final int value;
    public final Object target;
    public final Object argument;

    /**
     * The value comes first and the type second, the reverse of the type-first MultiTaskRunnable
     * constructor.
     */
    public FlingUpDelayRunnable(int value, int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        int type = this.type;
        int value = this.value;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                ContactInfo2 contactInfo2 = (ContactInfo2) target;
                Set set = (Set) argument;
                contactInfo2.getClass();
                // The value is passed on as the repeat period in seconds; for example 10 makes
                // RideModeDelayRunnable refresh now and then every 10000 ms.
                CommonUtils.submitTask(new RideModeDelayRunnable(value, 0, contactInfo2, set));
                return;
            default:
                FlingUpAnswerMethodLayout.updateAnswerView((FlingUpAnswerMethodLayout) target, (View) argument, value);
                return;
        }
    }
}
