/*
 * Runs one job chosen by the taskId given at construction, using the captured Context. The jobs
 * are writing the app profile, querying wear info, reporting a tracking event, settling a login
 * timeout, and handing the context to OpenIDHelper.
 */
package task;

import android.content.Context;
import android.util.Log;

import androidx.profileinstaller.ProfileInstaller;

import com.android.incallui.WearInfoQueryUtils;
import com.android.incallui.clean.data.datasource.DataSourceTask;
import com.platform.usercenter.tools.device.OpenIDHelper;

import app.account3.AccountStatusMonitor;
import app.fenlevia.util.LogUtils;
import app.fenlevia.util.ThreadUtils;
import track.firewall.ChattyEventTracker;

// Runs one of several background jobs selected by `taskId`.
public final class BackgroundTask implements Runnable {
    /**
     * Values 0 to 3 have their own cases; any other value runs the default branch.
     */
    public final int taskId;
    public final Context context;

    public BackgroundTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                // StartupTask case 0 runs this on its single-thread pool.
                // Writes on this thread with no diagnostics and without forcing a rewrite.
                ProfileInstaller.writeProfile(context);
                break;
            }
            case 1:
                WearInfoQueryUtils.queryWearInfo(context);
                break;
            case 2:
                // A null context skips the event, and a failure while tracking is logged and
                // swallowed, so run() still returns normally.
                if (context != null) {
                    try {
                        ChattyEventTracker.trackEvent(context, "13510001003", null);
                    } catch (Throwable e) {
                        Log.d("BeaconUserActionStatistics", "onCommon failed");
                    }
                }
                break;
            // Creates the shared AccountStatusMonitor on first use under a class lock, where the
            // second null check stops a thread that waited on the lock from replacing an instance
            // already built. It then reports mode 3 with -1, clears waitForCallback and queues a
            // DataSourceTask with the application context on the worker thread.
            case 3: {
                if (AccountStatusMonitor.instance == null) {
                    synchronized (AccountStatusMonitor.class) {
                        if (AccountStatusMonitor.instance == null) {
                            AccountStatusMonitor.instance = new AccountStatusMonitor();
                        }
                    }
                }
                AccountStatusMonitor monitor = AccountStatusMonitor.instance;
                if (monitor != null) {
                    monitor.notifyModeChanged(3, -1);
                }
                AccountStatusMonitor.waitForCallback = Boolean.FALSE;
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    ThreadUtils.getInstance().postToWorker(new DataSourceTask(applicationContext));
                }

                LogUtils.info("AccountAuthDemand", "startLogin timeout");
                break;
            }
            default:
                OpenIDHelper.a(context);
                break;
        }
    }
}
