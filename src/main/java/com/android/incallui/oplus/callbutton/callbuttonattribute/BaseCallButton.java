/*
 * Holds the state every call-grid button shares, its id, texts, icons and display flags, and
 * leaves the tap to nested subclasses that each fix their id and label in the constructor. Taps
 * act on the current calls through the CallList singleton, the mute call on InCallServiceImpl, the
 * component registry or an external activity. Two static helpers do the shared work: startActivity
 * launches an intent in a new task and reports a missing handler as false, and updateCall writes a
 * call's state and video state and then notifies CallList. Each onButtonClick returns whether the
 * tap did something.
 */
package com.android.incallui.oplus.callbutton.callbuttonattribute;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.telecom.VideoProfile;

import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.InCallServiceImpl;
import com.android.incallui.OplusInCallActivity;
import com.android.incallui.Log;
import com.android.incallui.R;

import app.registry.ComponentRegistry;
import beldarel.RttSettings;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

/**
 * A button of the in-call button grid: its label, icons and state, and what a tap does.
 */
public abstract class BaseCallButton implements CallButton {
    private static final String TAG = "BaseCallButton";

    /**
     * Fixed per subclass, 0 to 14 below; KeypadButton passes its own to the dialpad.
     */
    private final int mButtonId;
    private String mButtonLabel;
    /**
     * Starts as the label text, so a button whose description is never set reads the same as its
     * label.
     */
    private String mDescription;
    /**
     * Fully opaque until setFirstAlpha changes it.
     */
    private float mFirstAlpha = 1f;
    private int mDrawableId;
    private int mSelectedDrawableId;
    /**
     * Buttons start enabled and visible but not selected.
     */
    private boolean mEnabled = true;
    private boolean mSelected;
    private boolean mVisible = true;
    /**
     * This class only stores the two first-alpha flags; setting and reading them is up to callers.
     */
    private boolean mHasSetFirstAlpha;
    private boolean mShouldSetFirstAlpha;

    /**
     * The label is read from resources once here, so later changes reach it only through
     * setButtonLabel.
     */
    protected BaseCallButton(Context context, int buttonId, int labelRes, int drawableId, int selectedDrawableId) {
        mButtonId = buttonId;
        mButtonLabel = context.getString(labelRes);
        mDescription = mButtonLabel;
        mDrawableId = drawableId;
        mSelectedDrawableId = selectedDrawableId;
    }

    @Override
    public int getButtonId() {
        return mButtonId;
    }

    @Override
    public String getButtonLabel() {
        return mButtonLabel;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public float getFirstAlpha() {
        return mFirstAlpha;
    }

    @Override
    public int getDrawableId() {
        return mDrawableId;
    }

    @Override
    public int getSelectedDrawableId() {
        return mSelectedDrawableId;
    }

    @Override
    public boolean hasSetFirstAlpha() {
        return mHasSetFirstAlpha;
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    /**
     * Changing the label leaves the description as it was; set both if they should match.
     */
    @Override
    public void setButtonLabel(String label) {
        mButtonLabel = label;
    }

    @Override
    public void setDescription(String description) {
        mDescription = description;
    }

    @Override
    public void setFirstAlpha(float alpha) {
        mFirstAlpha = alpha;
    }

    @Override
    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public void setSelectedDrawableId(int selectedDrawableId) {
        mSelectedDrawableId = selectedDrawableId;
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public void setHasSetFirstAlpha(boolean hasSetFirstAlpha) {
        mHasSetFirstAlpha = hasSetFirstAlpha;
    }

    @Override
    public void setShouldSetFirstAlpha(boolean shouldSetFirstAlpha) {
        mShouldSetFirstAlpha = shouldSetFirstAlpha;
    }

    @Override
    public boolean shouldSetFirstAlpha() {
        return mShouldSetFirstAlpha;
    }

    /** Opens another app's screen from the in-call screen. */
    static boolean startActivity(Context context, Intent intent) {
        try {
            // NEW_TASK lets a non-activity context start the screen; addFlags changes and returns
            // the same intent, so the caller's intent keeps the flag.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught: a missing handler is logged and reported
            // as false, other failures propagate.
            Log.w(TAG, "startActivity: " + e.getMessage());
            return false;
        }
    }

    /** Changes the call's state or video state and tells the call list. */
    static boolean updateCall(Call call, int state, int videoState) {
        // A null call changes nothing and reports false.
        if (call == null) {
            return false;
        }
        // Both setters run before CallList.onUpdate, so the notice sees state and video state
        // already changed.
        call.setState(state);
        call.setVideoState(videoState);
        CallList.getInstance().onUpdate(call);
        return true;
    }

    /** Records the call while selected. */
    public static class RecordButton extends BaseCallButton {
        /**
         * Only the mute button has icons of its own; every other button shares the generic pair.
         */
        public RecordButton(Context context) {
            super(context, 0, R.string.incall_button_record, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            // Only flips the selected flag and always reports the tap as handled.
            setSelected(!isSelected());
            return true;
        }
    }

    public static class ContactsButton extends BaseCallButton {
        public ContactsButton(Context context) {
            super(context, 1, R.string.incall_button_contacts, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            // Views the contacts list; false when no app handles it.
            return startActivity(context, new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
        }
    }

    /** Hands the call to another number: opens the dialer to pick it. */
    public static class TransferButton extends BaseCallButton {
        public TransferButton(Context context) {
            super(context, 2, R.string.incall_button_transfer, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            // Opens the dialer with no number; false when no app handles the dial action.
            return startActivity(context, new Intent(Intent.ACTION_DIAL));
        }
    }

    /**
     * Toggles hold on the calls in CallList: an active call is held, otherwise the background call
     * is resumed.
     */
    public static class HoldButton extends BaseCallButton {
        public HoldButton(Context context) {
            super(context, 3, R.string.incall_button_hold, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            CallList callList = CallList.getInstance();
            Call active = callList.getActiveCall();
            // This branch wins even when a held call also exists, and leaves the button selected.
            if (active != null) {
                setSelected(true);
                active.hold();
                return true;
            }
            // No active call: the button is unselected either way, and the tap reports true only
            // if a background call was found and asked to unhold.
            Call held = callList.getBackgroundCall();
            setSelected(false);
            if (held != null) {
                held.unhold();
            }
            return held != null;
        }
    }

    /** Swaps the active and the held call. */
    public static class SwapButton extends BaseCallButton {
        public SwapButton(Context context) {
            super(context, 4, R.string.incall_button_swap, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            CallList callList = CallList.getInstance();
            Call active = callList.getActiveCall();
            Call held = callList.getBackgroundCall();
            // Needs both calls; with only one, nothing changes and the tap reports false.
            if (active == null || held == null) {
                return false;
            }
            // The active call is asked to hold before the held one resumes, so two calls are not
            // requested active at the same moment.
            active.hold();
            held.unhold();
            return true;
        }
    }

    /**
     * Stops sending this side's video on the active call while keeping incoming video.
     */
    public static class CloseVideoButton extends BaseCallButton {
        public CloseVideoButton(Context context) {
            super(context, 5, R.string.incall_button_close_video, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            Call call = CallList.getInstance().getActiveCall();
            // Clears only the transmit bit: bidirectional 3 becomes receive-only 2, and an
            // audio-only call stays 0.
            return call != null && updateCall(call, call.getState(),
                    call.getVideoState() & ~VideoProfile.STATE_TX_ENABLED);
        }
    }

    /**
     * Opens the dialer so another number can be called; false when no app handles it.
     */
    public static class AddCallButton extends BaseCallButton {
        public AddCallButton(Context context) {
            super(context, 6, R.string.incall_button_add_call, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            return startActivity(context, new Intent(Intent.ACTION_DIAL));
        }
    }

    /** Joins the active and the held call into one conference. */
    public static class MergeButton extends BaseCallButton {
        public MergeButton(Context context) {
            super(context, 7, R.string.incall_button_merge, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            CallList callList = CallList.getInstance();
            Call active = callList.getActiveCall();
            Call held = callList.getBackgroundCall();
            if (active == null || held == null) {
                return false;
            }
            // Marks the active call as a conference and adds the held call's id to the list
            // getChildCallIds returns; only the held call then goes through updateCall, moving to
            // CONFERENCED with its video state unchanged.
            active.setConferenceCall(true);
            active.getChildCallIds().add(held.getId());
            return updateCall(held, Call.State.CONFERENCED, held.getVideoState());
        }
    }

    /**
     * Mutes or unmutes through InCallServiceImpl and uses its own mute icons.
     */
    public static class MuteButton extends BaseCallButton {
        public MuteButton(Context context) {
            super(context, 8, R.string.incall_mute, R.drawable.incall_ic_mute, R.drawable.incall_ic_mute_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            // The new mute state is the opposite of the current selection, so the selected flag
            // mirrors what was last sent to InCallServiceImpl.mute.
            boolean mute = !isSelected();
            InCallServiceImpl.mute(mute);
            setSelected(mute);
            return true;
        }
    }

    /** Switches between the front and the back camera; selected means the back one. */
    public static class SwitchCameraButton extends BaseCallButton {
        public SwitchCameraButton(Context context) {
            super(context, 9, R.string.incall_button_switch_camera, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            // Only toggles the flag and always reports true.
            setSelected(!isSelected());
            return true;
        }
    }

    public static class ChangeToVideoButton extends BaseCallButton {
        public ChangeToVideoButton(Context context) {
            super(context, 10, R.string.incall_button_to_video, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            Call call = CallList.getInstance().getActiveCall();
            // Sets both video directions and keeps the call state; without an active call it
            // reports false.
            return call != null && updateCall(call, call.getState(), VideoProfile.STATE_BIDIRECTIONAL);
        }
    }

    public static class ChangeToVoiceButton extends BaseCallButton {
        public ChangeToVoiceButton(Context context) {
            super(context, 11, R.string.incall_button_to_voice, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            Call call = CallList.getInstance().getActiveCall();
            // Writes audio-only outright, so receive-only, transmit-only and bidirectional all
            // become 0.
            return call != null && updateCall(call, call.getState(), VideoProfile.STATE_AUDIO_ONLY);
        }
    }

    /** Starts real-time text, when the RTT service is there. */
    public static class RttButton extends BaseCallButton {
        public RttButton(Context context) {
            super(context, 12, R.string.incall_button_rtt, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            // A registered instance is used first; only without one is a registered factory
            // invoked, and what it builds is used for this tap without being stored here.
            Object rtt = ComponentRegistry.INSTANCE.getInstances().get(JvmClassMappingKt.getKotlinClass(RttSettings.class));
            if (rtt == null) {
                Function0<?> factory = ComponentRegistry.INSTANCE.getFactories().get(JvmClassMappingKt.getKotlinClass(RttSettings.class));
                rtt = factory != null ? factory.invoke() : null;
            }
            // instanceof is false for null too, so no instance and no factory, or a factory
            // returning another type, all report false without starting anything.
            if (!(rtt instanceof RttSettings)) {
                return false;
            }
            ((RttSettings) rtt).startRtt();
            // Selected only after startRtt returns; this button's tap never clears it.
            setSelected(true);
            return true;
        }
    }

    /** Opens the notes app to write during the call. */
    public static class NotesButton extends BaseCallButton {
        /**
         * A custom action string; startActivity reports false when no installed app handles it.
         */
        private static final String ACTION_CREATE_NOTE = "android.intent.action.CREATE_NOTE";

        public NotesButton(Context context) {
            super(context, 13, R.string.incall_button_notes, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            return startActivity(context, new Intent(ACTION_CREATE_NOTE));
        }
    }

    /** Opens the dialpad over the call buttons. */
    public static class KeypadButton extends BaseCallButton {
        public KeypadButton(Context context) {
            super(context, 14, R.string.incall_button_keypad, R.drawable.incall_ic_button, R.drawable.incall_ic_button_on);
        }

        @Override
        public boolean onButtonClick(Context context) {
            // Passes this button's id, 14, and reports whatever showDialpad returns.
            return OplusInCallActivity.showDialpad(context, getButtonId());
        }
    }
}
