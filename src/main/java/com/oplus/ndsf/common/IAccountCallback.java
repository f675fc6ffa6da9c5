/*
 * Binder interface through which account results are delivered across processes, with two methods
 * that each take an AccountResponse. Stub is the receiving side: it checks the interface token,
 * dispatches by transaction code and calls the implementation. Proxy is the sending side: it
 * writes the token and the response, makes a blocking transact call and rethrows any exception the
 * remote side reported. Both sides pass the response through _Parcel, which precedes it with a 1
 * or 0 presence marker.
 */
package com.oplus.ndsf.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;

public interface IAccountCallback extends IInterface
{
  /**
   * Local-side IPC implementation stub class.
   */
  public static abstract class Stub extends Binder implements IAccountCallback
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR so that asInterface in the same process can return
      // it directly.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an IAccountCallback interface,
     * generating a proxy if needed.
     */
    public static IAccountCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Returns the local object when the binder lives in this process and implements the
      // interface; otherwise the binder is wrapped in a Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IAccountCallback))) {
        return ((IAccountCallback)iin);
      }
      return new Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      // Only user call codes must carry the interface token; system codes such as
      // INTERFACE_TRANSACTION skip the check.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_call:
        {
          com.oplus.ndsf.common.AccountResponse _arg0;
          // A 0 marker yields a null response, which is passed to call unchanged.
          _arg0 = (com.oplus.ndsf.common.AccountResponse) _Parcel.readTyped(data, com.oplus.ndsf.common.AccountResponse.CREATOR);
          this.call(_arg0);
          // Marks the reply as free of exceptions so the caller's readException returns normally.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onAccountInfoResponse:
        {
          com.oplus.ndsf.common.AccountResponse _arg0;
          _arg0 = (com.oplus.ndsf.common.AccountResponse) _Parcel.readTyped(data, com.oplus.ndsf.common.AccountResponse.CREATOR);
          this.onAccountInfoResponse(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes fall through to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    public static class Proxy implements IAccountCallback
    {
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void call(com.oplus.ndsf.common.AccountResponse response) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null response writes only the 0 marker. A response with null data writes the
          // Parcelable interface name in place of the data class.
          _Parcel.writeTyped(_data, response);
          // Flags 0 make this a two-way call that blocks until the remote side replies.
          mRemote.transact(Stub.TRANSACTION_call, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Both parcels are recycled in finally so they go back to the pool even when transact or
          // readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onAccountInfoResponse(com.oplus.ndsf.common.AccountResponse response) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTyped(_data, response);
          mRemote.transact(Stub.TRANSACTION_onAccountInfoResponse, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes are FIRST_CALL_TRANSACTION plus the method's index, and Stub and Proxy must agree on
     * them, so renumbering breaks callers on the other end.
     */
    static final int TRANSACTION_call = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onAccountInfoResponse = (IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  public static class _Parcel {
    private static <T> T readTypedObject(
        android.os.Parcel parcel,
        android.os.Parcelable.Creator<T> c) {
      // A 0 marker means the sender wrote null and nothing else follows.
      if (parcel.readInt() != 0) {
          return c.createFromParcel(parcel);
      } else {
          return null;
      }
    }
    private static <T extends android.os.Parcelable> void writeTypedObject(
        android.os.Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
    public static Object readTyped(android.os.Parcel in, Parcelable.Creator c) {
      return readTypedObject(in, c);
    }
    public static void writeTyped(android.os.Parcel out, Parcelable p) {
      // Always passes flags 0 to the object's writeToParcel.
      writeTypedObject(out, p, 0);
    }
  }
  public static final String DESCRIPTOR = "com.oplus.ndsf.common.IAccountCallback";
  public void call(com.oplus.ndsf.common.AccountResponse response) throws android.os.RemoteException;
  public void onAccountInfoResponse(com.oplus.ndsf.common.AccountResponse response) throws android.os.RemoteException;
  /** Default implementation for IAccountCallback. */
  public static class Default implements IAccountCallback
  {
    /**
     * Both methods ignore the response, and asBinder returns null because no binder backs this
     * class.
     */
    @Override public void call(com.oplus.ndsf.common.AccountResponse response)
    {
    }
    @Override public void onAccountInfoResponse(com.oplus.ndsf.common.AccountResponse response)
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
}
