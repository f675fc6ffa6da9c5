package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

import androidx.appcompat.widget.y0_2;
import androidx.emoji2.text.g_2;
import androidx.window.layout.WindowLayoutInfo;

import com.android.incallui.fragmentmanager.FragmentStateRunnable;
import com.android.incallui.oplus.answerview.view.SwipeAnswerImageView;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.controller.FloatingWindowViewController;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowView;
import com.coui.appcompat.card.BaseCardInstructionAdapter;
import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.oplus.fenlevia.R;

import app.account3.AccountStatusMonitor;
import conversation.ContactInfo2;
import app.devicecache.ContactsMonitor;
import app.devicecache.SendersCache;
import ui.UiController;
import app.fenlevia.util.LogUtils;
import app.fenlevia.util.ThreadUtils;

import java.nio.MappedByteBuffer;

/**
 * Runs one action chosen by a_4, with b cast per case. Types 9 and 10, and anything above 13,
 * reach default and need a UiController target.
 */
public final class k_2 implements Runnable {
    public final int a_4;
    public final Object b;

    public k_2(int type, Object target) {
        a_4 = type;
        b = target;
    }

    @Override
    public final void run() {
        switch (a_4) {
            case 0:
                {
                    j_2.j_3 pending = (j_2.j_3) this.b;
                    // Cleared after running so a repeat does nothing. If the runnable throws, it
                    // stays set.
                    Runnable runnable = pending.b;
                    if (runnable != null) {
                        runnable.run();
                        pending.b = null;
                    }
                    return;
                }
            case 1:
                ((y0_2) this.b).a();
                throw null;
            case 2:
                {
                    g_2.b_2 loader = (g_2.b_2) this.b;
                    synchronized (loader.d) {
                        // With no load callback registered, no fonts are fetched.
                        if (loader.h == null) {
                            return;
                        }
                    }
                    try {
                        h0.m_2 font = loader.d();
                        int resultCode = font.e;
                        if (resultCode == 2) {
                            synchronized (loader.d) {}
                        }
                        // Any non-zero result fails the load. The catch below reports it to the
                        // callback.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        androidx.emoji2.text.h_2 metadataRepo;
                        try {
                            // Each section opened here is closed in a finally, so nesting stays
                            // balanced on failure.
                            g0.h_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            g_2.a_2 fontProvider = loader.c;
                            Context context = loader.a;
                            fontProvider.getClass();
                            Typeface typeface = d0.e_2.a(context, new h0.m_2[]{font}, 0);
                            MappedByteBuffer buffer = d0.h_2.a(loader.a, font.a);
                            // A missing buffer or typeface is reported as a load failure.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                g0.h_2.a("EmojiCompat.MetadataRepo.create");
                                metadataRepo = new androidx.emoji2.text.h_2(typeface, o0.g_2.a(buffer));
                            } finally {
                                g0.h_2.b();
                            }
                        } finally {
                            g0.h_2.b();
                        }
                        synchronized (loader.d) {
                            // The callback is read again under d. If it was cleared during the
                            // load, the result is dropped.
                            androidx.emoji2.text.d_2.h_2 loadCallback = loader.h;
                            if (loadCallback != null) {
                                loadCallback.b(metadataRepo);
                            }
                        }
                        loader.b();
                    } catch (Throwable th) {
                        synchronized (loader.d) {
                            androidx.emoji2.text.d_2.h_2 loadCallback = loader.h;
                            if (loadCallback != null) {
                                loadCallback.a(th);
                            }
                        }
                        // Runs after both success and failure.
                        loader.b();
                    }
                    return;
                }
            case 3:
                {
                    j0.a_2 callback = (j0.a_2) this.b;
                    callback.accept(new WindowLayoutInfo(lb.r_2.a));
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
                    // Until appContext is set, nothing refreshes. The flags are reset first so
                    // init reloads rather than returning early.
                    if (appContext != null) {
                        SendersCache.initialized = false;
                        SendersCache.forceRefresh = true;
                        SendersCache.init(appContext, updater);
                    }
                    return;
                }
            case 12:
                {
                    Context activity = (androidx.fragment.app.n_2) this.b;
                    Context applicationContext = activity.getApplicationContext();
                    String string = activity.getApplicationContext().getString(R.string.all_read_v2);
                    // The previous toast is cancelled so only one shows. The newest is kept for
                    // the next run to cancel.
                    Toast toast = androidx.transition.y_2.o;
                    if (toast != null) {
                        toast.cancel();
                    }
                    // Duration 0 is LENGTH_SHORT.
                    Toast makeText = Toast.makeText(applicationContext.getApplicationContext(), string, 0);
                    androidx.transition.y_2.o = makeText;
                    makeText.show();
                    return;
                }
            case 13:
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
        // Lazily creates the shared instance, checking again under the class lock so concurrent
        // callers create only one.
        if (AccountStatusMonitor.instance == null) {
            synchronized (AccountStatusMonitor.class) {
                if (AccountStatusMonitor.instance == null) {
                    AccountStatusMonitor.instance = new AccountStatusMonitor();
                }
                kb.u_2 unit = kb.u_2.a;
            }
        }
        AccountStatusMonitor accountStatusMonitor = AccountStatusMonitor.instance;
        if (accountStatusMonitor != null) {
            accountStatusMonitor.notifyModeChanged(3, -1);
        }
        // Cleared even when no instance is available.
        AccountStatusMonitor.waitForCallback = Boolean.FALSE;
        Context applicationContext = context.getApplicationContext();
        // Follow-up work is posted only when an application context exists.
        if (applicationContext != null) {
            ThreadUtils.getInstance().postToWorker(new FragmentStateRunnable(applicationContext));
        }
        LogUtils.debug("DsfAuthDemand", "startLogin timeout");
    }
}
