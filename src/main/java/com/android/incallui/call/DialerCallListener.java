package com.android.incallui.call;

/**
 * Listens for the Dialer call state change events.
 */
public interface DialerCallListener {

    /**
     * Invoked when a call's state changes.
     */
    void onDialerCallUpdate();

    /**
     * Invoked when a call's handover to Wi-Fi fails.
     */
    void onHandoverToWifiFailure();

    /**
     * Invoked when a Wi-Fi call is handed over to LTE.
     */
    void onWiFiToLteHandover();

    /**
     * Invoked when a Wi-Fi call is an international call.
     */
    void onInternationalCallOnWifi();

    /**
     * Invoked when a call's last forwarded number changes.
     */
    default void onDialerCallLastForwardedNumberChange() {}

    /**
     * Invoked when a call's child number changes.
     */
    default void onDialerCallChildNumberChange() {}

}
