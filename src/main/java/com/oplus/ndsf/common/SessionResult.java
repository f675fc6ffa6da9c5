/*
 * Carries a session outcome across Binder as a Parcelable: an error number, a peer account type
 * and a session key. writeToParcel and the Parcel constructor must keep the same field order, two
 * ints and then the byte array, or the fields are misread.
 */
package com.oplus.ndsf.common;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionResult implements Parcelable {
    /**
     * Parcel readers rebuild instances through CREATOR; newArray allocates the typed arrays used
     * for array fields.
     */
    public static final Parcelable.Creator<SessionResult> CREATOR = new Parcelable.Creator<SessionResult>() {
        @Override // android.os.Parcelable.Creator
        public SessionResult createFromParcel(Parcel in) {
            return new SessionResult(in);
        }

        @Override // android.os.Parcelable.Creator
        public SessionResult[] newArray(int size) {
            return new SessionResult[size];
        }
    };
    public int errorNum;
    public int peerAccountType;
    public byte[] sessionKey;

    public SessionResult(int errorNum, int peerAccountType, byte[] sessionKey) {
        this.errorNum = errorNum;
        this.peerAccountType = peerAccountType;
        this.sessionKey = sessionKey;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.errorNum);
        out.writeInt(this.peerAccountType);
        out.writeByteArray(this.sessionKey);
    }

    public SessionResult(Parcel in) {
        this.errorNum = in.readInt();
        this.peerAccountType = in.readInt();
        // createByteArray restores a null key as null, since writeByteArray records null as length
        // -1.
        this.sessionKey = in.createByteArray();
    }
}
