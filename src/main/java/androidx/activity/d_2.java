/*
 * Bundles an integer action code with one target object so a single Runnable class can carry many
 * different deferred actions. Both values are fixed in the constructor and read only in run. Run
 * switches on the code, casts the target to the type that case needs and makes one call or runs a
 * short block. Nothing is shared between cases, and each case returns as soon as its work is done.
 */
package androidx.activity;

import android.util.SparseArray;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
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

import app.obnonix.ObnoNixData;
import app.fenlevia.util.LogUtils;
import video.SurfaceController;

/**
 * Runs one of several unrelated actions chosen by a; b is the target, cast to the type that case
 * expects. A target of the wrong type fails with ClassCastException. Any a outside 0 to 15, and
 * 1, 2 and 4, is handled as a SurfaceController.
 */
public final class d_2 implements Runnable {
    /**
     * Selects the case in run and is fixed at construction.
     */
    public final int a;
    /**
     * Its runtime type must match what the chosen case casts it to, and the class itself never
     * checks it before run.
     */
    public final Object b;

    public d_2(int type, Object target) {
        a = type;
        b = target;
    }

    @Override
    public final void run() {
        int type = a;
        Object target = b;
        switch (type) {
            // Rebuilds the options menu of the activity target.
            case 0:
                ((ComponentActivity) target).invalidateMenu();
                return;
            case 3:
                ((Toolbar) target).invalidateMenu();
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
                    // Here the target is only a tag, and it appears only in the debug log line.
                    String tag = (String) target;
                    ObnoNixData obnoNixData = ObnoNixData.INSTANCE;
                    LogUtils.debug("NL_ObnoNixData", "postUpdateDeviceList: ".concat(tag));
                    MutableLiveData deviceList = obnoNixData.getNearDevices();
                    // Posts the list's current value back into itself so observers of
                    // getNearDevices are notified again on the main thread even though the data is
                    // unchanged; a null value is posted as null.
                    deviceList.postValue(deviceList.getValue());
                    return;
                }
            default:
                {
                    SurfaceController controller = (SurfaceController) target;
                    SparseArray surfaces = SurfaceController.SURFACES;
                    Surface surface = controller.surface;
                    // With no surface held there is nothing to release, so the run does nothing;
                    // otherwise the surface goes to releaseSurface before null is passed to
                    // setSurface.
                    if (surface != null) {
                        controller.releaseSurface(surface);
                        controller.setSurface(null);
                    }
                    return;
                }
        }
    }
}
