/*
 * Defines a one-method Binder contract that reports a boolean login status, with a Stub for the
 * receiving side and a Proxy for the sending side. The Proxy encodes the boolean as an int, sends
 * it synchronously and waits for the reply. Stub.onTransact checks the interface token, decodes
 * the int, calls loginStatus and then writes a success marker.
 */
package com.oplus.ndsf.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILoginResult extends IInterface {
    java.lang.String DESCRIPTOR = "com.oplus.ndsf.common.ILoginResult";

    void loginStatus(boolean blogin) throws RemoteException;

    /**
     * Ignores the status and has no binder.
     */
    public static class Default implements ILoginResult {
        @Override // com.oplus.ndsf.common.ILoginResult
        public void loginStatus(boolean blogin) {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements ILoginResult {
        static final int TRANSACTION_loginStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, ILoginResult.DESCRIPTOR);
        }

        /**
         * Returns the attached local object when the binder is in this process; otherwise it
         * returns a Proxy, or null for a null binder.
         */
        public static ILoginResult asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin2 = obj.queryLocalInterface(ILoginResult.DESCRIPTOR);
            if (iin2 == null || !(iin2 instanceof ILoginResult)) {
                return new Proxy(obj);
            }
            return (ILoginResult) iin2;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(ILoginResult.DESCRIPTOR);
            }
            // The descriptor query is answered first; any code other than TRANSACTION_loginStatus
            // falls through to Binder's default handling.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(ILoginResult.DESCRIPTOR);
                return true;
            } else if (code != TRANSACTION_loginStatus) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Any nonzero int counts as true, so the Proxy's 1 becomes true and its 0 becomes
                // false.
                loginStatus(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements ILoginResult {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ILoginResult.DESCRIPTOR;
            }

            @Override // com.oplus.ndsf.common.ILoginResult
            public void loginStatus(boolean blogin) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ILoginResult.DESCRIPTOR);
                    // Example: blogin false sets i to 0, which onTransact reads back as false.
                    int i = 1;
                    if (!blogin) {
                        i = 0;
                    }
                    _data.writeInt(i);
                    // With flags 0 the sender blocks until loginStatus returns on the receiving
                    // side, even though no value comes back.
                    this.mRemote.transact(Stub.TRANSACTION_loginStatus, _data, _reply, 0);
                    // Surfaces an exception the receiver wrote; otherwise the reply holds nothing
                    // further.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
