// Stand-in for the feedback SDK's screen: an Activity. b stands for the SDK's own posted action;
// nothing in the app posts it, so it does nothing here.
package com.customer.feedback.sdk.activity;

import android.app.Activity;

public class FeedbackActivity extends Activity {
    public static void b(FeedbackActivity activity) {
    }

    // Stands for the SDK's click handler of its back button: the screen closes.
    public static void d(FeedbackActivity activity, android.view.View view) {
        activity.finish();
    }

    // Stands for the SDK's status-bar padding switch; nothing in the app reaches it.
    public void enableStatusBarPadding(boolean enable) {
    }

    // Stands for the SDK's status-bar and navigation styling; nothing in the app reaches it.
    public void setStatusBarAndNav(int statusBarStyle, java.util.ArrayList list, int navigationStyle) {
    }
}
