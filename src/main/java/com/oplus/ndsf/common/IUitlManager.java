/*
 * Defines a Binder contract that hands out a Binder object looked up by a string name, with a Stub
 * for the service and a Proxy for clients in other processes. The Proxy writes the token and the
 * name, sends a synchronous transaction and reads back a binder reference. Stub.onTransact reads
 * the name, calls getUtil and writes the returned binder. The result is an untyped IBinder, so a
 * client must wrap it with the asInterface of whatever interface that object implements before
 * calling it.
 */
package com.oplus.ndsf.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUitlManager extends IInterface {
    public static final java.lang.String DESCRIPTOR = "com.oplus.ndsf.common.IUitlManager";

    IBinder getUtil(String name) throws RemoteException;

    /**
     * Implementation that returns null for every name and has no binder.
     */
    public static class Default implements IUitlManager {
        @Override // com.oplus.ndsf.common.IUitlManager
        public IBinder getUtil(String name) {
            return null;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IUitlManager {
        static final int TRANSACTION_getUtil = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // The descriptor appears as a literal here and in Proxy rather than through
            // DESCRIPTOR, so every copy must stay equal to it or the token checks fail.
            attachInterface(this, "com.oplus.ndsf.common.IUitlManager");
        }

        /**
         * Returns null for null, the local object when it lives in this process, or otherwise a
         * new Proxy.
         */
        public static IUitlManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin2 = obj.queryLocalInterface("com.oplus.ndsf.common.IUitlManager");
            if (iin2 == null || !(iin2 instanceof IUitlManager)) {
                return new Proxy(obj);
            }
            return (IUitlManager) iin2;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.oplus.ndsf.common.IUitlManager");
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.oplus.ndsf.common.IUitlManager");
                return true;
            } else if (code != TRANSACTION_getUtil) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // The name is the only argument, read in the same position Proxy.getUtil writes
                // it.
                String _arg0 = data.readString();
                IBinder _result = getUtil(_arg0);
                reply.writeNoException();
                // writeStrongBinder passes a live reference, so the client gets a handle to the
                // same object, or the object itself if it is local to the client; a null result is
                // sent and read back as null.
                reply.writeStrongBinder(_result);
                return true;
            }
        }

        public static class Proxy implements IUitlManager {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.oplus.ndsf.common.IUitlManager";
            }

            @Override // com.oplus.ndsf.common.IUitlManager
            public IBinder getUtil(String name) throws RemoteException {
                // Pooled parcels are recycled in finally, even on failure.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.oplus.ndsf.common.IUitlManager");
                    _data.writeString(name);
                    // The call is synchronous with flags 0; readException then rethrows a
                    // service-side error before the binder is read.
                    this.mRemote.transact(Stub.TRANSACTION_getUtil, _data, _reply, 0);
                    _reply.readException();
                    // Returns the reference written by onTransact, or null when getUtil returned
                    // null.
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
