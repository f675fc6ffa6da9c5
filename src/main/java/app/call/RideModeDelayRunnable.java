/*
 * Runs one of two deferred jobs chosen by type, carrying an int value. Type 0 refreshes scenes
 * straight away and starts the repeating refresh cycle, and any other type updates a ride-mode
 * answer view with the value.
 */
package app.call;

import android.view.View;

import app.util.CommonUtils;

import com.android.incallui.oplus.answerview.view.RideModeAnswerMethodLayout;

import java.util.Set;

public final class RideModeDelayRunnable implements Runnable {
    public final int type;
    public final int value;
    public final Object target;
    public final Object argument;

    public RideModeDelayRunnable(int value, int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        int value = this.value;
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                ContactInfo2 contactInfo2 = (ContactInfo2) target;
                Set set = (Set) argument;
                contactInfo2.updateScenes(set);
                // The first repeat waits the same value seconds as the later ones; value 30 gives
                // 30000 ms before RepeatingSetRunnable runs and then reposts itself every 30000
                // ms.
                CommonUtils.getMainHandler().postDelayed(new RepeatingSetRunnable(contactInfo2, set, value), ((long) value) * 1000);
                return;
            default:
                RideModeAnswerMethodLayout.updateAnswerView((RideModeAnswerMethodLayout) target, (View) argument, value);
                return;
        }
    }
}
