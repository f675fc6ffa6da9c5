// Stand-in for the account SDK's sign-in result.
package com.heytap.usercenter.accountsdk.model;

public class SignInAccount {
    public boolean isLogin;
    public String token;
    public String deviceId;
    public int resultCode;
    public String resultMsg;
    public UserInfo userInfo;

    public static class UserInfo {
        public String ssoid;
        public String country;
        public String avatarUrl;
        public String userName;
        public String accountName;
        public String gender;
        public String classifyByAge;
        public String status;
        public String boundPhone;
        public String boundEmail;
        public boolean userNameNeedModify;
        public String registerTime;
    }
}
