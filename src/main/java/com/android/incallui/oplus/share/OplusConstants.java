/*
 * Shared constants for the in-call UI: broadcast actions and permission names, bundle and settings
 * keys, numeric state codes, and annotation types that restrict int or String parameters to fixed
 * sets. Only static values and nested annotation types are declared, so there is no instance state
 * and no call order to keep. The annotation types pair a constant list with @IntDef or @StringDef,
 * which lets lint flag values outside each set.
 */
package com.android.incallui.oplus.share;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only static members are declared, so code reads these values directly and never needs an
 * instance.
 */
public class OplusConstants {
    public static final String PACKAGE_TELECOM = "com.android.server.telecom";
    public static final String KEY_CONNECT_STATE = "pc_connect_state";
    /**
     * means pc is connected, but is running in background
     */
    public static final int PC_CONNECTION_CONNECTED_BACKGROUND = 1;
    /**
     * Values run disconnected 0, connected-in-background 1, connected 2. Declaration order does
     * not match numeric order, so compare by name, not by position.
     */
    public static final int PC_CONNECTION_DISCONNECTED = 0;
    public static final int PC_CONNECTION_CONNECTED = 2;

    /**
     * Shared sentinel for an absent or unset int value.
     */
    public static final int INVALID = -1;

    public static final int CN_NUMBER_LENGTH = 11;
    public static final int HASHCODE_RATIO = 31;

    /**
     * Private call control keys
     **/
    public @interface Keys {
        /**
         * Indicates whether the call should ring
         */
        String OPLUS_SHOULD_RING = "oplus.telecom.extra.should_ring";

        /**
         * Members of an annotation type are implicitly public static final, so Keys acts as a
         * namespace for these strings.
         */
        String VALUE = "value";
    }

    public static final int PC_EVENT_DEVICE_ID = 999;

    /**
     * Kept distinct from the PC id (999 against 998) so the two device sources can be told apart.
     */
    public static final int PAD_EVENT_DEVICE_ID = 998;

    public static final String TELECOM_CALL_ID_PREFIX = "TC@";

    public static final String CURVED_DISPLAY_INCOMING_CALL_NOTIFY_OPTION =
            "oplus_customize_aod_curved_display_call_switch";
    public static final String CURVED_DISPLAY_INCOMING_CALL_COLOR =
            "oplus_customize_comm_incallui_curved_display_notification_color";
    public static final String HIDE_MT_CALL_BY_WATCH_SUPPORT ="hide_mt_call_by_watch_support";
    /**
     * Stored as the string "true", so settings must be compared as text and not parsed into a
     * boolean.
     */
    public static final String HIDE_MT_CALL_BY_WATCH_SUPPORT_VALUE ="true";

    public static final int AUTO_TURN_ON_SPEAKER_DELAY = 200;
    /**
     * CRS calls get longer speaker delays than the plain 200. Audio-only CRS uses 400, and a video
     * call accepted as audio uses 900.
     */
    public static final int AUTO_TURN_ON_SPEAKER_DELAY_CRS_AUDIO_ONLY = 400;
    public static final int AUTO_TURN_ON_SPEAKER_DELAY_CRS_VIDEO_CALL_AUDIO_ACCEPT = 900;

    public static final int SLOT_ID0 = 0;
    public static final int SLOT_ID1 = 1;

    public static final String SIM_ONE_ASSISTED_DIALING_NUMBER = "sim_one_assisted_dialing_number";
    public static final String SIM_TWO_ASSISTED_DIALING_NUMBER = "sim_two_assisted_dialing_number";

    /**
     * With int arithmetic the fraction is dropped, e.g. 2500 / 1000 gives 2.
     */
    public static final int SECONDS_DIVISOR = 1000;

    public static final String COUNTRY_CODE_JAPAN = "+81";

    public static final String PERMISSION_OPLUS_COMPONENT_SAFE = "oplus.permission.OPLUS_COMPONENT_SAFE";
    /**
     * @hide
     */
    public static final String ACTION_SHOW_INCALLUI_SMS_RESPONSE = "oplus.intent.action.SHOW_RESPONSE_SMS";
    public static final String ACTION_WEAR_SHOW_INCALLUI = "oplusos.intent.action.telecom.WEAR_SHOW_INCALLUI";

    /**
     * @hide
     */
    public static final String ACTION_FINISH_INCALL_UI = "oplusos.intent.action.telecom.FINISH_INCALL_UI";

    /** @hide */
    public static final String EXTRA_HIDE_CALL_UI = "oplusos.telecom.extra.HIDE_UI";

    public static final int SEVEN = 7;

    /**
     * Key for extra to indicate CRS type
     */
    public static final String KEY_CRS_TYPE = "crsType";

    /**
     * Invalid crs type.
     */
    public static final int CRS_TYPE_INVALID = 0;

    /**
     * Crs is AUDIO SERVICE.
     */
    public static final int CRS_TYPE_AUDIO = 1;

    /**
     * Crs is VIDEO SERVICE.
     */
    public static final int CRS_TYPE_VIDEO = 2;

    /**
     * Crs is AUDIO AND VIDEO SERVICE.
     */
    public static final int CRS_TYPE_AUDIO_VIDEO = 3;

    /**
     * The CRS type codes above give AUDIO_VIDEO 3, which equals AUDIO 1 | VIDEO 2; the unknown
     * call type sits apart at -1.
     */
    public static final int CALL_TYPE_UNKNOWN = -1;
    /** @hide */
    public static final String KEY_ORIGINAL_CALL_TYPE = "originalCallType";
    /** @hide */
    public static final String KEY_PROGRESS_REASON_CODE = "progressReasonCode";
    /** @hide */
    public static final String KEY_PROGRESS_INFO_TYPE = "progressInfoType";
    /** @hide */
    public static final int EVENT_CALL_PROGRESS_INFO = 4017;

    public static final String QTI_IMS_DEFLECT_ENABLED = "qti.ims.call_deflect";
    // Indicates the phone ID of the sub corresponding to the active call
    public static final String QTI_IMS_PHONE_ID_EXTRA_KEY =
        "phoneId";

    @IntDef({
            CallTypeForNotes.INCOMING_CALL,
            CallTypeForNotes.OUTGOING_CALL,
            CallTypeForNotes.CONFERENCE_CALL
    })
    public @interface CallTypeForNotes {
        int INCOMING_CALL = 0x000;
        int OUTGOING_CALL = 0X001;
        int CONFERENCE_CALL = 0X002;
    }

    /**
     * INCOMING_INVALID is 0, so a zero default already reads as invalid.
     */
    @IntDef({
            IncomingInterfaceType.INCOMING_INVALID,
            IncomingInterfaceType.INCOMING_LOCKSCREEN,
            IncomingInterfaceType.INCOMING_UNLOCKSCREEN,
            IncomingInterfaceType.INCOMING_FLOATING_WINDOW_NORMAL,
            IncomingInterfaceType.INCOMING_FLOATING_WINDOW_NAVIGATION,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface IncomingInterfaceType {
        int INCOMING_INVALID = 0X000;
        int INCOMING_LOCKSCREEN = 0X001;
        int INCOMING_UNLOCKSCREEN = 0X002;
        int INCOMING_FLOATING_WINDOW_NORMAL = 0X003;
        int INCOMING_FLOATING_WINDOW_NAVIGATION = 0X004;
    }
    /**
     * The light effect color names
     */
    @StringDef({
            // The @StringDef list order differs from the declarations; only membership matters.
            LightEffectColor.COLOR_GOLD,
            LightEffectColor.COLOR_NONE,
            LightEffectColor.COLOR_RED,
            LightEffectColor.COLOR_BLUE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LightEffectColor {
        String COLOR_NONE = "none";
        String COLOR_RED = "red";
        String COLOR_BLUE = "blue";
        String COLOR_GOLD = "gold";
    }
    /**
     * The background color types
     */
    @IntDef({
            // INVALID_BACKGROUND is -1, so zero is a valid choice (the normal color) and not the
            // unset value.
            BackgroundColorType.INVALID_BACKGROUND,
            BackgroundColorType.NORMAL_BACKGROUND_COLOR,
            BackgroundColorType.MARK_BACKGROUND_COLOR,
            BackgroundColorType.CRIMINAL_BACKGROUND_COLOR,
            BackgroundColorType.VIDEO_BACKGROUND_COLOR,
            BackgroundColorType.BIGPHOTO_BACKGROUND_COLOR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BackgroundColorType {
        int INVALID_BACKGROUND = -1;
        int NORMAL_BACKGROUND_COLOR = 0;
        int MARK_BACKGROUND_COLOR = 1;
        int CRIMINAL_BACKGROUND_COLOR = 2;
        int VIDEO_BACKGROUND_COLOR = 3;
        int BIGPHOTO_BACKGROUND_COLOR = 4;
    }
    /**
     * The side lights notification option
     */
    @IntDef({
            // Two-state option: 0 skips the side-light notification and 1 shows it.
            SideNotificationOption.NOT_NOTIFY,
            SideNotificationOption.NOTIFY
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SideNotificationOption {
        int NOT_NOTIFY = 0;
        int NOTIFY = 1;
    }

    /**
     * A one-element array of code strings, so checks against it test membership rather than
     * equality with a single value.
     */
    public static final String[] NOT_SHOW_HD_OPERATOR = {"21403"};
}
