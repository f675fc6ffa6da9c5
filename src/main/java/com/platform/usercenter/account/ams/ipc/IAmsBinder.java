/*
 * A binder interface with one call, execute. The Proxy writes the interface token, the request and
 * the receiver into a Parcel and transacts. Stub.onTransact checks the token, reads both values
 * back and calls the local execute. Each value is preceded by an int flag (1 then the object, or 0
 * for null), so nulls survive the trip. asInterface gives the Stub itself inside the same process
 * and a Proxy otherwise.
 */
package com.platform.usercenter.account.ams.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

/**
 * The account service's request binder: one call that takes a request and answers through the
 * result receiver.
 */
public interface IAmsBinder extends IInterface {
    String DESCRIPTOR = "com.platform.usercenter.account.ams.ipc.IAmsBinder";

    void execute(IpcRequest request, ResultReceiver receiver) throws RemoteException;

    abstract class Stub extends Binder implements IAmsBinder {
        /**
         * FIRST_CALL_TRANSACTION is the lowest code free for user calls, and Stub and Proxy must
         * use the same value.
         */
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAmsBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the binder is the Stub itself, so calls go straight to execute
            // without marshalling.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAmsBinder) {
                return (IAmsBinder) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_execute) {
                // Throws when the parcel's leading token differs from DESCRIPTOR, which Proxy
                // writes first.
                data.enforceInterface(DESCRIPTOR);
                // The reads mirror Proxy.execute: the request flag and body, then the receiver
                // flag and body.
                IpcRequest request = data.readInt() != 0 ? IpcRequest.CREATOR.createFromParcel(data) : null;
                ResultReceiver receiver = data.readInt() != 0 ? ResultReceiver.CREATOR.createFromParcel(data) : null;
                execute(request, receiver);
                // Written after execute returns. Any answer reaches the caller through the
                // receiver, not through this reply parcel.
                reply.writeNoException();
                return true;
            }
            // Other codes, such as the system's interface queries, go to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IAmsBinder {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void execute(IpcRequest request, ResultReceiver receiver) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeParcelable(data, request);
                    writeParcelable(data, receiver);
                    // Flags 0 make this a blocking call that returns once the remote onTransact
                    // has finished.
                    remote.transact(TRANSACTION_execute, data, reply, 0);
                    // Rethrows on this side an exception the remote side wrote in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private static void writeParcelable(Parcel data, android.os.Parcelable value) {
                if (value != null) {
                    data.writeInt(1);
                    value.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }
        }
    }
}
