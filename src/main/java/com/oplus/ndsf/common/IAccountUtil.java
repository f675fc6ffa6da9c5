/*
 * Defines a cross-process account interface and the Binder plumbing that carries its calls between
 * processes. A caller gets an IAccountUtil from Stub.asInterface: inside the serving process it is
 * the Stub itself, elsewhere it is a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel and sends them with a fixed transaction code. Stub.onTransact switches
 * on that code, reads the arguments back in the same order, calls the implementation and writes
 * the result into the reply. The _Parcel helpers encode nullable Parcelable values with a presence
 * flag, and Default is an inert implementation whose methods do nothing and return null or 0.
 */
package com.oplus.ndsf.common;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IAccountUtil extends IInterface {

  /**
   * Interface token that each Proxy call writes first and onTransact checks; it is also the key
   * for queryLocalInterface, so all three must use the same string.
   */
  String DESCRIPTOR = "com.oplus.ndsf.common.IAccountUtil";

  /**
   * Returns nothing through the reply, so any outcome reaches the caller only through the callback
   * binder passed in the third argument.
   */
  void authSilent(String str, String str2, IAccountCallback iAccountCallback)
      throws RemoteException;

  Result build(String str, int i) throws RemoteException;

  Result getAccountHash(int i) throws RemoteException;

  String getAccountId() throws RemoteException;

  void getAccountInfo(IAccountCallback iAccountCallback) throws RemoteException;

  Intent getAccountLoginIntent() throws RemoteException;

  Intent getAccountSettingIntent() throws RemoteException;

  int getAccountStatus() throws RemoteException;

  int getAccountStatusOnline() throws RemoteException;

  void getAccountTokenAsync(String str, String str2, IAccountCallback iAccountCallback)
      throws RemoteException;

  /**
   * Crosses the process boundary as a length-prefixed byte array, so a null result stays null on
   * the calling side.
   */
  byte[] getNoneAccountHashData(int i) throws RemoteException;

  SessionResult getSessionResult(String str) throws RemoteException;

  void loginWithPage(IAccountCallback iAccountCallback) throws RemoteException;

  void notifyServerAccountStatusIndex(int i) throws RemoteException;

  int parsePeerAccountTypeByData(byte[] bArr) throws RemoteException;

  Result process(String str, int i, byte[] bArr) throws RemoteException;

  void refreshToken(String str, String str2, IAccountCallback iAccountCallback)
      throws RemoteException;

  /**
   * The listener travels as a strong binder; on the serving side it arrives as whatever
   * Stub.asInterface builds from that binder.
   */
  void registerAccountStateListener(IAccountStateListener iAccountStateListener)
      throws RemoteException;

  void unregisterAccountStateListener(IAccountStateListener iAccountStateListener)
      throws RemoteException;

  public static abstract class Stub extends Binder implements IAccountUtil {
    /**
     * Each code must equal the number that Proxy passes to transact and the case label in
     * onTransact; both of those use literal numbers rather than these constants, so a renumbering
     * has to be made in all three places.
     */
    static final int TRANSACTION_authSilent = 13;
    static final int TRANSACTION_build = 3;
    static final int TRANSACTION_getAccountHash = 1;
    static final int TRANSACTION_getAccountId = 7;
    static final int TRANSACTION_getAccountInfo = 18;
    static final int TRANSACTION_getAccountLoginIntent = 11;
    static final int TRANSACTION_getAccountSettingIntent = 19;
    static final int TRANSACTION_getAccountStatus = 6;
    static final int TRANSACTION_getAccountStatusOnline = 15;
    static final int TRANSACTION_getAccountTokenAsync = 16;
    static final int TRANSACTION_getNoneAccountHashData = 12;
    static final int TRANSACTION_getSessionResult = 5;
    static final int TRANSACTION_loginWithPage = 17;
    static final int TRANSACTION_notifyServerAccountStatusIndex = 10;
    static final int TRANSACTION_parsePeerAccountTypeByData = 2;
    static final int TRANSACTION_process = 4;
    static final int TRANSACTION_refreshToken = 14;
    static final int TRANSACTION_registerAccountStateListener = 8;
    static final int TRANSACTION_unregisterAccountStateListener = 9;

    /**
     * Registers this object under DESCRIPTOR, which lets queryLocalInterface on this binder return
     * the object itself in the same process.
     */
    public Stub() {
      attachInterface(this, IAccountUtil.DESCRIPTOR);
    }

    /**
     * Chooses between direct use and marshalling: null binder gives null, a local IAccountUtil is
     * returned as is, and anything else is wrapped in a new Proxy.
     */
    public static IAccountUtil asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(IAccountUtil.DESCRIPTOR);
      // A local interface that exists but is not an IAccountUtil still falls through to a Proxy,
      // so the cast below only runs on a matching type.
      if (queryLocalInterface == null || !(queryLocalInterface instanceof IAccountUtil)) {
        return new Proxy(iBinder);
      }
      return (IAccountUtil) queryLocalInterface;
    }

    /**
     * Returns this object, so handing a Stub to another process shares this very instance as the
     * remote end.
     */
    @Override
    public IBinder asBinder() {
      return this;
    }

    /**
     * Unmarshals one incoming call; argument reads must follow exactly the write order in the
     * matching Proxy method, or later values are read from the wrong offsets.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // Every call code in this range must start with the interface token; enforceInterface throws
      // SecurityException when the token is absent or differs from DESCRIPTOR.
      if (code >= 1 && code <= 16777215) {
        data.enforceInterface(IAccountUtil.DESCRIPTOR);
      }
      // INTERFACE_TRANSACTION: reply with the descriptor
      if (code == 1598968902) {
        reply.writeString(IAccountUtil.DESCRIPTOR);
        return true;
      }
      // Each case writes the no-exception header before any return value, because Proxy calls
      // readException before reading the value.
      switch (code) {
        case 1:
          // Example: Proxy.getAccountHash(5) sends token then 5 with code 1; here the 5 is read
          // back, and the reply holds the header, then 1 plus the Result fields, or just 0 when
          // the Result is null.
          Result accountHash = getAccountHash(data.readInt());
          reply.writeNoException();
          _Parcel.writeTypedValue(reply, accountHash);
          break;
        case 2:
          // createByteArray gives null when the sender wrote a null array, so implementations see
          // null rather than an empty array in that case.
          int parsePeerAccountTypeByData = parsePeerAccountTypeByData(data.createByteArray());
          reply.writeNoException();
          reply.writeInt(parsePeerAccountTypeByData);
          break;
        case 3:
          Result build = build(data.readString(), data.readInt());
          reply.writeNoException();
          _Parcel.writeTypedValue(reply, build);
          break;
        case 4:
          Result process = process(data.readString(), data.readInt(), data.createByteArray());
          reply.writeNoException();
          _Parcel.writeTypedValue(reply, process);
          break;
        case 5:
          SessionResult sessionResult = getSessionResult(data.readString());
          reply.writeNoException();
          _Parcel.writeTypedValue(reply, sessionResult);
          break;
        case 6:
          int accountStatus = getAccountStatus();
          reply.writeNoException();
          reply.writeInt(accountStatus);
          break;
        case 7:
          String accountId = getAccountId();
          reply.writeNoException();
          reply.writeString(accountId);
          break;
        case 8:
          // The listener binder is turned back into an interface here; for a caller in another
          // process that means a fresh proxy object per call.
          registerAccountStateListener(
              IAccountStateListener.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          break;
        case 9:
          unregisterAccountStateListener(
              IAccountStateListener.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          break;
        case 10:
          notifyServerAccountStatusIndex(data.readInt());
          reply.writeNoException();
          break;
        case 11:
          Intent accountLoginIntent = getAccountLoginIntent();
          reply.writeNoException();
          _Parcel.writeTypedValue(reply, accountLoginIntent);
          break;
        case 12:
          byte[] noneAccountHashData = getNoneAccountHashData(data.readInt());
          reply.writeNoException();
          reply.writeByteArray(noneAccountHashData);
          break;
        case 13:
          // Two strings are read before the callback binder, matching the order written by
          // Proxy.authSilent.
          authSilent(
              data.readString(),
              data.readString(),
              IAccountCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          break;
        case 14:
          refreshToken(
              data.readString(),
              data.readString(),
              IAccountCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          break;
        case 15:
          int accountStatusOnline = getAccountStatusOnline();
          reply.writeNoException();
          reply.writeInt(accountStatusOnline);
          break;
        case 16:
          getAccountTokenAsync(
              data.readString(),
              data.readString(),
              IAccountCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          break;
        case 17:
          loginWithPage(IAccountCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          break;
        case 18:
          getAccountInfo(IAccountCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          break;
        case 19:
          Intent accountSettingIntent = getAccountSettingIntent();
          reply.writeNoException();
          _Parcel.writeTypedValue(reply, accountSettingIntent);
          break;
        // Codes outside 1 to 19 go to Binder's own handling, which answers its built-in codes and
        // returns false for unknown ones.
        default:
          return super.onTransact(code, data, reply, flags);
      }
      return true;
    }

    /**
     * Client-side implementation that turns each interface call into one synchronous transact on
     * the held binder.
     */
    public static class Proxy implements IAccountUtil {
      /**
       * Binder of the remote Stub; every method of this class sends through it, and asBinder hands
       * it out unchanged.
       */
      private IBinder mRemote;

      public Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      /**
       * Returns the token string without contacting the remote side.
       */
      public String getInterfaceDescriptor() {
        return IAccountUtil.DESCRIPTOR;
      }

      /**
       * Each Proxy method follows the same pattern: obtain two pooled parcels, write token and
       * arguments, transact with flags 0 so the call blocks until the reply arrives, then check
       * for an exception and read the value.
       */
      @Override
      public Result getAccountHash(int i) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeInt(i);
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows any exception recorded by the remote side in the reply; only when none was
          // recorded does the result get read.
          reply.readException();
          // Reads the presence flag written by _Parcel.writeTypedValue, so a 0 here yields null
          // instead of a Result.
          Result result = (Result) _Parcel.readTypedValue(reply, Result.CREATOR);
          return result;
        } finally {
          // Both parcels go back to the pool on every path, including exceptions; nothing may keep
          // a reference to them after this method returns.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int parsePeerAccountTypeByData(byte[] bArr) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          // A null array is written as length -1 and read back as null by the Stub's
          // createByteArray.
          data.writeByteArray(bArr);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public Result build(String str, int i) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeString(str);
          data.writeInt(i);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          Result result = (Result) _Parcel.readTypedValue(reply, Result.CREATOR);
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Example: process("a", 2, {7}) writes token, "a", 2 and a one-byte array, in that order,
       * with code 4, which is exactly what case 4 of onTransact reads.
       */
      @Override
      public Result process(String str, int i, byte[] bArr) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeString(str);
          data.writeInt(i);
          data.writeByteArray(bArr);
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          Result result = (Result) _Parcel.readTypedValue(reply, Result.CREATOR);
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public SessionResult getSessionResult(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeString(str);
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          SessionResult sessionResult =
              (SessionResult) _Parcel.readTypedValue(reply, SessionResult.CREATOR);
          return sessionResult;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * No arguments besides the token; the int result is read only after readException succeeds.
       */
      @Override
      public int getAccountStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getAccountId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * writeStrongInterface sends the listener's binder, so the remote side can call back into
       * this process.
       */
      @Override
      public void registerAccountStateListener(IAccountStateListener iAccountStateListener)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeStrongInterface(iAccountStateListener);
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void unregisterAccountStateListener(IAccountStateListener iAccountStateListener)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeStrongInterface(iAccountStateListener);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Carries only the int argument; nothing is read from the reply except the exception header.
       */
      @Override
      public void notifyServerAccountStatusIndex(int i) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeInt(i);
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The returned Intent uses the same presence flag as other typed values, so a null Intent
       * from the remote side arrives as null.
       */
      @Override
      public Intent getAccountLoginIntent() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          Intent intent = (Intent) _Parcel.readTypedValue(reply, Intent.CREATOR);
          return intent;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public byte[] getNoneAccountHashData(int i) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeInt(i);
          this.mRemote.transact(12, data, reply, 0);
          reply.readException();
          // Mirrors case 12: a null array written there comes back as null.
          return reply.createByteArray();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The callback binder is written last, after both strings, matching the read order in case
       * 13.
       */
      @Override
      public void authSilent(String str, String str2, IAccountCallback iAccountCallback)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeString(str);
          data.writeString(str2);
          data.writeStrongInterface(iAccountCallback);
          this.mRemote.transact(13, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Same layout as authSilent but sent with code 14; the codes alone tell the two calls apart.
       */
      @Override
      public void refreshToken(String str, String str2, IAccountCallback iAccountCallback)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeString(str);
          data.writeString(str2);
          data.writeStrongInterface(iAccountCallback);
          this.mRemote.transact(14, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 15 returns a plain int, with no presence flag before it.
       */
      @Override
      public int getAccountStatusOnline() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          this.mRemote.transact(15, data, reply, 0);
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Sent with code 16; the reply carries no value, so results can only come back through the
       * callback.
       */
      @Override
      public void getAccountTokenAsync(String str, String str2, IAccountCallback iAccountCallback)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeString(str);
          data.writeString(str2);
          data.writeStrongInterface(iAccountCallback);
          this.mRemote.transact(16, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The only argument is the callback binder, sent with code 17.
       */
      @Override
      public void loginWithPage(IAccountCallback iAccountCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeStrongInterface(iAccountCallback);
          this.mRemote.transact(17, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Sent with code 18; like loginWithPage, only the callback binder and the token are written.
       */
      @Override
      public void getAccountInfo(IAccountCallback iAccountCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          data.writeStrongInterface(iAccountCallback);
          this.mRemote.transact(18, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Code 19; reads a nullable Intent exactly as getAccountLoginIntent does.
       */
      @Override
      public Intent getAccountSettingIntent() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IAccountUtil.DESCRIPTOR);
          this.mRemote.transact(19, data, reply, 0);
          reply.readException();
          Intent intent = (Intent) _Parcel.readTypedValue(reply, Intent.CREATOR);
          return intent;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

  /**
   * Nullable Parcelable encoding shared by Stub and Proxy: an int flag comes first, then the
   * object's own fields when the flag is not 0.
   */
  public static class _Parcel {
    private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
      // Any nonzero flag counts as present, although writeTypedObject only ever writes 1.
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      }
      return null;
    }

    /**
     * The last argument is the flags value passed on to writeToParcel.
     */
    private static <T extends Parcelable> void writeTypedObject(
        Parcel parcel, T t, int i) {
      // Null writes only the 0 flag; otherwise 1 is followed by the object's fields, so readers
      // must read the flag first.
      if (t != null) {
        parcel.writeInt(1);
        t.writeToParcel(parcel, i);
        return;
      }
      parcel.writeInt(0);
    }

    /**
     * Takes a raw Creator and returns Object, so callers cast the result to the type they expect.
     */
    public static Object readTypedValue(Parcel parcel, Parcelable.Creator creator) {
      return readTypedObject(parcel, creator);
    }

    /**
     * Flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
     * value being written into a reply.
     */
    public static void writeTypedValue(Parcel parcel, Parcelable parcelable) {
      writeTypedObject(parcel, parcelable, 1);
    }
  }

  /**
   * Implementation in which every method does nothing and returns null, 0 or nothing; asBinder
   * gives null, so it is not tied to any binder.
   */
  public static class Default implements IAccountUtil {
    @Override // com.oplus.ndsf.common.IAccountUtil
    public String getAccountId() {
      return null;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public Result build(String str, int i) {
      return null;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public void getAccountInfo(IAccountCallback iAccountCallback) {
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public Intent getAccountLoginIntent() {
      return null;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public Intent getAccountSettingIntent() {
      return null;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public int getAccountStatus() {
      return 0;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public int getAccountStatusOnline() {
      return 0;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public void getAccountTokenAsync(
        String str, String str2, IAccountCallback iAccountCallback) {
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public byte[] getNoneAccountHashData(int i) {
      return null;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public SessionResult getSessionResult(String str) {
      return null;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public void loginWithPage(IAccountCallback iAccountCallback) {
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public void notifyServerAccountStatusIndex(int i) {
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public int parsePeerAccountTypeByData(byte[] bArr) {
      return 0;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public Result process(String str, int i, byte[] bArr) {
      return null;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public void refreshToken(String str, String str2, IAccountCallback iAccountCallback) {
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public void registerAccountStateListener(IAccountStateListener iAccountStateListener) {
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public void unregisterAccountStateListener(IAccountStateListener iAccountStateListener) {
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public Result getAccountHash(int i) {
      return null;
    }

    @Override // com.oplus.ndsf.common.IAccountUtil
    public void authSilent(String str, String str2, IAccountCallback iAccountCallback) {
    }

    /**
     * Null here means this object has no binder and cannot be sent to another process the way a
     * Stub can.
     */
    @Override // android.os.IInterface
    public IBinder asBinder() {
      return null;
    }
  }
}
