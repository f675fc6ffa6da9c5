/*
 * Turns in-call state changes into a bit mask of UI components and delivers it to a single
 * listener. Both listener callbacks funnel into checkFragmentState, which picks the call to
 * inspect from the state, computes three flags, rebuilds mFragmentState from scratch and notifies.
 * Off the main thread the notification is posted as a FragmentStateRunnable, which comes back
 * through dispatchFragmentStateChange. refreshFragmentComponents re-sends the last mask without
 * recomputing it.
 */
package com.android.incallui.fragmentmanager;

import android.os.Handler;
import android.os.Looper;

import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.CallUtils;
import com.android.incallui.InCallPresenter;
import com.android.incallui.OplusInCallApp;
import com.android.incallui.fragmentmanager.IInCallFragmentManager.InCallFragmentComponent;
import com.android.incallui.oplus.share.ThreadUtil;
import com.android.oplus.brand.BrandCenter;

public class InCallFragmentPresenter implements IInCallFragmentPresenter,
        InCallPresenter.InCallStateListener, InCallPresenter.IncomingCallListener {
    private FragmentChangeListener mFragmentChangeListener;
    /**
     * Bit mask of the components the last call state needs; it also resets to 0 when the listener
     * is cleared.
     */
    private int mFragmentState;
    /**
     * Bound to the main looper; used only to move notifications onto the main thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface FragmentChangeListener {
        void onFragmentStateChange(int state);
    }

    /**
     * Static entry that FragmentStateRunnable uses to reach the private delivery path.
     */
    public static void dispatchFragmentStateChange(InCallFragmentPresenter presenter, int state) {
        presenter.onPostedFragmentStateChange(state);
    }

    /**
     * ORs a component bit into the mask; adding the same bit again leaves the mask unchanged.
     */
    private void addFragmentState(int component) {
        this.mFragmentState = component | this.mFragmentState;
    }

    /**
     * Only INCOMING and the two outgoing states pick a call here; every other state starts with no
     * call.
     */
    private void checkFragmentState(InCallPresenter.InCallState inCallState, CallList callList) {
        boolean isIncoming;
        Call call;
        boolean isRingtoneCall = true;
        if (inCallState == InCallPresenter.InCallState.INCOMING) {
            isIncoming = true;
            call = callList.getIncomingCall();
        } else {
            if (inCallState == InCallPresenter.InCallState.PENDING_OUTGOING
                    || inCallState == InCallPresenter.InCallState.OUTGOING) {
                isIncoming = false;
                call = callList.getOutgoingCall();
            } else {
                isIncoming = false;
                call = null;
            }
        }
        // While in a call, the active call replaces the call checked below
        boolean canManageConference = inCallState == InCallPresenter.InCallState.INCALL
                && (call = callList.getActiveCall()) != null
                && call.can(android.telecom.Call.Details.CAPABILITY_MANAGE_CONFERENCE);
        // Example: in INCALL with an active call that cannot manage conferences, call is that
        // active call, the conference flag is false and only the ringtone check decides the video
        // bit. In INCOMING the && stops at the state test, so call stays the incoming call.
        if (call == null) {
            isRingtoneCall = false;
        } else if (!CallUtils.isVideoCallorAudioCallRingtone(OplusInCallApp.getAppContext(), call)) {
            isRingtoneCall = false;
        }
        // The RTT UI check runs on every state change, before the mask is rebuilt.
        BrandCenter.Companion.getSInstance().checkRttUi(inCallState);
        checkFragmentState(isIncoming, canManageConference, isRingtoneCall);
    }

    private void onPostedFragmentStateChange(int state) {
        notifyFragmentStateChangeOnMainThread(state);
    }

    /**
     * Delivers at once on the main thread; otherwise it posts, so the listener may run after later
     * code on the caller's thread.
     */
    private void notifyFragmentStateChange(int state) {
        if (ThreadUtil.isOnMainThread()) {
            notifyFragmentStateChangeOnMainThread(state);
        } else {
            // The runnable captures the state value now, so a later change to the mask does not
            // alter what this post delivers.
            this.mMainHandler.post(new FragmentStateRunnable(this, state));
        }
    }

    private void notifyFragmentStateChangeOnMainThread(int state) {
        FragmentChangeListener fragmentChangeListener = this.mFragmentChangeListener;
        // With no listener set, the notification is dropped, not queued.
        if (fragmentChangeListener != null) {
            fragmentChangeListener.onFragmentStateChange(state);
        }
    }

    @Override
    public void onIncomingCall(InCallPresenter.InCallState oldState, InCallPresenter.InCallState newState, Call call) {
        // Checks against the shared CallList instance because this callback provides no CallList.
        checkFragmentState(newState, CallList.getInstance());
    }

    @Override
    public void onStateChange(InCallPresenter.InCallState oldState, InCallPresenter.InCallState newState, CallList callList) {
        checkFragmentState(newState, callList);
    }

    @Override
    public void refreshFragmentComponents() {
        notifyFragmentStateChange(this.mFragmentState);
    }

    @Override
    public void setFragmentChangeListener(FragmentChangeListener fragmentChangeListener) {
        // After a new listener is set, a refreshFragmentComponents call sends 0 until the next
        // state change rebuilds the mask.
        if (fragmentChangeListener == null) {
            this.mFragmentState = 0;
        }
        this.mFragmentChangeListener = fragmentChangeListener;
    }

    private void checkFragmentState(boolean isIncoming, boolean canManageConference, boolean isRingtoneCall) {
        // The mask is reset first so bits from a previous call never carry over; card and button
        // bits are set for every state. Example: an incoming ringtone call yields
        // CARD|BUTTON|ANSWER|VIDEO_CALL.
        this.mFragmentState = 0;
        addFragmentState(InCallFragmentComponent.CALL_CARD_COMPONENT);
        addFragmentState(InCallFragmentComponent.CALL_BUTTON_COMPONENT);
        if (isIncoming) {
            addFragmentState(InCallFragmentComponent.ANSWER_COMPONENT);
        }
        if (canManageConference) {
            addFragmentState(InCallFragmentComponent.CONFERENCE_COMPONENT);
        }
        if (isRingtoneCall) {
            addFragmentState(InCallFragmentComponent.VIDEO_CALL_COMPONENT);
        }
        notifyFragmentStateChange(this.mFragmentState);
    }
}
