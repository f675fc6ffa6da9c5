/*
 * Carries an action code and a target so one Runnable type can be posted for many small window,
 * view, account and cache tasks. Both fields are set once in the constructor; run switches on the
 * code, casts the target to the type that case needs, and makes one call or runs a short block.
 * Several cases act through static fields of other classes: the shared toast in y_2, the
 * SendersCache flags and the AccountStatusMonitor singleton. Running those cases changes state
 * that other code reads.
 */
package androidx.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.window.layout.WindowLayoutInfo;

import com.android.incallui.fragmentmanager.FragmentStateRunnable;
import com.android.incallui.oplus.answerview.view.SwipeAnswerImageView;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.controller.FloatingWindowViewController;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowView;
import com.coui.appcompat.card.BaseCardInstructionAdapter;
import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.oplus.fenlevia.R;

import app.account3.AccountStatusMonitor;
import app.conversation.ContactInfo2;
import app.devicecache.ContactsMonitor;
import app.devicecache.SendersCache;
import ui.UiController;
import app.fenlevia.util.LogUtils;
import app.fenlevia.util.ThreadUtils;

import java.util.Collections;

/**
 * Runs one action chosen by a_4, with b cast per case. Types 0 to 2, 9 and 10, and anything above
 * 13, reach default and need a UiController target.
 */
public final class k_2 implements Runnable {
    public final int a_4;
    /**
     * The runtime type it needs depends on a_4, and a mismatch only throws ClassCastException when
     * run is called, not at construction.
     */
    public final Object b;

    public k_2(int type, Object target) {
        a_4 = type;
        b = target;
    }

    @Override
    public final void run() {
        switch (a_4) {
            case 3:
                {
                    Consumer callback = (Consumer) this.b;
                    // Hands the consumer a layout info with an empty feature list, so no folds or
                    // hinges are reported.
                    callback.accept(new WindowLayoutInfo(Collections.emptyList()));
                    return;
                }
            case 4:
                SwipeAnswerImageView.resetSwipeAnimation((SwipeAnswerImageView) this.b);
                return;
            case 5:
                FloatingWindowViewController.updateWindowVisibility((FloatingWindowViewController) this.b);
                return;
            case 6:
                FloatingWindowView.refreshLayout((FloatingWindowView) this.b);
                return;
            case 7:
                BaseCardInstructionAdapter.BaseHolder.a((BaseCardInstructionAdapter.BaseHolder) this.b);
                return;
            case 8:
                FeedbackActivity.b((FeedbackActivity) this.b);
                return;
            case 11:
                {
                    ContactsMonitor contactsMonitor = (ContactsMonitor) this.b;
                    int code = ContactsMonitor.Constants.code;
                    ContactInfo2 unknownSender = SendersCache.unknownSender;
                    ContactsMonitor.Constants.NlDevicesUpdater updater = new ContactsMonitor.Constants.NlDevicesUpdater(contactsMonitor);
                    Context appContext = SendersCache.appContext;
                    // Without a stored app context the whole refresh is skipped. Otherwise
                    // initialized is cleared and forceRefresh set before init is called, so init
                    // runs with those flags and with an updater that wraps this monitor.
                    if (appContext != null) {
                        SendersCache.initialized = false;
                        SendersCache.forceRefresh = true;
                        SendersCache.init(appContext, updater);
                    }
                    return;
                }
            case 12:
                {
                    Context activity = (FragmentActivity) this.b;
                    Context applicationContext = activity.getApplicationContext();
                    String string = activity.getApplicationContext().getString(R.string.all_read_v2);
                    // Cancels any toast left in the shared static before showing the new one, so
                    // repeated runs replace the message instead of queueing several; the new toast
                    // is stored back for the next run to cancel.
                    Toast toast = androidx.transition.y_2.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast makeText = Toast.makeText(applicationContext.getApplicationContext(), string, 0);
                    androidx.transition.y_2.toast = makeText;
                    makeText.show();
                    return;
                }
            case 13:
                // This case uses the target as a Context rather than as a view or controller.
                a();
                return;
            default:
                {
                    UiController controller = (UiController) this.b;
                    controller.refresh();
                    return;
                }
        }
    }

    // Gives up waiting for the login callback and resets the auth state.
    private final void a() {
        Context context = (Context) this.b;
        // Double-checked creation: the unlocked check skips the lock once the singleton exists,
        // and the second check under the class lock stops two threads from both creating one.
        if (AccountStatusMonitor.instance == null) {
            synchronized (AccountStatusMonitor.class) {
                if (AccountStatusMonitor.instance == null) {
                    AccountStatusMonitor.instance = new AccountStatusMonitor();
                }
            }
        }
        AccountStatusMonitor accountStatusMonitor = AccountStatusMonitor.instance;
        if (accountStatusMonitor != null) {
            accountStatusMonitor.notifyModeChanged(3, -1);
        }
        // Reset to FALSE only after the monitor has been notified.
        AccountStatusMonitor.waitForCallback = Boolean.FALSE;
        Context applicationContext = context.getApplicationContext();
        // Posts the follow-up work to a worker thread with the application context; if that
        // context is null the post is skipped, but the timeout is still logged.
        if (applicationContext != null) {
            ThreadUtils.getInstance().postToWorker(new FragmentStateRunnable(applicationContext));
        }
        LogUtils.debug("DsfAuthDemand", "startLogin timeout");
    }
}
