/*
 * A CoreResponseAndError whose error type is Object. The no-argument constructor passes 0, null
 * and null up.
 */
package com.platform.account.net.netrequest.uc;

/**
 * A server answer without error data.
 */
public class CoreResponse<T> extends CoreResponseAndError<T, Object> {
    public CoreResponse() {
        super(0, null, null);
    }
}
