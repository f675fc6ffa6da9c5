/*
 * Application entry point that records the process-wide Application and Context, picks and
 * initializes an account implementation, and schedules startup work. Caches are initialized in
 * onCreate, a maintenance task is posted to the background work handler with a 50 ms delay, an
 * idle handler defers more loading until the main queue is idle, and config init runs on an IO
 * coroutine. The launch-time language is stored so onConfigurationChanged can detect a language
 * change and rebuild the desktop shortcut on a background coroutine. createThemedContext wraps
 * appContext with the app theme plus COUI overlays.
 */
package app.conversation2;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.coui.appcompat.theme.COUIThemeOverlay;
import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.MaintenanceRunnable;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.utils.RUSConfigUpdateHelper;
import com.oplus.fenlevia.utils.RUSConfigInitCoroutine;

import accountauth.AccountAuth;
import accountauth.AccountAuthProvider;
import accountauth.DsfAccountAuth;
import app.account3.AccountStatusMonitor;
import app.account.AccountSupport;
import app.audio.BackgroundWorkHandler;
import app.audio.BadgeManager;
import app.fenlevia.util.LogUtils;
import app.desktopicon.ActivityTracker;
import app.desktopicon.DesktopIconManager;
import app.desktopicon.UpdateIconCoroutine;
import app.devicecache.ParticipantsCache;
import app.devicecache.SendersCache;
import androidx.core.content.pm.ShortcutInfoCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.Unit;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 「beaconLinker」 App 入口
 */
public class FenleViaApp extends Application {
    public static final AtomicReference<Application>
        instance = new AtomicReference<>(null);
    public static Context appContext;

    public String language = "";
    public final DesktopIconManager desktopIconManager = new DesktopIconManager();

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug("BL_FenleViaApp", "on Create()");
        // compareAndSet stores this only when no Application is stored yet; if one is already
        // present the loop breaks at once and keeps the earlier one.
        while (!instance.compareAndSet(null, this)) {
            if (instance.get() != null) {
                break;
            }
        }
        // appContext is assigned only once, so a value set earlier in the process is kept.
        if (appContext == null) {
            appContext = this.getApplicationContext();
        }

        //根据是否支持 DSF 选择账号实现并初始化
        Context context = appContext;
        Boolean dsfSupported = AccountSupport.isNdsfVersionSupported(context);
        LogUtils.debug("DemandFactory", "dsfSupported " + dsfSupported);
        AccountAuth accountAuth;
        // A null answer counts as unsupported and falls back to AccountAuthProvider.
        if (Boolean.TRUE.equals(dsfSupported)) {
            accountAuth = new DsfAccountAuth();
        } else {
            accountAuth = new AccountAuthProvider();
        }
        AccountStatusMonitor.callback = accountAuth;
        accountAuth.initAccount(context);
        LogUtils.debug("BL_FenleViaApp", "done initAcAccount()");

        // onCreate runs on the main thread, so this queue is the main one and InitIdleHandler's
        // work waits until the main thread first goes idle.
        Looper.myQueue().addIdleHandler(new InitIdleHandler());

        BadgeManager.updateBadge(this);

        //数据相关初始化
        if (appContext != null) {
            LogUtils.debug("BL_FenleViaApp", "init caches.");
            SendersCache sendersStore = SendersCache.INSTANCE;
            SendersCache.init(appContext, null);
            ParticipantsCache participantsStore = ParticipantsCache.INSTANCE;
            ParticipantsCache.init(appContext);
            //交给后台工作线程延迟 50ms 执行
            MaintenanceRunnable maintenanceRunnable = new MaintenanceRunnable(1);
            // Each post takes the next lower id from the shared counter and stores the runnable in
            // pendingWork under that id before the empty message with the same id is sent.
            int messageId = BackgroundWorkHandler.nextMessageId - 1;
            BackgroundWorkHandler.nextMessageId = messageId;
            if (BackgroundWorkHandler.handler == null) {
                BackgroundWorkHandler.init();
            }
            // If init could not create the handler, the failure is logged and the maintenance task
            // is not posted.
            if (BackgroundWorkHandler.handler == null) {
                LogUtils.error("BackgroundWorkHandler", "Can't construct work handler!");
            }
            Handler handler = BackgroundWorkHandler.handler;
            if (handler != null) {
                BackgroundWorkHandler.pendingWork.put(messageId, maintenanceRunnable);
                handler.sendEmptyMessageDelayed(messageId, 50L);
            }
        }

        registerActivityLifecycleCallbacks(new ActivityTracker());

        // Reading INSTANCE initializes RUSConfigUpdateHelper before RUSConfigInitCoroutine runs.
        RUSConfigUpdateHelper rusConfig = RUSConfigUpdateHelper.INSTANCE;
        // Config init runs on an IO dispatcher thread so onCreate does not wait for it.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            RUSConfigInitCoroutine.INSTANCE.start();
            return Unit.INSTANCE;
        });

        //获取临时语言（标识）
        language = getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * 监听系统语言变化
     * 语言变化后更新桌面图标
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.debug("BL_FenleViaApp", "onConfigurationChanged");
        // Only a change of language code triggers work; other configuration changes return after
        // logging.
        if (newConfig != null && !TextUtils.equals(newConfig.locale.getLanguage(), language)) {
            language = newConfig.locale.getLanguage();
            // The shortcut is rebuilt only if it was already added; buildShortcutInfo runs on the
            // calling thread and only the update moves to the Default dispatcher.
            if (DesktopIconManager.isDesktopIconAdded(appContext)) {
                Context context = appContext;
                if (context != null) {
                    ShortcutInfoCompat shortcutInfo = DesktopIconManager.buildShortcutInfo(context, true);
                    UpdateIconCoroutine updateIcon = new UpdateIconCoroutine(context, shortcutInfo);
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                        updateIcon.update();
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }

    public static ContextThemeWrapper createThemedContext() {
        // Each call returns a new wrapper built on appContext, which onCreate sets.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(appContext, R.style.AppCustomTheme);
        new COUIThemeOverlay().applyThemeOverlays(contextThemeWrapper);
        return contextThemeWrapper;
    }
}
