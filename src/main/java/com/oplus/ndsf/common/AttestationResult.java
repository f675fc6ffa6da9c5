/*
 * Holds the outcome of an attestation step and carries it across processes as a Parcelable: an
 * error number plus a session key and application data as raw bytes.
 */
package com.oplus.ndsf.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AttestationResult implements Parcelable {
    public int errorNum;
    public byte[] sessionKey;
    public byte[] appData;

    /**
     * Stores the arrays as given without copying them, and the public fields can be changed after
     * construction.
     */
    public AttestationResult(int errorNum, byte[] sessionKey, byte[] appData) {
        this.errorNum = errorNum;
        this.sessionKey = sessionKey;
        this.appData = appData;
    }

    public static final Creator<AttestationResult> CREATOR = new Creator<AttestationResult>() {
        @Override
        public AttestationResult createFromParcel(Parcel in) {
            return new AttestationResult(in);
        }

        @Override
        public AttestationResult[] newArray(int size) {
            return new AttestationResult[size];
        }
    };

    public AttestationResult(Parcel in) {
        errorNum = in.readInt();
        // Arrays are read in the order they were written, and a null array written by
        // writeByteArray comes back as null from createByteArray.
        sessionKey = in.createByteArray();
        appData = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorNum);
        dest.writeByteArray(sessionKey);
        dest.writeByteArray(appData);
    }
}
