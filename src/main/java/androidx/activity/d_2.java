package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.util.SparseArray;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.android.incallui.clean.data.datasource.CallAudioRepository;
import com.android.incallui.fragmentmanager.InCallFragmentManagerImpl;
import com.android.incallui.oplus.answerview.view.SwipeAnswerImageView;
import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.CallStateRepository;
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserActionAdapter;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.controller.FloatingWindowViewController;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBottomGravityGestureDetector;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowView;
import com.coui.appcompat.reddot.COUIRedDotFrameLayout;
import com.coui.appcompat.tablayout.COUITabView;

import app.sdk.g_2;

import java.lang.ref.WeakReference;

import app.obnonix.ObnoNixData;
import app.fenlevia.util.LogUtils;
import video.SurfaceController;

/**
 * Runs one of several unrelated actions chosen by a; b is the target, cast to the type that case
 * expects. A target of the wrong type fails with ClassCastException. Any a outside 0 to 15 is
 * handled as a SurfaceController.
 */
public final class d_2 implements Runnable {
    public final int a;
    public final Object b;

    public d_2(int type, Object target) {
        a = type;
        b = target;
    }

    @Override
    public final void run() {
        int type = a;
        // Stays null unless the delegate loop below finds a live delegate with a context.
        Object localeService = null;
        Object target = b;
        switch (type) {
            case 0:
                ((j_2) target).invalidateMenu();
                return;
            case 1:
                l_2.a((l_2) target);
                return;
            case 2:
                {
                    Context context = (Context) target;
                    // Below API 33 nothing is synced, but the flag at the end is still set.
                    if (Build.VERSION.SDK_INT >= 33) {
                        androidx.appcompat.app.v_2.a_2 executor = androidx.appcompat.app.j_2.a;
                        ComponentName componentName = new ComponentName(context,
                                "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        // The stored app locales are handed to the framework only once; the enabled
                        // component state records that this has been done.
                        if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                            g0.e_2 locales;
                            // Delegates are held weakly, so collected ones are skipped. The locale
                            // service comes from the first remaining delegate that has a context.
                            if (g0.a_2.a()) {
                                o.b_2<WeakReference<androidx.appcompat.app.j_2>> delegates = androidx.appcompat.app.j_2.j;
                                o.c_2 iterator = delegates.new a_2();
                                while (iterator.hasNext()) {
                                    androidx.appcompat.app.j_2 delegate = (androidx.appcompat.app.j_2) ((WeakReference) iterator.next())
                                            .get();
                                    if (delegate == null) {
                                        continue;
                                    }
                                    Context delegateContext = delegate.d();
                                    if (delegateContext != null) {
                                        localeService = delegateContext.getSystemService("locale");
                                        break;
                                    }
                                }
                                // With no usable delegate context, the app locales count as empty.
                                if (localeService != null) {
                                    LocaleList list = androidx.appcompat.app.j_2.b_2.a(localeService);
                                    locales = new g0.e_2(new g_2(list));
                                } else {
                                    locales = g0.e_2.b;
                                }
                            } else {
                                // A null cached value is treated as empty.
                                locales = androidx.appcompat.app.j_2.f_4;
                                if (locales == null) {
                                    locales = g0.e_2.b;
                                }
                            }
                            // Stored locales are written to the framework only when it reports no
                            // app locales, so a list already set there is never overwritten.
                            if (locales.a.isEmpty()) {
                                String storedLocales = androidx.appcompat.app.v_2.b(context);
                                Object systemService = context.getSystemService("locale");
                                if (systemService != null) {
                                    androidx.appcompat.app.j_2.b_2.b(systemService, androidx.appcompat.app.j_2.a_2.a(storedLocales));
                                }
                            }
                            // Marks the holder component enabled (state 1) with DONT_KILL_APP
                            // (flag 1), so later runs skip the sync and the process keeps running.
                            context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                        }
                    }
                    // Set on every path, including below API 33 and when the sync was already
                    // done.
                    androidx.appcompat.app.j_2.i = true;
                    return;
                }
            case 3:
                ((Toolbar) target).invalidateMenu();
                return;
            case 4:
                ((androidx.emoji2.text.g_2.b_2) target).c();
                return;
            case 5:
                COUIRecyclerView.a((COUIRecyclerView) target);
                return;
            case 6:
                CallAudioRepository.updateAudioState((CallAudioRepository) target);
                return;
            case 7:
                InCallFragmentManagerImpl.updateFragments((InCallFragmentManagerImpl) target);
                return;
            case 8:
                SwipeAnswerImageView.playSwipeAnimation((SwipeAnswerImageView) target);
                return;
            case 9:
                CallStateRepository.refreshCallState((CallStateRepository) target);
                return;
            case 10:
                FloatingWindowViewController.updateWindowLayout((FloatingWindowViewController) target);
                return;
            case 11:
                FloatingWindowBottomGravityGestureDetector.triggerFlingAction((ViewUserActionAdapter) target);
                return;
            case 12:
                FloatingWindowView.refreshContent((FloatingWindowView) target);
                return;
            case 13:
                COUIRedDotFrameLayout.b((COUIRedDotFrameLayout) target);
                return;
            case 14:
                COUITabView.a((COUITabView) target);
                return;
            case 15:
                {
                    String tag = (String) target;
                    ObnoNixData obnoNixData = ObnoNixData.INSTANCE;
                    LogUtils.debug("NL_ObnoNixData", "postUpdateDeviceList: ".concat(tag));
                    d0_2 deviceList = ObnoNixData.deviceList;
                    // Posts the current value back unchanged, so observers get another
                    // notification without any new data.
                    deviceList.postValue(deviceList.getValue());
                    return;
                }
            default:
                {
                    // Releases the surface and then clears it, so a second run finds null and does
                    // nothing.
                    SurfaceController controller = (SurfaceController) target;
                    SparseArray surfaces = SurfaceController.SURFACES;
                    Surface surface = controller.surface;
                    if (surface != null) {
                        controller.releaseSurface(surface);
                        controller.setSurface(null);
                    }
                    return;
                }
        }
    }
}
