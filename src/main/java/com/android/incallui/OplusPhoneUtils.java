/*
 * Reads the in-call system settings for location display, number hiding and ride mode, and masks
 * the middle digits of phone numbers when hiding is on. getHidedNumberInName finds runs of at
 * least eight digits in a text and passes each to getNumberMaskedStr, which keeps the first three
 * and last four characters. The default-display helpers copy that display's configuration onto
 * other resources.
 */
package com.android.incallui;

import android.content.Context;
import android.content.res.Resources;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Phone settings and number helpers of the in-call module.
 */
public class OplusPhoneUtils {
    private static final String SETTING_SHOW_LOCATION = "incall_show_number_location";
    private static final String SETTING_NUMBER_HIDE = "incall_number_hide_setting";
    private static final String SETTING_RIDE_MODE = "ride_mode_state";
    /** Digits kept at the head and the tail of a masked number. */
    private static final int MASK_KEEP_HEAD = 3;
    private static final int MASK_KEEP_TAIL = 4;
    /**
     * Eight or more digits is the shortest run that leaves at least one digit to mask after
     * keeping 3 + 4.
     */
    private static final Pattern NUMBER_IN_TEXT = Pattern.compile("\\d{" + (MASK_KEEP_HEAD + MASK_KEEP_TAIL + 1) + ",}");

    /** Whether the number's location is shown on the call screens (on unless turned off). */
    public static boolean needShowLocation(Context context) {
        // Defaults to 1, so a missing setting shows the location.
        return Settings.System.getInt(context.getContentResolver(), SETTING_SHOW_LOCATION, 1) == 1;
    }

    /** The number-hide setting: 0 shows numbers, any other value masks them. */
    public static int getNumberHideSettings(Context context) {
        return Settings.System.getInt(context.getContentResolver(), SETTING_NUMBER_HIDE, 0);
    }

    /** The text with every number in it masked, when the setting asks for it. */
    public static String getHidedNumberInName(String text, int setting, Context context) {
        // Setting 0, or empty text, returns the input unchanged, null included.
        if (setting == 0 || TextUtils.isEmpty(text)) {
            return text;
        }
        Matcher matcher = NUMBER_IN_TEXT.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // The masked run holds only digits and '*', so it carries no '$' or backslash for
            // appendReplacement to read. Example: "call 13812345678 now" becomes "call 138****5678
            // now".
            matcher.appendReplacement(sb, getNumberMaskedStr(matcher.group(), setting));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /** The number with its middle digits masked, when the setting asks for it. */
    public static String getNumberMaskedStr(String number, int setting) {
        // Seven characters or fewer are returned whole, since nothing would be left between head
        // and tail.
        if (setting == 0 || number == null || number.length() <= MASK_KEEP_HEAD + MASK_KEEP_TAIL) {
            return number;
        }
        StringBuilder sb = new StringBuilder(number);
        for (int i = MASK_KEEP_HEAD; i < number.length() - MASK_KEEP_TAIL; i++) {
            // Only digits are masked, so separators keep their place, and head and tail count
            // characters, not digits. Example: "138-1234-5678" becomes "138-****-5678".
            if (Character.isDigit(sb.charAt(i))) {
                sb.setCharAt(i, '*');
            }
        }
        return sb.toString();
    }

    /** Whether ride mode (calls answered hands-free while riding) is on. */
    public static boolean isRideMode() {
        Context context = OplusInCallApp.getAppContext();
        // No app context yet reads as ride mode off.
        return context != null
                && Settings.System.getInt(context.getContentResolver(), SETTING_RIDE_MODE, 0) == 1;
    }

    public static boolean isUserUnlocked(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        // With no UserManager, the user is taken as unlocked.
        return userManager == null || userManager.isUserUnlocked();
    }

    /** Makes the resources follow the default display's configuration and metrics. */
    @SuppressWarnings("deprecation")
    public static void setDefaultDisplayResources(Resources resources) {
        Resources displayResources = OplusInCallApp.getDefaultDisplayUiContext().getResources();
        // updateConfiguration is deprecated, hence the suppression; it overwrites the given
        // resources' configuration and metrics in place.
        resources.updateConfiguration(displayResources.getConfiguration(), displayResources.getDisplayMetrics());
    }

    /** Posted work: the app's resources are made to follow the default display. */
    public static void runDeferredTask() {
        Context context = OplusInCallApp.getAppContext();
        // Skipped while the application context is not yet set.
        if (context != null) {
            setDefaultDisplayResources(context.getResources());
        }
    }
}
