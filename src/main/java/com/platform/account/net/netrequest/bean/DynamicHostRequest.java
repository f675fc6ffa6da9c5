/*
 * Request body for the domain-config call, signed by its own constructor; toString prints the
 * inherited bizk, timestamp and sign values.
 */
package com.platform.account.net.netrequest.bean;

import androidx.annotation.Keep;

import app.sign.SignableRequest;

@Keep
public class DynamicHostRequest extends SignableRequest<DynamicHostRequest> {

    public DynamicHostRequest() {
        super.sign(this);
    }

    @Override
    public String toString() {
        return "DynamicHostRequest{" +
                "bizk='" + getBizk() + '\'' +
                ", timestamp=" + getTimestamp() +
                ", sign='" + getSign() + '\'' +
                '}';
    }
}
