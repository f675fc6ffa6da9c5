// Stand-in for the vendor feedback SDK's settings: whether logs also go to the system log kit (off here).
package com.customer.feedback.sdk;

public class FeedbackSettings {
    public static boolean logKitEnabled = false;
}
