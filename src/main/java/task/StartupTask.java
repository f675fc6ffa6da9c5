/*
 * Runs one job chosen by taskId against the captured Context. The jobs are starting the profile
 * write on a fresh one-thread executor, pruning orphan media files at most weekly, syncing the
 * unread badge LiveData with the database, settling a login-check timeout, and clearing stored
 * auth data. Cases 1 and 2 catch and log any Throwable; cases 0, 3 and the default do not.
 */
package task;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.common.util.AcRequestHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.account3.AccountStatusMonitor;
import app.audio.BadgeManager;
import app.fenlevia.util.LogUtils;
import app.fenlevia.util.ObnoNixPrefs;
import app.fenlevia.util.ThreadUtils;
import app.db.DbUtils;
import app.photo.MediaFileHelper;
import com.android.incallui.fragmentmanager.FragmentStateRunnable;

// Runs one of several jobs selected by `taskId`.
public final class StartupTask implements Runnable {
    public final int taskId;
    public final Context context;

    public StartupTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                // With zero core threads and an unbounded queue, the pool still starts one thread
                // for the first task and lets it end as soon as it goes idle, since keep-alive is
                // zero; a new pool is made on every run.
                Executor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new BackgroundTask(context, 0));
                break;
            }
            case 1: {
                try {
                    long now = System.currentTimeMillis();
                    // A missing timestamp reads as 0; for example, lastClean 1,000 and now
                    // 700,000,000 give a gap above 604,800,000 ms and trigger a clean.
                    long lastClean = context.getSharedPreferences("network_less_sp", 0).getLong("last_clean_disused_files_timestamp", 0L);
                    // Clean at most once every 7 days
                    if (now - lastClean > 604800000L) {
                        boolean hasClean = MediaFileHelper.cleanOrphanFiles(context);
                        // The timestamp is stored whether or not anything was cleaned, which
                        // pushes the next attempt out a full week.
                        ObnoNixPrefs.INSTANCE.putLong(now, context, "last_clean_disused_files_timestamp");
                        LogUtils.debug("MediaFileHelper", "hasClean: " + hasClean + ", update timestamp: " + now);
                    } else {
                        LogUtils.debug("MediaFileHelper", "No need to clean.");
                    }
                } catch (Throwable exception) {
                    // Exceptions from the block are caught and only logged. None are rethrown
                    // from run().
                    LogUtils.error("MediaFileHelper", "cleanDeletedMessageMediaFiles: exception: " + exception);
                }
                break;
            }
            case 2: {
                try {
                    if (context != null) {
                        int unreadCount = DbUtils.getTotalUnreadMessagesCount(context);
                        MutableLiveData<Integer> badgeCountData = BadgeManager.badgeCountData;
                        Integer value = (Integer) badgeCountData.getValue();
                        boolean changed = false;
                        // A null LiveData value counts as changed, so the first count is posted
                        // even when it is 0; with 5 stored, a count of 5 posts nothing and a count
                        // of 7 posts 7.
                        if (value == null || value.intValue() != unreadCount) {
                            changed = true;
                        }

                        LogUtils.debug("BadgeUtils", "updateBadgeCount: unReadCount: " + unreadCount + ", unreadCount.value: " + badgeCountData.getValue() + ", changed: " + changed);
                        if (changed) {
                            // postValue hands the update to the main thread, so getValue may still
                            // return the old count right after this line.
                            badgeCountData.postValue(unreadCount);
                        }
                    }
                } catch (Throwable exception) {
                    LogUtils.error("BadgeUtils", "setBadgeCount: exception: " + exception);
                }
                break;
            }
            case 3: {
                // Same steps as BackgroundTask case 3, except that it queues a
                // FragmentStateRunnable and logs a checkUserLogin timeout.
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
                    ThreadUtils.getInstance().postToWorker(new FragmentStateRunnable(applicationContext));
                }
                LogUtils.info("AccountAuthDemand", "checkUserLogin timeout");
                break;
            }
            default: {
                AcRequestHelper.clearAuthData(context);
                break;
            }
        }
    }
}
