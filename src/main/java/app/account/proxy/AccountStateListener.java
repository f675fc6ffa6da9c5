/*
 * Callbacks for account state changes, one for each state that notifyState dispatches.
 */
package app.account.proxy;

public interface AccountStateListener {
    void onLogout();
    void onKickOff();
    void onReady();
    void onLogin();
}
