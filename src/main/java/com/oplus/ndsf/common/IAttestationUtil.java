/*
 * Defines a Binder IPC contract with three calls keyed by a package name, plus the client and
 * service halves that carry those calls between processes. A caller gets an IAttestationUtil from
 * Stub.asInterface. In the same process that is the service object itself; otherwise it is a Proxy
 * that writes the interface token and arguments into a Parcel, sends them under a transaction
 * code, and reads back an exception marker and a result. On the service side, Stub.onTransact
 * reads the arguments in the same order, calls the abstract method and writes the reply. Result
 * objects travel through _Parcel, which prefixes a presence flag so that a null result survives
 * the trip.
 */
package com.oplus.ndsf.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IAttestationUtil extends IInterface {
    /**
     * Interface token that every Proxy call writes and onTransact checks, so both sides must use
     * the same string; the interface-descriptor query is answered with it too.
     */
    java.lang.String DESCRIPTOR = "com.oplus.ndsf.common.IAttestationUtil";

    AttestationResult getSessionResult(java.lang.String packageName) throws RemoteException;

    Result process(java.lang.String packageName, byte[] attestToken1, byte[] attestToken2) throws RemoteException;

    Result build(java.lang.String packageName, byte[] nonce) throws RemoteException;

    /**
     * Implementation that does nothing: every call returns null, and asBinder returns null, so it
     * has no Binder to transact with.
     */
    public static class Default implements IAttestationUtil {
        @Override // com.oplus.ndsf.common.IAttestationUtil
        public Result process(String packageName, byte[] attestToken1, byte[] attestToken2) {
            return null;
        }

        @Override // com.oplus.ndsf.common.IAttestationUtil
        public AttestationResult getSessionResult(String packageName) {
            return null;
        }

        @Override // com.oplus.ndsf.common.IAttestationUtil
        public Result build(String packageName, byte[] nonce) {
            return null;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Service base class. A subclass implements the three methods and is handed out as a Binder;
     * attachInterface in the constructor is what lets asInterface find it again inside the same
     * process.
     */
    public static abstract class Stub extends Binder implements IAttestationUtil {
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION: build is +0, process +1 and
         * getSessionResult +2. Proxy and onTransact must agree on these numbers, so renumbering
         * one side misroutes calls from a peer that still uses the old mapping.
         */
        static final int TRANSACTION_build = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getSessionResult = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_process = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            attachInterface(this, IAttestationUtil.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object directly when the binder was
         * created in this process under the same descriptor, so those calls skip parceling;
         * otherwise it wraps the binder in a new Proxy on every call.
         */
        public static IAttestationUtil asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin2 = obj.queryLocalInterface(IAttestationUtil.DESCRIPTOR);
            if (iin2 == null || !(iin2 instanceof IAttestationUtil)) {
                return new Proxy(obj);
            }
            return (IAttestationUtil) iin2;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user range must carry the interface token, so system codes such as
            // INTERFACE_TRANSACTION are handled without it; enforceInterface throws if the token
            // differs from DESCRIPTOR.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(IAttestationUtil.DESCRIPTOR);
            }
            if (code != INTERFACE_TRANSACTION) {
                if (code == TRANSACTION_build) {
                    // Reads follow Proxy.build's write order: first the package name string, then
                    // the nonce array.
                    String _arg0 = data.readString();
                    byte[] _arg1 = data.createByteArray();
                    Result result = build(_arg0, _arg1);
                    // The success marker goes before the payload so that the client's
                    // readException sees no error before it reads the result.
                    reply.writeNoException();
                    _Parcel.writeParcelable(reply, result);
                    return true;
                } else if (code == TRANSACTION_process) {
                    String _arg0 = data.readString();
                    // Java evaluates arguments left to right, so the first createByteArray yields
                    // attestToken1 and the second yields attestToken2, matching the order in which
                    // Proxy.process writes them.
                    Result _result = process(_arg0, data.createByteArray(), data.createByteArray());
                    reply.writeNoException();
                    _Parcel.writeParcelable(reply, _result);
                    return true;
                } else if (code == TRANSACTION_getSessionResult) {
                    AttestationResult _result = getSessionResult(data.readString());
                    reply.writeNoException();
                    _Parcel.writeParcelable(reply, _result);
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the descriptor query with DESCRIPTOR; no token is required for this
                // code.
                reply.writeString(IAttestationUtil.DESCRIPTOR);
                return true;
            }
        }

        /**
         * Client side used when the service lives in another process. Each method marshals exactly
         * one synchronous transaction over mRemote.
         */
        public static class Proxy implements IAttestationUtil {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IAttestationUtil.DESCRIPTOR;
            }

            @Override // com.oplus.ndsf.common.IAttestationUtil
            public Result process(String packageName, byte[] attestToken1, byte[] attestToken2) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both of them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAttestationUtil.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeByteArray(attestToken1);
                    _data.writeByteArray(attestToken2);
                    // Flags 0 makes the call synchronous, so this thread blocks until the service
                    // has filled in the reply.
                    this.mRemote.transact(Stub.TRANSACTION_process, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply in place of
                    // writeNoException, before the result is read.
                    _reply.readException();
                    // Reads the presence flag: 0 gives null, and any other value lets
                    // Result.CREATOR build the object from the bytes that follow.
                    return (Result) _Parcel.readParcelable(_reply, Result.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.oplus.ndsf.common.IAttestationUtil
            public AttestationResult getSessionResult(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAttestationUtil.DESCRIPTOR);
                    _data.writeString(packageName);
                    this.mRemote.transact(Stub.TRANSACTION_getSessionResult, _data, _reply, 0);
                    _reply.readException();
                    // Same framing as process, but rebuilt with AttestationResult.CREATOR because
                    // this call returns that type.
                    return (AttestationResult) _Parcel.readParcelable(_reply, AttestationResult.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.oplus.ndsf.common.IAttestationUtil
            public Result build(String packageName, byte[] nonce) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAttestationUtil.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeByteArray(nonce);
                    this.mRemote.transact(Stub.TRANSACTION_build, _data, _reply, 0);
                    _reply.readException();
                    return (Result) _Parcel.readParcelable(_reply, Result.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Frames a nullable Parcelable as an int flag followed by the object's own fields. Example: a
     * null result is written as the single int 0 and read back as null without the creator being
     * used; a non-null result is written as 1 followed by its writeToParcel output.
     */
    public static class _Parcel {
        public static <T extends Parcelable> void writeParcelable(Parcel p, T v) {
            writeTypedObject(p, v, 1);
        }

        public static <T> T readParcelable(Parcel p, Parcelable.Creator<T> c) {
            return (T) readTypedObject(p, c);
        }

        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
            if (parcel.readInt() != 0) {
                return c.createFromParcel(parcel);
            }
            return null;
        }

        /**
         * parcelableFlags is passed through to writeToParcel. writeParcelable always passes 1, the
         * value of Parcelable.PARCELABLE_WRITE_RETURN_VALUE, since every use here writes a reply.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
                return;
            }
            parcel.writeInt(0);
        }
    }
}
