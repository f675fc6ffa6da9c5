/*
 * Binder interface for three account-state callbacks, in the standard AIDL shape. A Stub subclass
 * is the binder that receives the calls. A caller wraps a received IBinder with asInterface, which
 * gives the object itself within the same process and a Proxy across processes. Each Proxy call
 * sends a one-way transaction that carries only the interface token. Stub.onTransact checks that
 * token and dispatches by transaction code to the matching method.
 */
package com.oplus.ndsf.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Account state callback of the DSF service: ready, logged out, kicked off. One-way calls.
 */
public interface IAccountStateListener extends IInterface {
    /**
     * Written as the interface token by every call and checked by the stub, so both sides must use
     * the same string.
     */
    java.lang.String DESCRIPTOR = "com.oplus.ndsf.common.IAccountStateListener";

    void onReady() throws RemoteException;

    void onLogout() throws RemoteException;

    void onKickOff() throws RemoteException;

    public static abstract class Stub extends Binder implements IAccountStateListener {
        /**
         * The codes count up from FIRST_CALL_TRANSACTION in declaration order, and proxy and stub
         * must agree on them.
         */
        static final int TRANSACTION_onReady = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onLogout = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onKickOff = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            // Registers this object as the local implementation, which is what lets
            // queryLocalInterface find it.
            attachInterface(this, IAccountStateListener.DESCRIPTOR);
        }

        /**
         * A null binder gives null.
         */
        public static IAccountStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IAccountStateListener.DESCRIPTOR);
            if (iin instanceof IAccountStateListener) {
                return (IAccountStateListener) iin;
            }
            // Any other binder, including one from another process, is wrapped in a Proxy that
            // marshals the calls.
            return new Proxy(obj);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the standard descriptor query with this interface's name.
                    reply.writeString(IAccountStateListener.DESCRIPTOR);
                    return true;
                case TRANSACTION_onReady:
                    // A parcel with a different token makes enforceInterface throw before the
                    // method runs. Nothing is written back, since the calls are one-way.
                    data.enforceInterface(IAccountStateListener.DESCRIPTOR);
                    onReady();
                    return true;
                case TRANSACTION_onLogout:
                    data.enforceInterface(IAccountStateListener.DESCRIPTOR);
                    onLogout();
                    return true;
                case TRANSACTION_onKickOff:
                    data.enforceInterface(IAccountStateListener.DESCRIPTOR);
                    onKickOff();
                    return true;
                default:
                    // Other codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAccountStateListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Shared by the three methods, which differ only in the code they send.
             */
            private void call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IAccountStateListener.DESCRIPTOR);
                    // FLAG_ONEWAY with a null reply returns without waiting for the callee, so an
                    // exception in the callee never reaches the caller.
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the parcel goes back to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public void onReady() throws RemoteException {
                call(TRANSACTION_onReady);
            }

            @Override
            public void onLogout() throws RemoteException {
                call(TRANSACTION_onLogout);
            }

            @Override
            public void onKickOff() throws RemoteException {
                call(TRANSACTION_onKickOff);
            }
        }
    }
}
