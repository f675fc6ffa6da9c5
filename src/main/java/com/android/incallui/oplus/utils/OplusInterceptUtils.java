/*
 * Recognises short numbers by being all digits and by length alone.
 */
package com.android.incallui.oplus.utils;

import android.text.TextUtils;

/**
 * Number checks of the call-intercept feature.
 */
public class OplusInterceptUtils {
    private static final int GROUP_NUMBER_MIN_LENGTH = 3;
    private static final int GROUP_NUMBER_MAX_LENGTH = 6;

    /** A family-plan or cornet group number: a short number of 3 to 6 digits. */
    public static boolean isFamilyOrCornetGroupNumber(String number) {
        if (TextUtils.isEmpty(number) || !TextUtils.isDigitsOnly(number)) {
            return false;
        }
        // Both bounds are inclusive: "123" and "123456" pass, while "12", "1234567", "+123" and
        // "12-3" do not.
        return number.length() >= GROUP_NUMBER_MIN_LENGTH && number.length() <= GROUP_NUMBER_MAX_LENGTH;
    }
}
