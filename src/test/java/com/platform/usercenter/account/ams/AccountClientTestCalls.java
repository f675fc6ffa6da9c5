/*
 * Runs the client's blocking token call on the common ForkJoinPool and waits for it, so a test
 * gets the token response as a plain return value.
 */
package com.platform.usercenter.account.ams;

import app.account.client.AccountClient;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import java.util.concurrent.CompletableFuture;

final class AccountClientTestCalls {
    /** The blocking token call, made off the main thread as it must be. */
    static <T> AcApiResponse<AcAccountToken> token(AccountClient client) throws Exception {
        return CompletableFuture.supplyAsync(client::getAccountToken).get();
    }
}
