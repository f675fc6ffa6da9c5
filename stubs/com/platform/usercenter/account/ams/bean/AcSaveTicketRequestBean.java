// Stand-in for the account SDK's save-ticket request.
package com.platform.usercenter.account.ams.bean;

public class AcSaveTicketRequestBean {
    public final String ticket;
    public final boolean isFresh;

    public AcSaveTicketRequestBean(String ticket, boolean isFresh) {
        this.ticket = ticket;
        this.isFresh = isFresh;
    }
}
