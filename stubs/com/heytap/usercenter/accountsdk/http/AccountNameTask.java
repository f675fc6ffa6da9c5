// Stand-in for the account SDK's request task: only its callback interface is used.
package com.heytap.usercenter.accountsdk.http;

public class AccountNameTask {
    public interface onReqAccountCallback<T> {
        void onReqStart();

        void onReqFinish(T data);

        void onReqLoading();
    }
}
