/*
 * Holds the account provider URIs and the state and broadcast-action values shared by the account
 * code. The table URI lies under the root URI, so observing the root also covers it.
 */
package com.oplus.ndsf.common;

public interface AccountEnum {
    String DBUri = "content://com.usercenter.authorities.provider.open";
    String TableUri = "content://com.usercenter.authorities.provider.open/DBAccountStatusEntity";
    enum State {
        IDLE,
        LOGOUT,
        LOGIN,
        KICKOFF,
        READY
    }
    enum Action {
        LOGIN        ("oppo.intent.action.usercenter.ACCOUNT_LOGIN" ),
        LOGOUT       ("oppo.intent.action.usercenter.ACCOUNT_LOGOUT");
        private final String mAction;

        Action(String action) {
            this.mAction = action;
        }

        public String getAction() {
            return mAction;
        }
    }
}
