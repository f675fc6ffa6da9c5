// Stand-in for the vendor feedback SDK's entry point: keeps the settings the app gives it (theme colour, privacy consent,
// data country, user id) and the listener told which user data a feedback request carried.
package com.customer.feedback.sdk;

import com.customer.feedback.sdk.model.RequestData;

import java.util.List;

public class FeedbackHelper {
    // The SDK's feedback screen while it is open.
    public android.app.Activity activity;
    private static RequestMadeCallback requestMadeCallback;
    private static int themeColor;
    private static boolean privacyAgreed;
    private static boolean privacyAgreedForUpload;
    private static int dataSavedCountry;
    private static String id;

    /** Told the result of a feedback data request. */
    public interface DataCallBack {
        void onResult(boolean success, String message, String data);
    }

    public static final class Companion {
        // Stands for the SDK's hand-on of a data request's result to the app's callback.
        public static void a(DataCallBack callback, boolean success, String message, String data) {
            callback.onResult(success, message, data);
        }
    }

    public interface RequestMadeCallback {
        void onRequestMade(List<RequestData> list);
    }

    public static void setRequestMadeListener(RequestMadeCallback callback) {
        requestMadeCallback = callback;
    }

    public static RequestMadeCallback getRequestMadeListener() {
        return requestMadeCallback;
    }

    public static void setThemeColor(int color) {
        themeColor = color;
    }

    public static void setUserPrivacyBehaviorAgree(boolean agree, boolean agreeUpload) {
        privacyAgreed = agree;
        privacyAgreedForUpload = agreeUpload;
    }

    /** The country code of where data is kept: 0 CN, 1 IN, 2 VN, 3 elsewhere. */
    public static void setDataSavedCountry(int country) {
        dataSavedCountry = country;
    }

    public static void setId(String userId) {
        id = userId;
    }
}
