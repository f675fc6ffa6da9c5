package com.android.incallui;

/**
 * Type 0 runs the call's callback task, and any other value runs the presenter task, so the target
 * must match.
 */
public final class PresenterDispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public PresenterDispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                Call.runCallbackTask((Call) obj);
                return;
            default:
                OplusInCallPresenter.runPresenterTask((OplusInCallPresenter) obj);
                return;
        }
    }
}
