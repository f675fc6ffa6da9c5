/*
 * Builds the in-call screen from a data-bound layout and hands its fragments to
 * InCallFragmentManagerImpl, driven by InCallFragmentPresenter. onCreate registers the presenter
 * and a close listener with the global InCallPresenter and replays the current state. onDestroy
 * removes the same listeners, drops posted tasks and destroys the fragment manager, so every add
 * in onCreate needs a matching remove. Foreground state is reported to the floating-window
 * navigation repository between onResume and onStop.
 */
package com.android.incallui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.databinding.OplusIncallScreenBinding;
import com.android.incallui.fragmentmanager.InCallFragmentManagerImpl;
import com.android.incallui.fragmentmanager.InCallFragmentPresenter;
import com.android.incallui.mvvm.view_model.BackgroundViewModel;
import com.android.incallui.mvvm.view_model.OplusInCallViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.inject.FloatingWindowRepositoryProvider;

/**
 * The in-call screen: its background and layers, filled with the fragments the fragment
 * presenter picks from the in-call state.
 */
public class OplusInCallActivity extends AppCompatActivity {
    private InCallFragmentPresenter mFragmentPresenter;
    private InCallFragmentManagerImpl mFragmentManager;
    /**
     * Main-looper handler, so posted tasks run on the UI thread after the current state change has
     * been delivered.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // After each change of calls, the screen checks whether a call is left (runActivityTask).
    private final InCallPresenter.InCallStateListener mCloseListener =
            (oldState, newState, callList) -> mHandler.post(new CallDispatchRunnable(2, this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view; both view models are scoped to
        // this activity.
        OplusIncallScreenBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.oplus_incall_screen, null, false);
        ViewModelProvider provider = new ViewModelProvider(this);
        binding.setLifecycleOwner(this);
        binding.setMBackgroundViewModel(provider.get(BackgroundViewModel.class));
        binding.setMViewModel(provider.get(OplusInCallViewModel.class));
        setContentView(binding.getRoot());

        // The presenter must exist before the fragment manager, which is built with it, and before
        // it is registered below.
        mFragmentPresenter = new InCallFragmentPresenter();
        mFragmentManager = new InCallFragmentManagerImpl(this, mFragmentPresenter);
        InCallPresenter presenter = InCallPresenter.getInstance();
        presenter.addListener(mFragmentPresenter);
        presenter.addIncomingCallListener(mFragmentPresenter);
        // Each of these three listeners is removed again in onDestroy.
        presenter.addListener(mCloseListener);
        // Flipping the phone moves the call between the screen's layers and the cover display's sheet.
        CommonUseCaseProvider.INSTANCE.getConfigUseCases().isDragonflyFlipped().observe(this, flipped -> runActivityUpdate(this));
        // The current state, for a screen started while a call is already there.
        mFragmentPresenter.onStateChange(presenter.getInCallState(), presenter.getInCallState(), CallList.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onStop rather than onPause, so the screen still counts as foreground while
        // it is only paused.
        FloatingWindowRepositoryProvider.INSTANCE.getNavigationRepository().setInCallActivityForeground(true);
    }

    @Override
    protected void onStop() {
        FloatingWindowRepositoryProvider.INSTANCE.getNavigationRepository().setInCallActivityForeground(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        InCallPresenter presenter = InCallPresenter.getInstance();
        presenter.removeListener(mFragmentPresenter);
        presenter.removeIncomingCallListener(mFragmentPresenter);
        presenter.removeListener(mCloseListener);
        // A null token removes every pending callback, so no posted close or update task runs on a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        mFragmentManager.destroy();
        super.onDestroy();
    }

    /** The keypad button (of this button type) opens the dialpad of the screen it is on, or closes it. */
    public static boolean showDialpad(Context context, int buttonType) {
        // Any other context, such as the application, gets false and the dialpad is left as it is.
        if (!(context instanceof OplusInCallActivity)) {
            return false;
        }
        InCallFragmentManagerImpl manager = ((OplusInCallActivity) context).mFragmentManager;
        // Toggles: the new visibility is the opposite of the current one, so two presses open and
        // then close the dialpad.
        manager.setDialpad(buttonType, !manager.isDialpadVisible());
        return true;
    }

    /** The back key closes the dialpad (as the keypad button, 14, does) before the screen. */
    @Override
    public void onBackPressed() {
        if (mFragmentManager.isDialpadVisible()) {
            // The back press is consumed here; the activity only handles a press that comes with
            // no dialpad showing.
            mFragmentManager.setDialpad(14, false);
        } else {
            super.onBackPressed();
        }
    }

    /** Posted after a change of calls: the screen closes once no call is left. */
    public static void runActivityTask(OplusInCallActivity activity) {
        // isFinishing keeps a second posted task from calling finish again.
        if (InCallPresenter.getInstance().getInCallState() == InCallPresenter.InCallState.NO_CALLS
                && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Posted to bring the screen's fragments in line with the current in-call state. */
    public static void runActivityUpdate(OplusInCallActivity activity) {
        // Null before onCreate has run. Passing the same state as both old and new lets the
        // presenter see the current state with no transition.
        if (activity.mFragmentPresenter != null) {
            InCallPresenter.InCallState state = InCallPresenter.getInstance().getInCallState();
            activity.mFragmentPresenter.onStateChange(state, state, CallList.getInstance());
        }
    }
}
