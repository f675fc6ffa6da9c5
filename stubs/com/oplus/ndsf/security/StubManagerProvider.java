// Stand-in for the DSF security service's provider content://com.oplus.ndsf.security.stubmanager:
// its "getIBinder" call gives the util manager, whose "account" util is the DSF account service.
// Signed out until its own loginWithPage call, which signs in (a random id and token held in
// memory, no page) and tells the state listeners it is ready; getAccountInfo answers that
// account's profile; the account status the app passes on (logout, kick-off) signs it out. It has
// no account settings or login page to give. Calls the app does not make are not served.
package com.oplus.ndsf.security;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.oplus.ndsf.common.AccountEnum;
import com.oplus.ndsf.common.AccountInfo;
import com.oplus.ndsf.common.AccountResponse;
import com.oplus.ndsf.common.AccountToken;
import com.oplus.ndsf.common.IAccountCallback;
import com.oplus.ndsf.common.IAccountStateListener;
import com.oplus.ndsf.common.IAccountUtil;
import com.oplus.ndsf.common.IUitlManager;
import com.oplus.ndsf.common.Result;
import com.oplus.ndsf.common.SessionResult;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubManagerProvider extends ContentProvider {
    private static final int STATUS_SIGNED_IN = 130;
    private static final int STATUS_SIGNED_OUT = 0;
    private static final int NOT_SIGNED_IN = -202;

    private final AccountService account = new AccountService();
    private final IUitlManager.Stub utilManager = new IUitlManager.Stub() {
        @Override
        public IBinder getUtil(String name) {
            return "account".equals(name) ? account : null;
        }
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"getIBinder".equals(method)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBinder("util_manager", utilManager);
        return bundle;
    }

    private static final class AccountService extends IAccountUtil.Stub {
        private final List<IAccountStateListener> listeners = new CopyOnWriteArrayList<>();
        private volatile AccountToken session;

        @Override
        public void registerAccountStateListener(IAccountStateListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterAccountStateListener(IAccountStateListener listener) {
            listeners.remove(listener);
        }

        @Override
        public int getAccountStatus() {
            return session != null ? STATUS_SIGNED_IN : STATUS_SIGNED_OUT;
        }

        @Override
        public String getAccountId() {
            AccountToken current = session;
            return current == null ? null : current.getSsoid();
        }

        @Override
        public void loginWithPage(IAccountCallback callback) throws RemoteException {
            AccountToken current = session;
            if (current == null) {
                current = new AccountToken();
                current.setSsoid(String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L)));
                current.setAccessToken(UUID.randomUUID().toString());
                current.setDeviceId(UUID.randomUUID().toString());
                session = current;
                for (IAccountStateListener listener : listeners) {
                    listener.onReady();
                }
            }
            AccountResponse<AccountToken> response = new AccountResponse<>();
            response.setCode(AccountResponse.ACCOUNT_RESPONSE_SUCCESS);
            response.setSuccess(true);
            response.setData(current);
            callback.call(response);
        }

        @Override
        public void getAccountInfo(IAccountCallback callback) throws RemoteException {
            AccountToken current = session;
            AccountResponse<AccountInfo> response = new AccountResponse<>();
            if (current == null) {
                response.setCode(NOT_SIGNED_IN);
                response.setMsg("not signed in");
            } else {
                AccountInfo info = new AccountInfo();
                info.setSsoid(current.getSsoid());
                info.setAccountName(current.getSsoid());
                info.setUserName(current.getSsoid());
                response.setCode(AccountResponse.ACCOUNT_RESPONSE_SUCCESS);
                response.setSuccess(true);
                response.setData(info);
            }
            callback.onAccountInfoResponse(response);
        }

        /** The account state the app heard from the account app: a logout or kick-off signs out. */
        @Override
        public void notifyServerAccountStatusIndex(int index) {
            if (index == AccountEnum.State.LOGOUT.ordinal() || index == AccountEnum.State.KICKOFF.ordinal()) {
                session = null;
            }
        }

        @Override
        public Intent getAccountSettingIntent() {
            return null;
        }

        @Override
        public Intent getAccountLoginIntent() {
            return null;
        }

        @Override
        public void authSilent(String appId, String appKey, IAccountCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Result build(String name, int type) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Result getAccountHash(int type) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getAccountStatusOnline() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void getAccountTokenAsync(String appId, String appKey, IAccountCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public byte[] getNoneAccountHashData(int type) {
            throw new UnsupportedOperationException();
        }

        @Override
        public SessionResult getSessionResult(String name) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int parsePeerAccountTypeByData(byte[] data) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Result process(String name, int type, byte[] data) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void refreshToken(String appId, String appKey, IAccountCallback callback) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
