// Stand-in for the account SDK's result callback.
package com.platform.usercenter.account.ams.apis;

public interface AcCallback<T> {
    void call(T t);
}
