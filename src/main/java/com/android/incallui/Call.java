/*
 * Wraps one telecom call, or a call built from an id and number alone, and mirrors its handle,
 * video state, capabilities, conference flag and state into plain fields. The telecom constructor
 * reads everything at once, and later reads happen when updateFromTelecomCall is called again. A
 * ringing call's state depends on the shared CallList: it is CALL_WAITING if that list already
 * holds an active call. User actions go straight to the telecom call and do nothing when there is
 * none. The static run* methods pass changes back to CallList, which tells its listeners.
 */
package com.android.incallui;

import android.net.Uri;
import android.telecom.VideoProfile;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One call as the in-call UI sees it: its id, number, state, capabilities and the contact found
 * for its number.
 */
public class Call extends OplusCall {
    /** Call states. */
    public static class State {
        public static final int INVALID = 0;
        public static final int NEW = 1;
        public static final int IDLE = 2;
        public static final int ACTIVE = 3;
        public static final int INCOMING = 4;
        public static final int CALL_WAITING = 5;
        public static final int DIALING = 6;
        public static final int REDIALING = 7;
        public static final int ONHOLD = 8;
        public static final int DISCONNECTING = 9;
        public static final int DISCONNECTED = 10;
        public static final int CONFERENCED = 11;
        public static final int SELECT_PHONE_ACCOUNT = 12;
        public static final int CONNECTING = 13;
        public static final int BLOCKED = 14;
        public static final int PULLING = 15;

        /**
         * Counts ringing, dialing, live and held calls; NEW, IDLE, SELECT_PHONE_ACCOUNT,
         * DISCONNECTING, DISCONNECTED, BLOCKED and INVALID do not count.
         */
        public static boolean isConnectingOrConnected(int state) {
            switch (state) {
                case ACTIVE:
                case INCOMING:
                case CALL_WAITING:
                case CONNECTING:
                case DIALING:
                case PULLING:
                case REDIALING:
                case ONHOLD:
                case CONFERENCED:
                    return true;
                default:
                    return false;
            }
        }

        public static boolean isDialing(int state) {
            return state == DIALING || state == PULLING || state == REDIALING;
        }

        /**
         * INVALID and any value outside the list above give "UNKNOWN".
         */
        public static String toString(int state) {
            switch (state) {
                case NEW:
                    return "NEW";
                case IDLE:
                    return "IDLE";
                case ACTIVE:
                    return "ACTIVE";
                case INCOMING:
                    return "INCOMING";
                case CALL_WAITING:
                    return "CALL_WAITING";
                case DIALING:
                    return "DIALING";
                case PULLING:
                    return "PULLING";
                case REDIALING:
                    return "REDIALING";
                case ONHOLD:
                    return "ONHOLD";
                case DISCONNECTING:
                    return "DISCONNECTING";
                case DISCONNECTED:
                    return "DISCONNECTED";
                case CONFERENCED:
                    return "CONFERENCED";
                case SELECT_PHONE_ACCOUNT:
                    return "SELECT_PHONE_ACCOUNT";
                case CONNECTING:
                    return "CONNECTING";
                case BLOCKED:
                    return "BLOCKED";
                default:
                    return "UNKNOWN";
            }
        }
    }

    /**
     * Shared by every call built from a telecom call, so ids run 1, 2, 3 and so on for the life of
     * the process.
     */
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final String mId;
    private android.telecom.Call mTelecomCall;
    private String mNumber;
    private int mState = State.NEW;
    private int mVideoState = VideoProfile.STATE_AUDIO_ONLY;
    private int mCapabilities;
    private boolean mIsEmergencyCall;
    private boolean mIsConference;
    private String mConnectionLabel;
    private long mConnectTimeMillis;
    private final List<String> mChildCallIds = new ArrayList<>();
    /**
     * Starts as an empty entry rather than null, so updateFromTelecomCall can test its name
     * straight away.
     */
    private ContactInfoCache.ContactCacheEntry mContactInfo = new ContactInfoCache.ContactCacheEntry();

    /**
     * A call made this way has no telecom call: the action methods do nothing for it, and
     * updateFromTelecomCall cannot run on it.
     */
    public Call(String id, String number) {
        mId = id;
        mNumber = number;
    }

    /** A call telecom reports: it takes the telecom call's number, state and details. */
    public Call(android.telecom.Call telecomCall) {
        // The id comes from the counter; the number stays null until updateFromTelecomCall reads
        // the handle.
        this(String.valueOf(sNextId.getAndIncrement()), null);
        mTelecomCall = telecomCall;
        updateFromTelecomCall();
    }

    /** Reads the telecom call's details again. */
    @SuppressWarnings("deprecation")
    public void updateFromTelecomCall() {
        // Needs mTelecomCall to be set, as it is after the telecom constructor.
        android.telecom.Call.Details details = mTelecomCall.getDetails();
        Uri handle = details.getHandle();
        // The part after the scheme: a handle of tel:5551234 gives "5551234", and no handle gives
        // a null number.
        mNumber = handle != null ? handle.getSchemeSpecificPart() : null;
        mVideoState = details.getVideoState();
        mCapabilities = details.getCallCapabilities();
        mIsConference = details.hasProperty(android.telecom.Call.Details.PROPERTY_CONFERENCE);
        // The caller's display name only fills a missing name; it never replaces a name already
        // found for the contact.
        if (mContactInfo.name == null && !TextUtils.isEmpty(details.getCallerDisplayName())) {
            mContactInfo.name = details.getCallerDisplayName();
        }
        // Runs last, so the state change, and the connect time it may set, follow the freshly read
        // details.
        setState(translateState(mTelecomCall.getState()));
    }

    private static int translateState(int telecomState) {
        switch (telecomState) {
            case android.telecom.Call.STATE_NEW:
                return State.NEW;
            case android.telecom.Call.STATE_DIALING:
                return State.DIALING;
            case android.telecom.Call.STATE_RINGING:
            case android.telecom.Call.STATE_SIMULATED_RINGING:
                // Reads the shared list when the state is translated. Example: a call rings while
                // another call is ACTIVE, so it becomes CALL_WAITING; with no active call, it is
                // INCOMING.
                return CallList.getInstance().getActiveCall() != null ? State.CALL_WAITING : State.INCOMING;
            case android.telecom.Call.STATE_HOLDING:
                return State.ONHOLD;
            case android.telecom.Call.STATE_ACTIVE:
            // Audio processing counts as a connected call.
            case android.telecom.Call.STATE_AUDIO_PROCESSING:
                return State.ACTIVE;
            case android.telecom.Call.STATE_DISCONNECTED:
                return State.DISCONNECTED;
            case android.telecom.Call.STATE_SELECT_PHONE_ACCOUNT:
                return State.SELECT_PHONE_ACCOUNT;
            case android.telecom.Call.STATE_CONNECTING:
                return State.CONNECTING;
            case android.telecom.Call.STATE_DISCONNECTING:
                return State.DISCONNECTING;
            case android.telecom.Call.STATE_PULLING_CALL:
                return State.PULLING;
            // Any telecom state not listed becomes INVALID, which toString shows as "UNKNOWN".
            default:
                return State.INVALID;
        }
    }

    public android.telecom.Call getTelecomCall() {
        return mTelecomCall;
    }

    // What the user does with the call goes to telecom; its answer comes back as a state change.
    public void answer(int videoState) {
        if (mTelecomCall != null) {
            mTelecomCall.answer(videoState);
        }
    }

    public void reject(String message) {
        if (mTelecomCall != null) {
            // The reject-with-message flag is true only for a non-empty message; a null or empty
            // one rejects plainly.
            mTelecomCall.reject(!TextUtils.isEmpty(message), message);
        }
    }

    public void disconnect() {
        if (mTelecomCall != null) {
            mTelecomCall.disconnect();
        }
    }

    public void hold() {
        if (mTelecomCall != null) {
            mTelecomCall.hold();
        }
    }

    public void unhold() {
        if (mTelecomCall != null) {
            mTelecomCall.unhold();
        }
    }

    public void playDtmfTone(char digit) {
        if (mTelecomCall != null) {
            mTelecomCall.playDtmfTone(digit);
            // Stopped right after it starts, so each digit gives one short tone.
            mTelecomCall.stopDtmfTone();
        }
    }

    public String getId() {
        return mId;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // The time is stamped only on entry into ACTIVE. Repeated ACTIVE updates keep the first
        // stamp, but ACTIVE → ONHOLD → ACTIVE stamps a new time.
        if (state == State.ACTIVE && mState != State.ACTIVE) {
            mConnectTimeMillis = System.currentTimeMillis();
        }
        mState = state;
    }

    public int getVideoState() {
        return mVideoState;
    }

    public void setVideoState(int videoState) {
        mVideoState = videoState;
    }

    public boolean isVideoCall() {
        return VideoProfile.isVideo(mVideoState);
    }

    /** Whether the call has all the given capability bits. */
    public boolean can(int capabilities) {
        // Every requested bit must be set. With capabilities 0b0110, can(0b0010) is true and
        // can(0b0011) is false; can(0) is always true.
        return (mCapabilities & capabilities) == capabilities;
    }

    public void setCapabilities(int capabilities) {
        mCapabilities = capabilities;
    }

    public boolean isEmergencyCall() {
        return mIsEmergencyCall;
    }

    public void setEmergencyCall(boolean emergencyCall) {
        mIsEmergencyCall = emergencyCall;
    }

    public boolean isConferenceCall() {
        return mIsConference;
    }

    public void setConferenceCall(boolean conference) {
        mIsConference = conference;
    }

    public String getConnectionLabel() {
        return mConnectionLabel;
    }

    public void setConnectionLabel(String connectionLabel) {
        mConnectionLabel = connectionLabel;
    }

    public long getConnectTimeMillis() {
        return mConnectTimeMillis;
    }

    public List<String> getChildCallIds() {
        // Returns the field's own list, so any change a caller makes changes this call's children.
        return mChildCallIds;
    }

    public ContactInfoCache.ContactCacheEntry getContactInfo() {
        return mContactInfo;
    }

    public void setContactInfo(ContactInfoCache.ContactCacheEntry contactInfo) {
        mContactInfo = contactInfo;
    }

    /** The call's state or details changed: the call list hears of it. */
    public static void runCallbackUpdate(Call call) {
        CallList.getInstance().onUpdate(call);
    }

    /** Posted from the call's telecom callback: the call list hears of the change. */
    public static void runCallbackTask(Call call) {
        // Adds nothing of its own: it is the same path as runCallbackUpdate.
        runCallbackUpdate(call);
    }

    /** Posted once a disconnected call has been shown long enough: it leaves the call list. */
    public static void runCallTask(Call call) {
        // Removes the call from the list by its id, and listeners hear of it only if it was still
        // present.
        CallList.getInstance().onDisconnect(call);
    }

    /** The ringtone service's news of the ringing call: the SIM slot it rings on. */
    public static void onRingtoneCallInfoUpdate(Call call, int callState, int slotId) {
        // callState is only logged; only the slot id is kept on the call.
        Log.d("Call", "onRingtoneCallInfoUpdate " + call + " callState=" + callState + " slotId=" + slotId);
        call.setSlotId(slotId);
    }

    @Override
    public String toString() {
        // For example, "[Call_3, ACTIVE]".
        return "[Call_" + mId + ", " + State.toString(mState) + "]";
    }
}
