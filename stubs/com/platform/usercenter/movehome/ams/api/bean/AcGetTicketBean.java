// Stand-in for the account SDK's transfer-ticket request and answer.
package com.platform.usercenter.movehome.ams.api.bean;

public class AcGetTicketBean {
    public static class Request {
        public final String token;
        public final String guid;
        public final String sign;
        public final String appKey;
        public final String clientInfo;

        public Request(String token, String guid, String sign, String appKey, String clientInfo) {
            this.token = token;
            this.guid = guid;
            this.sign = sign;
            this.appKey = appKey;
            this.clientInfo = clientInfo;
        }
    }

    public static class Response {
        public String ticket;
        public long expireTime;
    }
}
