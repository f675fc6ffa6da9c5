/*
 * Defers a call on a fold-screen answer layout: the constructor stores the layout, a view and an
 * int, and run passes all three to FlingUpAnswerMethodFoldLayout.applyViewUpdate.
 */
package task;

import android.view.View;

import androidx.profileinstaller.ProfileInstaller;

import com.android.incallui.foldscreen.presentation.view.FlingUpAnswerMethodFoldLayout;

// Posted runnable; `mode` selects the delegate. The constructor always sets mode 1.
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object view;
    /**
     * Forwarded unchanged; this class puts no range on it.
     */
    public final int value;

    public DispatchRunnable(FlingUpAnswerMethodFoldLayout target, View view, int value) {
        this.mode = 1;
        this.target = target;
        this.view = view;
        this.value = value;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((ProfileInstaller.DiagnosticsCallback) target).onResultReceived(value, view);
                break;
            default:
                FlingUpAnswerMethodFoldLayout.applyViewUpdate((FlingUpAnswerMethodFoldLayout) target, (View) view, value);
                break;
        }
    }
}
