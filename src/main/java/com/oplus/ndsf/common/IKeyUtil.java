/*
 * Defines a Binder IPC contract of three calls that each take one byte array and return one byte
 * array, with a Stub base for the service side and a Proxy for callers in other processes.
 * Stub.asInterface chooses between the local object and a Proxy. The Proxy writes the interface
 * token and the array, sends a numbered synchronous transaction, checks for a remote exception and
 * reads the returned array. Stub.onTransact mirrors this: it checks the token, reads the array,
 * dispatches on the code, and writes a success marker before the result. No state is shared beyond
 * the remote binder that each Proxy holds.
 */
package com.oplus.ndsf.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKeyUtil extends IInterface {
    java.lang.String DESCRIPTOR = "com.oplus.ndsf.common.IKeyUtil";

    byte[] deriveAccountKey(byte[] deviceID) throws RemoteException;

    byte[] deriveAppKeyById(byte[] challenge) throws RemoteException;

    byte[] deriveAppKeyByPackage(byte[] packageName) throws RemoteException;

    /**
     * Implementation in which every call returns null and asBinder is null, so it cannot be sent
     * to another process.
     */
    public static class Default implements IKeyUtil {
        @Override // com.oplus.ndsf.common.IKeyUtil
        public byte[] deriveAppKeyByPackage(byte[] deviceID) {
            return null;
        }

        @Override // com.oplus.ndsf.common.IKeyUtil
        public byte[] deriveAccountKey(byte[] deviceID) {
            return null;
        }

        @Override // com.oplus.ndsf.common.IKeyUtil
        public byte[] deriveAppKeyById(byte[] challenge) {
            return null;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IKeyUtil {
        /**
         * Mapping: deriveAccountKey is FIRST_CALL_TRANSACTION + 0, deriveAppKeyByPackage + 1 and
         * deriveAppKeyById + 2. The branch order in onTransact differs from this numbering, but
         * dispatch compares codes rather than relying on position.
         */
        static final int TRANSACTION_deriveAccountKey = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_deriveAppKeyById = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_deriveAppKeyByPackage = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            attachInterface(this, IKeyUtil.DESCRIPTOR);
        }

        /**
         * Returns null for null, the same-process object when one is attached under
         * IKeyUtil.DESCRIPTOR, or otherwise a fresh Proxy around the binder.
         */
        public static IKeyUtil asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin2 = obj.queryLocalInterface(IKeyUtil.DESCRIPTOR);
            if (iin2 == null || !(iin2 instanceof IKeyUtil)) {
                return new Proxy(obj);
            }
            return (IKeyUtil) iin2;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token check applies only to user-range codes and throws when the caller wrote a
            // different descriptor.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(IKeyUtil.DESCRIPTOR);
            }
            if (code != INTERFACE_TRANSACTION) {
                // Each branch reads one array with createByteArray. A null array written by the
                // sender (length -1) arrives as null, so implementations must handle both null and
                // empty input.
                if (code == TRANSACTION_deriveAppKeyById) {
                    byte[] _arg0 = data.createByteArray();
                    byte[] _result = deriveAppKeyById(_arg0);
                    reply.writeNoException();
                    // writeByteArray accepts a null result, and the Proxy's createByteArray turns
                    // it back into null for the caller.
                    reply.writeByteArray(_result);
                    return true;
                } else if (code == TRANSACTION_deriveAppKeyByPackage) {
                    byte[] _arg0 = data.createByteArray();
                    byte[] _result = deriveAppKeyByPackage(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                } else if (code == TRANSACTION_deriveAccountKey) {
                    byte[] _arg0 = data.createByteArray();
                    byte[] _result = deriveAccountKey(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Descriptor query: replies with IKeyUtil.DESCRIPTOR and needs no token.
                reply.writeString(IKeyUtil.DESCRIPTOR);
                return true;
            }
        }

        /**
         * Client for a service in another process. Every method runs one blocking transaction and
         * returns whatever array the service wrote.
         */
        public static class Proxy implements IKeyUtil {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IKeyUtil.DESCRIPTOR;
            }

            @Override // com.oplus.ndsf.common.IKeyUtil
            public byte[] deriveAppKeyByPackage(byte[] packageName) throws RemoteException {
                // Both parcels are pooled and are recycled in finally, including when the remote
                // call fails.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IKeyUtil.DESCRIPTOR);
                    // The package name travels as raw bytes rather than as a Parcel string, so the
                    // caller chooses its encoding and the service sees exactly those bytes.
                    _data.writeByteArray(packageName);
                    // Flags 0 means the thread waits for the reply.
                    this.mRemote.transact(Stub.TRANSACTION_deriveAppKeyByPackage, _data, _reply, 0);
                    // Throws the service's exception, if one was written, before the result array
                    // is read.
                    _reply.readException();
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.oplus.ndsf.common.IKeyUtil
            public byte[] deriveAccountKey(byte[] deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IKeyUtil.DESCRIPTOR);
                    _data.writeByteArray(deviceID);
                    this.mRemote.transact(Stub.TRANSACTION_deriveAccountKey, _data, _reply, 0);
                    _reply.readException();
                    // Same framing as the other calls; a null or empty key comes back exactly as
                    // the service returned it.
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.oplus.ndsf.common.IKeyUtil
            public byte[] deriveAppKeyById(byte[] challenge) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IKeyUtil.DESCRIPTOR);
                    _data.writeByteArray(challenge);
                    this.mRemote.transact(Stub.TRANSACTION_deriveAppKeyById, _data, _reply, 0);
                    _reply.readException();
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
