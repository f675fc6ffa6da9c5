/*
 * AccountDBHandler.observer invokes this callback with the newly queried state after each provider
 * change.
 */
package com.oplus.ndsf.common;

public interface AccountDbCallback {
    void onChanged(AccountEnum.State DBState);
}
