/*
 * Connects account-state events between a remote account service and listeners in this process. A
 * binder stub receives kick-off, logout and ready events and passes each one to notifyState, which
 * records the current state and calls every registered AccountStateListener. A second stub
 * forwards token and info responses to every AccountCallback. Outgoing changes go through
 * notifyDsfAccountStatus, which reconnects through connectAccountUtil and pushes the state to the
 * remote side before listeners are told. Both sets are backed by ConcurrentHashMap, so they can
 * change while a notification iterates over them.
 */
package app.account.proxy;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import callback.CallbackRouter;

import com.oplus.ndsf.common.AccountDBHandler;
import com.oplus.ndsf.common.AccountEnum;
import com.oplus.ndsf.common.AccountResponse;
import com.oplus.ndsf.common.ExceptionHelper;
import com.oplus.ndsf.common.IAccountCallback;
import com.oplus.ndsf.common.IAccountStateListener;
import com.oplus.ndsf.common.IAccountUtil;
import com.oplus.ndsf.common.IUitlManager;

import ids.util.IdHelper;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountProxy {
    /**
     * Last state passed to notifyState; it starts as IDLE.
     */
    public AccountEnum.State state;
    public final Context context;
    public final Set<AccountStateListener> listeners;
    public final Set<AccountCallback> callbacks;
    /**
     * Registered on the remote util at every successful connectAccountUtil. It passes notifyDsf
     * false, so remote events update local state and listeners without being pushed back to the
     * remote service.
     */
    public final IAccountStateListener.Stub stateListener = new IAccountStateListener.Stub() {
        @Override
        public final void onKickOff() {
            IdHelper.logProxyInfo("AccountProxy", "dsf onKickOff notify");
            notifyState(AccountEnum.State.KICKOFF, false);
        }

        @Override
        public final void onLogout() {
            IdHelper.logProxyInfo("AccountProxy", "dsf onLogout notify");
            notifyState(AccountEnum.State.LOGOUT, false);
        }

        @Override
        public final void onReady() {
            IdHelper.logProxyInfo("AccountProxy", "dsf onReady notify");
            notifyState(AccountEnum.State.READY, false);
        }
    };
    /**
     * Forwards each remote response to every AccountCallback in the set, in set order; an
     * exception thrown by one callback stops delivery to the rest.
     */
    public final IAccountCallback.Stub accountCallback = new IAccountCallback.Stub() {
        @Override
        public final void call(AccountResponse response) {
            Iterator iterator = callbacks.iterator();

            while (iterator.hasNext()) {
                AccountCallback callback = (AccountCallback)iterator.next();
                callback.call(response);
            }

        }
        @Override
        public final void onAccountInfoResponse(AccountResponse response) {
            Iterator iterator = callbacks.iterator();

            while (iterator.hasNext()) {
                AccountCallback callback = (AccountCallback)iterator.next();
                callback.onAccountInfoResponse(response);
            }
        }
    };

    public AccountProxy(Context context) {
        // Iterators over these concurrent sets are weakly consistent and never throw
        // ConcurrentModificationException.
        this.listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.state = AccountEnum.State.IDLE;
        this.callbacks = Collections.newSetFromMap(new ConcurrentHashMap<>());

        IdHelper.logProxyInfo("AccountProxy", "AccountProxy init");
        this.context = context;
        // Database changes are routed back to this proxy through CallbackRouter.
        AccountDBHandler.observer(context, new CallbackRouter(3, this));
    }


    /**
     * Builds a fresh connection on every call. It fetches a Bundle from the content provider,
     * takes the util_manager binder from it, asks that binder for the account util, and registers
     * stateListener before returning. Each failed step throws RemoteException.
     */
    public final IAccountUtil connectAccountUtil() throws RemoteException {
        ContentProviderClient client = null;

        Bundle bundle = null;
        try {
            Uri uri = Uri.parse("content://com.oplus.ndsf.security.stubmanager");
            client = this.context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client != null) {
                // The client is closed here only when a bundle arrived. Otherwise it stays set and
                // is closed after the try block, so it is released on the success, null and
                // exception paths.
                bundle = client.call("getIBinder", (String)null, (Bundle)null);
                if (bundle != null) {
                    client.close();
                    client = null;
                }
            }
        } catch (Exception e) {
            ExceptionHelper.printException(e);
            // An exception discards any partial result, so the null check below reports the
            // failure.
            bundle = null;
        }

        if (client != null) {
            client.close();
        }

        if (bundle == null) {
            IdHelper.logProxyError("getBundleEx failed: " + Uri.parse("content://com.oplus.ndsf.security.stubmanager").toString());
            throw new RemoteException("error get bundle!!!");
        }

        IUitlManager utilManager = IUitlManager.Stub.asInterface(bundle.getBinder("util_manager"));
        if (utilManager == null) {
            IdHelper.logProxyError("utilManager is null");
            throw new RemoteException("error get stub!!!");
        }

        IAccountUtil iAccountUtil = IAccountUtil.Stub.asInterface(utilManager.getUtil("account"));
        if (iAccountUtil == null) {
            IdHelper.logProxyError("iAccountUtil is null");
            throw new RemoteException("error get stub!!!");
        }

        iAccountUtil.registerAccountStateListener(this.stateListener);
        return iAccountUtil;
    }

    /**
     * Stores the new state first, optionally pushes it to the remote service, then calls the
     * matching method on each listener. A failed remote push is only logged, so local listeners
     * are still notified.
     */
    public final void notifyState(AccountEnum.State state, boolean notifyDsf) {
        IdHelper.logProxyInfo("AccountProxy", "notifyState sState:" + this.state + " state:" + state + ", notify dsf: " + notifyDsf);
        this.state = state;
        if (notifyDsf) {
            try {
                IAccountUtil iAccountUtil = this.connectAccountUtil();
                // Only the ordinal is sent, so the value the remote side receives depends on the
                // declaration order of AccountEnum.State.
                iAccountUtil.notifyServerAccountStatusIndex(state.ordinal());
            } catch (RemoteException e) {
                ExceptionHelper.printException(e);
            }
        }

        AccountEnum.State now = this.state;
        Set<AccountStateListener> set = this.listeners;
        IdHelper.logProxyInfo("AccountProxy", "notifyListener size:" + set.size());
        for(AccountStateListener listener:set){
            IdHelper.logProxyInfo("AccountProxy", "notifyListener listener:" + listener);
            // IDLE, and any other state that has no listener method, falls to default and is
            // logged once per listener.
            switch (now){
                case LOGIN:
                    listener.onLogin();
                    break;
                case LOGOUT:
                    listener.onLogout();
                    break;
                case READY:
                    listener.onReady();
                    break;
                case KICKOFF:
                    listener.onKickOff();
                    break;
                default:
                    IdHelper.logProxyError("notifyListener unknown state:" + now);
            }
        }
    }

    /**
     * Forwards to notifyState with notifyDsf true, so both the remote service and local listeners
     * receive the change. The success log still runs when the remote push failed, because
     * notifyState catches RemoteException.
     */
    public final void  notifyDsfAccountStatus(AccountEnum.State state) {
        IdHelper.logProxyInfo("AccountProxy", "notifyDsfAccountStatus new state:" + state.name() + ",current state = " + this.state.name());
        this.notifyState(state, true);
        IdHelper.logProxyInfo("AccountProxy", "success notify DSF account state");
    }
}
