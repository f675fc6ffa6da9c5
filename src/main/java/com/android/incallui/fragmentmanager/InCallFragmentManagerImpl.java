/*
 * Turns the presenter's component mask into fragment transactions on the activity's support
 * fragment manager. The presenter calls onFragmentStateChange with the mask, which is stored and
 * applied later on the main looper. Each fragment is found by the tag of its class name, added on
 * first show, and after that only shown or hidden. The dialpad and conference flags live here and
 * are applied in the same pass, and a flipped state swaps the layered containers for the fold
 * sheet. Most work is posted to the main handler, which destroy clears before detaching from the
 * presenter.
 */
package com.android.incallui.fragmentmanager;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.incallui.Log;
import com.android.incallui.OplusAnswerFragment;
import com.android.incallui.OplusCallButtonFragment;
import com.android.incallui.OplusCallCardFragment;
import com.android.incallui.R;
import com.android.incallui.VideoCallFragment;
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.mvvm.view.OplusActionButtonFragment;
import com.android.incallui.mvvm.view.OplusDialpadFragment;
import com.android.incallui.valmebex.presentation.fragment.ValmeBexCallButtonFragment;
import com.android.incallui.valmebex.presentation.fragment.ValmeBexCallCardFragment;

/**
 * Puts the in-call screen's fragments into its layers: the call card on top, the call buttons,
 * dialpad and conference list in the centre, the answer control or the action buttons at the
 * bottom and the video behind them. Which ones show follows the mask the presenter reports.
 */
public class InCallFragmentManagerImpl implements IInCallFragmentManager {
    private static final String TAG = "InCallFragmentManagerImpl";
    private static final String ACTION_BUTTON_TAG = "OplusActionButtonFragment";

    private final FragmentActivity mActivity;
    private final IInCallFragmentPresenter mPresenter;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The last mask from the presenter. Every update pass and the action-button rule read it, so
     * it must be stored before a pass runs.
     */
    private int mFragmentState;
    /**
     * True only while the dialpad is both requested and enabled; the call buttons stay hidden
     * while it is true.
     */
    private boolean mDialpadVisible;
    /**
     * While false, any request to show the dialpad leaves it hidden.
     */
    private boolean mDialpadEnabled = true;
    private boolean mConferencePanelVisible;

    public InCallFragmentManagerImpl(FragmentActivity activity, IInCallFragmentPresenter presenter) {
        mActivity = activity;
        mPresenter = presenter;
        // Registers at once, so masks can arrive as soon as this object exists; destroy removes
        // the registration.
        presenter.setFragmentChangeListener(this);
    }

    /** Posted by onFragmentStateChange: shows the components of the latest mask. */
    public static void runPostedUpdate(InCallFragmentManagerImpl manager) {
        manager.updateFragmentComponents();
    }

    /** Posted by refreshFragmentComponents: asks the presenter for its mask again. */
    public static void runPostedRefresh(InCallFragmentManagerImpl manager) {
        manager.mPresenter.refreshFragmentComponents();
    }

    /** Posted by refreshCallButtonsVisibility: the call buttons give way to the dialpad. */
    public static void updateFragments(InCallFragmentManagerImpl manager) {
        // For example, with the call-button bit set and the dialpad open, the buttons hide and the
        // dialpad shows. Without the bit, the buttons stay hidden whatever the dialpad does.
        boolean buttons = (manager.mFragmentState & InCallFragmentComponent.CALL_BUTTON_COMPONENT) != 0;
        manager.setFragmentVisible(InCallFragmentId.CALL_BUTTON, buttons && !manager.mDialpadVisible);
        manager.setFragmentVisible(InCallFragmentId.DIALPAD, manager.mDialpadVisible);
    }

    /** Posted by releaseFragmentResources: removes every fragment of the screen. */
    public static void runPosted(InCallFragmentManagerImpl manager) {
        FragmentManager fm = manager.mActivity.getSupportFragmentManager();
        // A destroyed manager can take no more transactions, so the release is skipped.
        if (fm.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Removes every fragment the manager holds, including the fold-sheet fragments and any
        // shown dialog fragments.
        for (Fragment fragment : fm.getFragments()) {
            transaction.remove(fragment);
        }
        // Allows state loss because the release may run after the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onFragmentStateChange(int state) {
        Log.d(TAG, "onFragmentStateChange " + state);
        // Stored at once but applied later. Each posted pass reads the field when it runs, so
        // several masks in a row are all applied with the newest value.
        mFragmentState = state;
        mMainHandler.post(new InCallFragmentManagerRunnable(this, 0));
    }

    private void updateFragmentComponents() {
        // The fold pass comes first so the layer visibility is settled before fragments inside
        // those layers are shown or hidden.
        updateFoldScreen();
        int state = mFragmentState;
        setFragmentVisible(InCallFragmentId.VIDEO_CALL, (state & InCallFragmentComponent.VIDEO_CALL_COMPONENT) != 0);
        setFragmentVisible(InCallFragmentId.CALL_CARD, (state & InCallFragmentComponent.CALL_CARD_COMPONENT) != 0);
        setFragmentVisible(InCallFragmentId.ANSWER, (state & InCallFragmentComponent.ANSWER_COMPONENT) != 0);
        // The conference list follows the flag kept here, not a bit of the mask.
        setFragmentVisible(InCallFragmentId.CONFERENCE, mConferencePanelVisible);
        // Runs last so the call-button and action-button rule sees the current dialpad flag and
        // mask.
        updateFragments(this);
    }

    /** Flipped, the cover display shows the fold fragments in their sheet in place of the screen's layers. */
    private void updateFoldScreen() {
        // A null value from the flipped-state use case counts as not flipped.
        boolean fold = Boolean.TRUE.equals(CommonUseCaseProvider.INSTANCE.getConfigUseCases().isDragonflyFlipped().getValue());
        mActivity.findViewById(R.id.fold_screen_layout).setVisibility(fold ? View.VISIBLE : View.GONE);
        for (int layer : new int[] {R.id.video_show_frame_layout, R.id.vp_screen_top, R.id.vp_screen_center, R.id.vp_screen_bottom}) {
            mActivity.findViewById(layer).setVisibility(fold ? View.GONE : View.VISIBLE);
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        // The fold fragments are added only once, while the card container is empty, and never
        // after state is saved. They carry no tag, so findFragment and the getters never return
        // them.
        if (fold && fm.findFragmentById(R.id.fold_screen_call_card) == null && !fm.isStateSaved()) {
            fm.beginTransaction()
                    .add(R.id.fold_screen_call_card, ValmeBexCallCardFragment.class, null)
                    .add(R.id.fold_screen_call_button, ValmeBexCallButtonFragment.class, null)
                    .commitNow();
        }
    }

    /**
     * The call card goes to the top layer, the answer control to the bottom and the video behind.
     * Every other id, such as the call buttons, dialpad and conference list, goes to the centre.
     */
    private static int containerOf(int fragmentId) {
        switch (fragmentId) {
            case InCallFragmentId.VIDEO_CALL:
                return R.id.video_show_frame_layout;
            case InCallFragmentId.CALL_CARD:
                return R.id.vp_screen_top;
            case InCallFragmentId.ANSWER:
                return R.id.vp_screen_bottom;
            default:
                return R.id.vp_screen_center;
        }
    }

    private Fragment findFragment(int fragmentId) {
        // An id with no class in FRAGMENT_ID_TO_CLASS gives null, as does a class whose fragment
        // has not been added yet.
        Class fragmentClass = FRAGMENT_ID_TO_CLASS.get(fragmentId);
        return fragmentClass == null ? null
                : mActivity.getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    @Override
    public void setFragmentVisible(int fragmentId, boolean isVisible) {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        Class fragmentClass = FRAGMENT_ID_TO_CLASS.get(fragmentId);
        // The request is dropped, not queued, once state is saved or the manager is destroyed; a
        // later update pass applies the current state again.
        if (fragmentClass == null || fm.isStateSaved() || fm.isDestroyed()) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        FragmentTransaction transaction = fm.beginTransaction();
        if (isVisible) {
            // The first show adds the fragment, tagged with its class name. Later calls only show
            // or hide it, so its state survives while it is hidden.
            if (fragment == null) {
                transaction.add(containerOf(fragmentId), fragmentClass, null, fragmentClass.getName());
            } else {
                transaction.show(fragment);
            }
        } else if (fragment != null) {
            transaction.hide(fragment);
        }
        if (fragmentId == InCallFragmentId.CALL_BUTTON) {
            // The action buttons sit under the call buttons and give way to the answer control.
            Fragment actionButtons = fm.findFragmentByTag(ACTION_BUTTON_TAG);
            // This follows the mask, not isVisible, so hiding the call buttons for the dialpad
            // leaves the action buttons up. With the answer bit set they hide; with the answer bit
            // clear and the call-button bit set, they are added to the bottom layer or shown
            // again.
            boolean showActions = (mFragmentState & InCallFragmentComponent.ANSWER_COMPONENT) == 0
                    && (mFragmentState & InCallFragmentComponent.CALL_BUTTON_COMPONENT) != 0;
            if (actionButtons == null) {
                if (showActions) {
                    transaction.add(R.id.vp_screen_bottom, OplusActionButtonFragment.class, null, ACTION_BUTTON_TAG);
                }
            } else if (showActions) {
                transaction.show(actionButtons);
            } else {
                transaction.hide(actionButtons);
            }
        }
        // Committed synchronously, so findFragment sees a newly added fragment as soon as this
        // returns.
        transaction.commitNow();
    }

    @Override
    public void setFragmentVisibleWithFadeAnim(int fragmentId, boolean isVisible, Runnable onTransitionEndAction) {
        View view = getFragmentView(fragmentId);
        // A fragment with no view yet, such as one never added, skips the fade: its visibility
        // changes at once, and the end action runs before this returns.
        if (view == null) {
            setFragmentVisible(fragmentId, isVisible);
            if (onTransitionEndAction != null) {
                onTransitionEndAction.run();
            }
            return;
        }
        // Showing makes the fragment visible first and starts it fully transparent, then fades it
        // to opaque.
        if (isVisible) {
            setFragmentVisible(fragmentId, true);
            view.setAlpha(0f);
        }
        view.animate().alpha(isVisible ? 1f : 0f).withEndAction(() -> {
            // Hiding fades out first and only then hides the fragment. Alpha is restored to 1 so
            // that a later show without the fade is not invisible.
            if (!isVisible) {
                setFragmentVisible(fragmentId, false);
                view.setAlpha(1f);
            }
            if (onTransitionEndAction != null) {
                onTransitionEndAction.run();
            }
        });
    }

    @Override
    public boolean isFragmentVisible(int fragmentId) {
        Fragment fragment = findFragment(fragmentId);
        // Visible means added, not hidden, and with its view attached and shown.
        return fragment != null && fragment.isVisible();
    }

    @Override
    public View getFragmentView(int id) {
        Fragment fragment = findFragment(id);
        return fragment == null ? null : fragment.getView();
    }

    @Override
    public void refreshFragmentComponents() {
        mMainHandler.post(new InCallFragmentManagerRunnable(this, 1));
    }

    @Override
    public void refreshCallButtonsVisibility() {
        // Posted, so the update runs after the current main-thread work, even when this is the
        // fade's end action.
        mMainHandler.post(() -> updateFragments(this));
    }

    @Override
    public OplusCallCardFragment getOplusCallCardFragment() {
        return (OplusCallCardFragment) findFragment(InCallFragmentId.CALL_CARD);
    }

    @Override
    public OplusAnswerFragment getOplusAnswerFragment() {
        return (OplusAnswerFragment) findFragment(InCallFragmentId.ANSWER);
    }

    @Override
    public OplusCallButtonFragment getOplusCallButtonFragment() {
        return (OplusCallButtonFragment) findFragment(InCallFragmentId.CALL_BUTTON);
    }

    @Override
    public OplusDialpadFragment getDialpadFragment() {
        return (OplusDialpadFragment) findFragment(InCallFragmentId.DIALPAD);
    }

    @Override
    public VideoCallFragment getVideoCallFragment() {
        return (VideoCallFragment) findFragment(InCallFragmentId.VIDEO_CALL);
    }

    @Override
    public void setDialpad(int buttonType, boolean isVisible) {
        // buttonType is not used; only isVisible matters.
        displayDialpad(isVisible);
    }

    @Override
    public boolean isDialpadVisible() {
        return mDialpadVisible;
    }

    @Override
    public void setDialpadEnable(boolean enable) {
        mDialpadEnabled = enable;
        // Disabling also closes an open dialpad at once, without the fade.
        if (!enable) {
            displayDialpadWithoutAnim(false);
        }
    }

    @Override
    public void hideDialpadForDisconnect() {
        displayDialpadWithoutAnim(false);
    }

    @Override
    public void displayDialpad(boolean isShown) {
        // For example, displayDialpad(true) while the dialpad is disabled stores false, so the
        // dialpad fades out instead; the call buttons are refreshed once the fade ends.
        mDialpadVisible = isShown && mDialpadEnabled;
        setFragmentVisibleWithFadeAnim(InCallFragmentId.DIALPAD, mDialpadVisible, this::refreshCallButtonsVisibility);
    }

    @Override
    public void displayDialpadWithoutAnim(boolean isShown) {
        mDialpadVisible = isShown && mDialpadEnabled;
        // Applies the dialpad flag at once with no fade, and updates the call buttons in the same
        // pass.
        updateFragments(this);
    }

    @Override
    public void setFgViewVisibility(int type, int alpha) {
        View view = getFragmentView(type);
        if (view != null) {
            // Maps an alpha of 0 to 255 onto the view's range of 0 to 1; for example, 128 gives
            // about 0.5.
            view.setAlpha(alpha / 255f);
        }
    }

    @Override
    public void setVideoCallFragmentVisible(boolean isVisible) {
        setFragmentVisible(InCallFragmentId.VIDEO_CALL, isVisible);
    }

    @Override
    public boolean getManageConferencePanelVisible() {
        return mConferencePanelVisible;
    }

    @Override
    public void onConferencePanelVisibilityChanged(boolean visibility) {
        // Only stores the flag; the next update pass or showConferenceFragment applies it.
        mConferencePanelVisible = visibility;
    }

    @Override
    public void displayManageConferencePanel(boolean stateChanged) {
        showConferenceFragment(stateChanged);
    }

    @Override
    public void showConferenceFragment(boolean isShow) {
        onConferencePanelVisibilityChanged(isShow);
        // The flag is stored first so a later mask update keeps the conference list in the same
        // state.
        setFragmentVisible(InCallFragmentId.CONFERENCE, isShow);
    }

    @Override
    public void dismissPendingDialogs(int dialogType) {
        // dialogType is not consulted: every dialog fragment the activity's manager holds is
        // dismissed, allowing state loss.
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void releaseFragmentResources() {
        // Posted, so the removal runs on the main thread after any updates already queued.
        mMainHandler.post(() -> runPosted(this));
    }

    @Override
    public void destroy() {
        // Drops every queued update, refresh and release that has not yet run, so none of them
        // will run. Then the presenter stops sending masks.
        mMainHandler.removeCallbacksAndMessages(null);
        mPresenter.setFragmentChangeListener(null);
    }
}
