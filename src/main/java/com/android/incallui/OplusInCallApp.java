/*
 * Keeps the host Application in a static field so static helpers can reach a context, and builds
 * the in-call core once on create. init wires the CallList to the presenter and to a listener that
 * pushes the primary and secondary calls into their repositories. It then starts the call, audio
 * and UI use cases and the floating window. A default-display window context is cached, and a
 * configuration change drops it.
 */
package com.android.incallui;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

import com.android.incallui.clean.data.datasource.PrimaryCallRepository;
import com.android.incallui.clean.data.datasource.SecondaryCallRepository;
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository;
import com.android.incallui.mvvm.usecase.SecondaryCallInfoUseCase;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.controller.FloatingWindowViewController;

/**
 * The in-call module's application object, run inside the host application: it is built with the
 * host application, gets the host's base context and is created by the host.
 */
public class OplusInCallApp extends Application {
    private static Application sApplication;
    private static Context sDefaultDisplayUiContext;

    public OplusInCallApp(Application application) {
        // Static, so getAppContext returns the same host application whichever instance set it,
        // and null before any instance is built.
        sApplication = application;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The default-display context follows the new configuration on its next use.
        sDefaultDisplayUiContext = null;
        // The same refresh that init runs at start-up, repeated for each new configuration.
        ResponsiveConfigRepository.onConfigurationChanged();
    }

    /**
     * Sets up the in-call core: the display metrics, the presenter that follows the call list, the
     * primary and secondary call repositories fed from it, the repositories of the call screens
     * and the incoming-call floating window.
     */
    public void init() {
        CallList callList = CallList.getInstance();
        // Runs first, so the responsive configuration matches the current display before the
        // presenter and use cases are set up.
        ResponsiveConfigRepository.onConfigurationChanged();
        InCallPresenter.getInstance().setUp(sApplication, callList);
        callList.addListener(list -> {
            Call primary = list.getFirstCall();
            Call background = list.getBackgroundCall();
            // When the first call and the background call are the same object, the secondary
            // repositories get null, so one call is never shown as both primary and secondary.
            Call secondary = background != primary ? background : null;
            PrimaryCallRepository.INSTANCE.updateCallInfo(primary);
            SecondaryCallRepository.INSTANCE.updateCallInfo(secondary);
            SecondaryCallInfoUseCase.INSTANCE.updateSecondaryCallInfo(secondary);
        });
        CommonUseCaseProvider useCases = CommonUseCaseProvider.INSTANCE;
        useCases.getCallUseCases().getSetUp().invoke();
        useCases.getAudioUseCases().getSetUp().invoke();
        useCases.getUiUseCases().getSetUp().invoke();
        // Built with the default-display window context; this is where that context is first
        // created during start-up.
        new FloatingWindowViewController(getDefaultDisplayUiContext()).setUp();
    }

    public static Context getAppContext() {
        return sApplication;
    }

    /** A window context on the default display, for views and resources shown there. */
    public static Context getDefaultDisplayUiContext() {
        // Made lazily and reused until onConfigurationChanged clears it. It needs sApplication, so
        // the constructor must have run first.
        if (sDefaultDisplayUiContext == null) {
            DisplayManager displayManager = sApplication.getSystemService(DisplayManager.class);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            // An overlay-type window context bound to the default display, so its resources use
            // that display's configuration and metrics.
            sDefaultDisplayUiContext = sApplication.createDisplayContext(display)
                    .createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, null);
        }
        return sDefaultDisplayUiContext;
    }
}
