// Stand-in for the account SDK's save-ticket answer.
package com.platform.usercenter.account.ams.bean;

public class AcSaveTicketResponse {
    public boolean saved;
}
