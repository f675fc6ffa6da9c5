// Stand-in for the account SDK's login-by-ticket answer.
package com.platform.usercenter.account.ams.bean;

public class AcTicketLoginResponse {
    public String ssoid;
    public String token;
}
