/*
 * Declares the contract for managing the in-call screen's fragments: showing, hiding and fetching
 * the call card, answer, call button, dialpad, video and conference fragments. Fragments are
 * addressed by integer ids that map to their classes through a shared SparseArray. A separate set
 * of bit flags names components that can be combined. Because the interface also extends the
 * presenter's FragmentChangeListener, an implementation can be registered with the presenter to
 * hear fragment changes.
 */
package com.android.incallui.fragmentmanager;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IntDef;

import com.android.incallui.OplusAnswerFragment;
import com.android.incallui.OplusCallButtonFragment;
import com.android.incallui.OplusCallCardFragment;
import com.android.incallui.OplusConferenceManagerFragment;
import com.android.incallui.VideoCallFragment;
import com.android.incallui.mvvm.view.OplusDialpadFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**************************************************************
 ** Description: the interface of InCallFragmentManager
 ***************************************************************/
public interface IInCallFragmentManager extends InCallFragmentPresenter.FragmentChangeListener {

    /**
     * Keys are InCallFragmentId values, so looking up id 4 yields OplusAnswerFragment.class. The
     * double-brace form builds an anonymous SparseArray subclass whose instance initializer fills
     * the six entries once, when the interface is initialized.
     */
    SparseArray<Class> FRAGMENT_ID_TO_CLASS = new SparseArray<Class>() {
        {
            put(InCallFragmentId.VIDEO_CALL, VideoCallFragment.class);
            put(InCallFragmentId.CALL_CARD, OplusCallCardFragment.class);
            put(InCallFragmentId.CALL_BUTTON, OplusCallButtonFragment.class);
            put(InCallFragmentId.ANSWER, OplusAnswerFragment.class);
            put(InCallFragmentId.DIALPAD, OplusDialpadFragment.class);
            put(InCallFragmentId.CONFERENCE, OplusConferenceManagerFragment.class);
        }
    };

    /**
     * Each value is a single bit, so several components can be OR-ed into one mask:
     * CALL_CARD_COMPONENT | ANSWER_COMPONENT = 2 | 8 = 10. flag = true lets lint accept such
     * combinations, and SOURCE retention means the check is lint-only, so any int still compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true,
            value = {
                    InCallFragmentComponent.VIDEO_CALL_COMPONENT,
                    InCallFragmentComponent.CALL_CARD_COMPONENT,
                    InCallFragmentComponent.CALL_BUTTON_COMPONENT,
                    InCallFragmentComponent.ANSWER_COMPONENT,
                    InCallFragmentComponent.DIALPAD_COMPONENT,
                    InCallFragmentComponent.CONFERENCE_COMPONENT
            })
    @interface InCallFragmentComponent {
        int VIDEO_CALL_COMPONENT = 1 << 0;

        int CALL_CARD_COMPONENT = 1 << 1;

        int CALL_BUTTON_COMPONENT = 1 << 2;

        int ANSWER_COMPONENT = 1 << 3;

        int DIALPAD_COMPONENT = 1 << 4;

        int CONFERENCE_COMPONENT = 1 << 5;
    }

    /**
     * Ids run from 1 to 6 and are not bits, so they must not be mixed with component flags:
     * CALL_BUTTON is 3 here, but CALL_BUTTON_COMPONENT is 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            InCallFragmentId.VIDEO_CALL,
            InCallFragmentId.CALL_CARD,
            InCallFragmentId.CALL_BUTTON,
            InCallFragmentId.ANSWER,
            InCallFragmentId.DIALPAD,
            InCallFragmentId.CONFERENCE
    })
    @interface InCallFragmentId {
        int VIDEO_CALL = 1;

        int CALL_CARD = 2;

        int CALL_BUTTON = 3;

        int ANSWER = 4;

        int DIALPAD = 5;

        int CONFERENCE = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            InCallFragmentHierarchy.FIRST_LAYER,
            InCallFragmentHierarchy.SECOND_LAYER,
            InCallFragmentHierarchy.THIRD_LAYER
    })
    @interface InCallFragmentHierarchy {
        int FIRST_LAYER = 1;
        int SECOND_LAYER = 2;
        int THIRD_LAYER = 3;
    }

    void destroy();

    void refreshFragmentComponents();

    OplusCallCardFragment getOplusCallCardFragment();

    OplusAnswerFragment getOplusAnswerFragment();

    OplusCallButtonFragment getOplusCallButtonFragment();

    View getFragmentView(int id);

    OplusDialpadFragment getDialpadFragment();

    void setDialpad(int buttonType, boolean isVisible);

    boolean isDialpadVisible();


    void refreshCallButtonsVisibility();

    // Change fragment visibility
    void setFragmentVisible(
            @InCallFragmentId int fragmentId, boolean isVisible);

    // Set fragment visibility with fade animation
    void setFragmentVisibleWithFadeAnim(
            @InCallFragmentId int fragmentId, boolean isVisible,
            Runnable onTransitionEndAction);

    /**
     * Queried by InCallFragmentId, the same id space that setFragmentVisible and
     * setFragmentVisibleWithFadeAnim take.
     */
    boolean isFragmentVisible(@InCallFragmentId int fragmentId);

    VideoCallFragment getVideoCallFragment();

    void setFgViewVisibility(int type, int alpha);

    void setVideoCallFragmentVisible(boolean isVisible);

    boolean getManageConferencePanelVisible();

    void onConferencePanelVisibilityChanged(boolean visibility);

    void dismissPendingDialogs(int dialogType);

    void setDialpadEnable(boolean enable);

    void hideDialpadForDisconnect();

    void displayDialpad(boolean isShowAnim);

    void displayDialpadWithoutAnim(boolean isShown);

    /**
     * final on an interface parameter has no effect on implementations, which may declare it
     * either way.
     */
    void displayManageConferencePanel(final boolean stateChanged);

    void showConferenceFragment(boolean isShow);

    void releaseFragmentResources();
}
