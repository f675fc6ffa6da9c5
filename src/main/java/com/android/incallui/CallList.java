/*
 * Keeps the process-wide set of calls by id, and answers "which call is in state X" by scanning
 * it. Each entry point (onCallAdded, onUpdate, onDisconnect) first sends the specific listener
 * callbacks and ends with one onCallListChange. A DISCONNECTED update is routed into onDisconnect,
 * so the call leaves the map. The lookups build on one another: getFirstCall tries incoming,
 * pending outgoing, outgoing, active or held, then disconnecting calls.
 */
package com.android.incallui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The calls of the in-call module, by id, with the lookups the UI makes on them. Changes are
 * reported to the registered listeners.
 */
public class CallList {
    private static final String TAG = "CallList";
    private static final CallList sInstance = new CallList();

    /**
     * Hash order: when several calls share a state, getCallWithState returns whichever one it
     * meets first, not the oldest.
     */
    private final Map<String, Call> mCallById = new ConcurrentHashMap<>();
    /**
     * Listeners may add or remove themselves while being notified; adding the same listener twice
     * keeps one copy.
     */
    private final Set<Listener> mListeners = new CopyOnWriteArraySet<>();
    private final OplusCallList mOplusCallList = new OplusCallList(this);

    public interface Listener {
        void onCallListChange(CallList callList);

        default void onIncomingCall(Call call) {
        }

        default void onCallAdded(Call call) {
        }

        default void onCallRemoved(Call call) {
        }

        default void onCallStateChanged(Call call) {
        }
    }

    public static CallList getInstance() {
        return sInstance;
    }

    public OplusCallList oplusCallList() {
        return mOplusCallList;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void onCallAdded(Call call) {
        Log.d(TAG, "onCallAdded " + call);
        // A call whose id is already present replaces the earlier entry.
        mCallById.put(call.getId(), call);
        for (Listener listener : mListeners) {
            listener.onCallAdded(call);
        }
        // Ringing calls also get onIncomingCall, after onCallAdded and before the list-change
        // notice.
        if (call.getState() == Call.State.INCOMING || call.getState() == Call.State.CALL_WAITING) {
            for (Listener listener : mListeners) {
                listener.onIncomingCall(call);
            }
        }
        notifyCallListChange();
    }

    public void onUpdate(Call call) {
        for (Listener listener : mListeners) {
            listener.onCallStateChanged(call);
        }
        // onDisconnect sends the list change itself, so returning here avoids a second notice.
        if (call.getState() == Call.State.DISCONNECTED) {
            onDisconnect(call);
            return;
        }
        notifyCallListChange();
    }

    public void onDisconnect(Call call) {
        Log.d(TAG, "onDisconnect " + call);
        // onCallRemoved fires only if the id was in the map, so a second disconnect of the same
        // call only sends another list change.
        if (mCallById.remove(call.getId()) != null) {
            for (Listener listener : mListeners) {
                listener.onCallRemoved(call);
            }
        }
        notifyCallListChange();
    }

    private void notifyCallListChange() {
        for (Listener listener : mListeners) {
            listener.onCallListChange(this);
        }
    }

    public Call getCallById(String id) {
        // A null id returns null without a lookup, since ConcurrentHashMap rejects null keys.
        return id == null ? null : mCallById.get(id);
    }

    public List<Call> getCalls() {
        // A copy: callers can loop over it while calls are removed.
        return new ArrayList<>(mCallById.values());
    }

    public Call getCallWithState(int state) {
        for (Call call : mCallById.values()) {
            if (call.getState() == state) {
                return call;
            }
        }
        return null;
    }

    public Call getIncomingCall() {
        Call call = getCallWithState(Call.State.INCOMING);
        // An INCOMING call wins over a CALL_WAITING one.
        return call != null ? call : getCallWithState(Call.State.CALL_WAITING);
    }

    public Call getOutgoingCall() {
        Call call = getCallWithState(Call.State.DIALING);
        if (call == null) {
            call = getCallWithState(Call.State.REDIALING);
        }
        // Tried in order: DIALING, then REDIALING, then PULLING.
        return call != null ? call : getCallWithState(Call.State.PULLING);
    }

    public Call getPendingOutgoingCall() {
        Call call = getCallWithState(Call.State.CONNECTING);
        // CONNECTING wins over NEW.
        return call != null ? call : getCallWithState(Call.State.NEW);
    }

    public Call getWaitingForAccountCall() {
        return getCallWithState(Call.State.SELECT_PHONE_ACCOUNT);
    }

    public Call getActiveCall() {
        return getCallWithState(Call.State.ACTIVE);
    }

    public Call getBackgroundCall() {
        return getCallWithState(Call.State.ONHOLD);
    }

    public Call getDisconnectingCall() {
        return getCallWithState(Call.State.DISCONNECTING);
    }

    public Call getActiveOrBackgroundCall() {
        Call call = getActiveCall();
        return call != null ? call : getBackgroundCall();
    }

    /**
     * With one call ONHOLD and one INCOMING, the incoming call is returned; a list with only
     * DISCONNECTED or SELECT_PHONE_ACCOUNT calls returns null.
     */
    public Call getFirstCall() {
        Call call = getIncomingCall();
        if (call == null) {
            call = getPendingOutgoingCall();
        }
        if (call == null) {
            call = getOutgoingCall();
        }
        if (call == null) {
            call = getActiveOrBackgroundCall();
        }
        if (call == null) {
            call = getDisconnectingCall();
        }
        return call;
    }

    public boolean hasLiveCall() {
        for (Call call : mCallById.values()) {
            if (Call.State.isConnectingOrConnected(call.getState())) {
                return true;
            }
        }
        return false;
    }
}
