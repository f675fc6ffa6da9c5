/*
 * Receives responses from the remote account service: one callback carries a token and the other
 * carries account info.
 */
package app.account.proxy;

import com.oplus.ndsf.common.AccountInfo;
import com.oplus.ndsf.common.AccountResponse;
import com.oplus.ndsf.common.AccountToken;

public interface AccountCallback {
    void call(AccountResponse<AccountToken> response);
    void onAccountInfoResponse(AccountResponse<AccountInfo> infoResponse);
}
