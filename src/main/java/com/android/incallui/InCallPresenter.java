/*
 * Listens to CallList and turns each list change into one of six in-call states, chosen by
 * priority. onCallListChange recomputes the state from scratch. onIncomingCall forces INCOMING
 * before that recompute runs. The state and added, removed and changed calls go to the
 * InCallStateListeners, and ringing calls to the IncomingCallListeners. setUp must run first: it
 * supplies the context and the list. Without the context, showInCallUi does nothing. Each added
 * call either opens the in-call screen or, if it is ringing and allowed, is left to the floating
 * window.
 */
package com.android.incallui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.INavigationRepository;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.inject.FloatingWindowRepositoryProvider;
import com.android.oplus.module.ModuleCreator;
import com.android.oplus.module.castScreen.ICallCastScreen;
import com.android.store_incallui.PermissionActivity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows the call list, works out the in-call state from it and tells the registered listeners
 * when that state changes or a call comes in; shows each new call, in the floating window or on
 * the in-call screen.
 */
public class InCallPresenter implements CallList.Listener {
    private static final String TAG = "InCallPresenter";
    private static final InCallPresenter sInstance = new InCallPresenter();
    // The cast-screen module, where the build has it.
    private static final ModuleCreator<ICallCastScreen> sCastScreenCreator = new ModuleCreator<ICallCastScreen>() {
        @Override
        public String getClassPath() {
            return "com.android.oplus.module.castScreen.CallCastScreen";
        }
    };

    private final Set<InCallStateListener> mListeners = new CopyOnWriteArraySet<>();
    private final Set<IncomingCallListener> mIncomingCallListeners = new CopyOnWriteArraySet<>();
    /**
     * Stays NO_CALLS until the first list change or incoming call.
     */
    private InCallState mInCallState = InCallState.NO_CALLS;
    private CallList mCallList;
    private Context mContext;

    public enum InCallState {
        NO_CALLS,
        INCOMING,
        INCALL,
        WAITING_FOR_ACCOUNT,
        PENDING_OUTGOING,
        OUTGOING;

        public boolean isIncoming() {
            return this == INCOMING;
        }

        public boolean isConnectingOrConnected() {
            // PENDING_OUTGOING and WAITING_FOR_ACCOUNT are not counted here.
            return this == INCOMING || this == OUTGOING || this == INCALL;
        }
    }

    public interface InCallStateListener {
        void onStateChange(InCallState oldState, InCallState newState, CallList callList);

        default void onCallStateChanged(int callState, String state, String disconnectCauseStr) {
        }

        default void onCallAdded(OplusCall call) {
        }

        default void onCallRemoved(OplusCall call) {
        }
    }

    public interface IncomingCallListener {
        void onIncomingCall(InCallState oldState, InCallState newState, Call call);
    }

    public static InCallPresenter getInstance() {
        return sInstance;
    }

    public void setUp(Context context, CallList callList) {
        mContext = context;
        // Detaches from any earlier list first, so a second setUp does not leave this presenter
        // hearing two lists.
        if (mCallList != null) {
            mCallList.removeListener(this);
        }
        mCallList = callList;
        callList.addListener(this);
        ICallCastScreen castScreen = sCastScreenCreator.get();
        if (castScreen != null) {
            castScreen.setUp(context);
            addListener(castScreen);
            addIncomingCallListener(castScreen);
        }
        Log.d(TAG, "setUp");
    }

    public Context getContext() {
        return mContext;
    }

    public InCallState getInCallState() {
        return mInCallState;
    }

    public CallList getCallList() {
        return mCallList;
    }

    public void addListener(InCallStateListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(InCallStateListener listener) {
        mListeners.remove(listener);
    }

    public void addIncomingCallListener(IncomingCallListener listener) {
        mIncomingCallListeners.add(listener);
    }

    public void removeIncomingCallListener(IncomingCallListener listener) {
        mIncomingCallListeners.remove(listener);
    }

    @Override
    public void onCallListChange(CallList callList) {
        InCallState oldState = mInCallState;
        // The previous state is not consulted; listeners get old and new even when the two are
        // equal.
        mInCallState = getPotentialStateFromCallList(callList);
        Log.d(TAG, "onCallListChange " + oldState + " -> " + mInCallState);
        for (InCallStateListener listener : mListeners) {
            listener.onStateChange(oldState, mInCallState, callList);
        }
    }

    @Override
    public void onIncomingCall(Call call) {
        InCallState oldState = mInCallState;
        // Set directly, without a recompute; CallList follows with onCallListChange, which
        // recomputes from the list.
        mInCallState = InCallState.INCOMING;
        for (IncomingCallListener listener : mIncomingCallListeners) {
            listener.onIncomingCall(oldState, mInCallState, call);
        }
    }

    @Override
    public void onCallAdded(Call call) {
        for (InCallStateListener listener : mListeners) {
            listener.onCallAdded(call);
        }
        // onCallAdded comes before onIncomingCall, so the screen choice is made on the call's own
        // state, not on mInCallState.
        showInCallUi(call);
    }

    /**
     * A ringing call shows in the floating window while the in-call screen is not in front and
     * the shell may draw over other apps; any other new call opens the in-call screen.
     */
    private void showInCallUi(Call call) {
        INavigationRepository navigation = FloatingWindowRepositoryProvider.INSTANCE.getNavigationRepository();
        // Does nothing before setUp, or while the in-call screen is already in front.
        if (mContext == null || navigation.isInCallActivityForeground()) {
            return;
        }
        boolean incoming = call.getState() == Call.State.INCOMING || call.getState() == Call.State.CALL_WAITING;
        if (incoming && navigation.shouldShowFloatingWindow() && canShowFloatingWindow()) {
            return;
        }
        // Every call that is not ringing opens as OUTGOING, even one already active.
        navigation.startInCallActivity(incoming ? InCallState.INCOMING : InCallState.OUTGOING);
    }

    /** Whether the shell may draw over other apps; it asks for what it lacks (Bluetooth, storage, overlay). */
    private boolean canShowFloatingWindow() {
        boolean overlay = Settings.canDrawOverlays(mContext);
        // The permission screen opens when any of the three is missing. The result still depends
        // only on overlay: with overlay granted but Bluetooth missing, the screen opens and true
        // is returned.
        if (!overlay || mContext.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                || mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mContext.startActivity(new Intent(mContext, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return overlay;
    }

    @Override
    public void onCallRemoved(Call call) {
        for (InCallStateListener listener : mListeners) {
            listener.onCallRemoved(call);
        }
    }

    @Override
    public void onCallStateChanged(Call call) {
        for (InCallStateListener listener : mListeners) {
            // No disconnect cause is passed here; it is always null.
            listener.onCallStateChanged(call.getState(), Call.State.toString(call.getState()), null);
        }
    }

    /**
     * Priority: incoming, account selection, pending outgoing, outgoing, then any live call. A
     * list holding only a DISCONNECTING call gives NO_CALLS, since hasLiveCall does not count that
     * state.
     */
    static InCallState getPotentialStateFromCallList(CallList callList) {
        if (callList == null) {
            return InCallState.NO_CALLS;
        }
        if (callList.getIncomingCall() != null) {
            return InCallState.INCOMING;
        }
        if (callList.getWaitingForAccountCall() != null) {
            return InCallState.WAITING_FOR_ACCOUNT;
        }
        if (callList.getPendingOutgoingCall() != null) {
            return InCallState.PENDING_OUTGOING;
        }
        if (callList.getOutgoingCall() != null) {
            return InCallState.OUTGOING;
        }
        // Covers ACTIVE, ONHOLD and CONFERENCED calls, the cases left after the checks above.
        if (callList.hasLiveCall()) {
            return InCallState.INCALL;
        }
        return InCallState.NO_CALLS;
    }
}
