// Stand-in for the vendor feedback SDK's result-callback holder (the SDK's own short names): feedbackb is told the result of a
// feedback data request.
package com.customer.feedback.sdk;

public class feedbacka {
    public interface feedbackb {
        void onResult(boolean success, String message, Object data);
    }

    // Stands for the SDK's own posted data request; nothing in the app posts it.
    public static void feedbacka(android.content.Context context, String value, feedbackb callback) {
    }
}
