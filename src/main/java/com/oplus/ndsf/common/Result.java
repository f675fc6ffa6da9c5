/*
 * Carries an int error number and a byte array across a binder call as a Parcelable. writeToParcel
 * writes the int and then the bytes, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.oplus.ndsf.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable answer of the DSF service's account and attestation calls: an error number and the
 * bytes produced.
 */
public class Result implements Parcelable {
    /**
     * The binder runtime calls this to rebuild a Result on the receiving side and to make typed
     * arrays of it.
     */
    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override // android.os.Parcelable.Creator
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override // android.os.Parcelable.Creator
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
    public int errorNum;
    public byte[] data;

    public Result(int errorNum, byte[] data) {
        this.errorNum = errorNum;
        this.data = data;
    }

    /**
     * Reads must stay in the order writeToParcel writes them, or the two values are misread. A
     * null array written by writeByteArray comes back as null.
     */
    public Result(Parcel in) {
        this.errorNum = in.readInt();
        this.data = in.createByteArray();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.errorNum);
        out.writeByteArray(this.data);
    }
}
