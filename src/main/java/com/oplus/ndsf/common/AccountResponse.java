/*
 * Wraps the result of an account call for transfer across processes: a status code, an optional
 * Parcelable payload of type T, a message and a success flag. Writing records the payload's
 * runtime class name ahead of the payload. Reading checks that class before it accepts the
 * payload.
 */
package com.oplus.ndsf.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountResponse<T extends Parcelable> implements Parcelable {
    /**
     * Result codes carried in mCode mix positive and negative values, and success is reported
     * separately through mSuccess rather than by any code.
     */
    public static final int RESPONSE_PULL_ATTESTATION_CERTS_ERROR = -100;
    public static final int RESPONSE_READY = 1;
    public static final int ACCOUNT_RESPONSE_NEED_LOGIN_BY_CALLER = -101;
    public static final int ACCOUNT_RESPONSE_SUCCESS = -200;
    public static final int ACCOUNT_RESPONSE_NET_ACCOUNT_EXPIRED = 4043;
    public static final int ACCOUNT_RESPONSE_REMOTE_UNKNOWN_ERROR = -1001;
    public static final int ACCOUNT_RESPONSE_ACCOUNT_RESPONSE_ERROR_NOT_AUTH = -202;
    public static final int ACCOUNT_RESPONSE_AUTH_CALLED_FREQUENTLY_ERROR = -2016;
    public static final int ACCOUNT_RESPONSE_ERROR_REQUEST_TIMEOUT = -203;
    public static final int ACCOUNT_RESPONSE_NETWORK_UNKNOWN_ERROR = -204;

    public static final Creator<AccountResponse> CREATOR = new Creator<AccountResponse>() {
        @Override
        public AccountResponse createFromParcel(Parcel in) {
            return new AccountResponse(in);
        }

        @Override
        public AccountResponse[] newArray(int size) {
            return new AccountResponse[size];
        }
    };

    /**
     * Stays -1 until set or read; the no-argument constructor leaves data and message null and
     * success false.
     */
    private int mCode = -1;
    private T mData;
    private String Mmsg;
    /**
     * Stored as an int, 1 or 0, so it travels with writeInt; isSuccess tests for exactly 1.
     */
    private int mSuccess = 0;

    public AccountResponse() {
    }

    /**
     * Reads code, class name, payload, message and success in the order writeToParcel writes them.
     * If the class is missing or not Parcelable, the exception is logged and reading stops. The
     * code already read is kept, the payload and message stay null and success stays 0.
     */
    public AccountResponse(Parcel in) {
        try {
            mCode = in.readInt();
            String clazz = in.readString();
            // Passing false for initialize means that naming a class does not run its static
            // initializers.
            Class<?> type = Class.forName(clazz, false, AccountResponse.class.getClassLoader());
            if (!Parcelable.class.isAssignableFrom(type)) {
                throw new ClassNotFoundException(clazz);
            }
            ClassLoader loader = type.getClassLoader();
            mData = in.readParcelable(loader);
            // A payload whose runtime type is not the named class is dropped to null.
            if (mData != null && !type.isInstance(mData)) {
                mData = null;
            }
            Mmsg = in.readString();
            mSuccess = in.readInt();
        } catch (ClassNotFoundException e) {
            ExceptionHelper.printException(e);
        }
    }

    public int getCode() {
        return mCode;
    }

    public T getData() {
        return mData;
    }

    public String getMsg() {
        return Mmsg;
    }

    public boolean isSuccess() {
        return mSuccess == 1;
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public void setData(T data) {
        this.mData = data;
    }

    public void setMsg(String msg) {
        this.Mmsg = msg;
    }

    public void setSuccess(boolean success) {
        this.mSuccess = success ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mCode);
        // Without data, the Parcelable interface name is written so the reader still finds a class.
        parcel.writeString((mData != null ? mData.getClass() : Parcelable.class).getName());
        parcel.writeParcelable(mData, i);
        parcel.writeString(Mmsg);
        parcel.writeInt(mSuccess);
    }

    @Override
    public String toString() {
        return "AccountResponse{" +
                "mCode=" + mCode +
                ", mData=" + mData +
                ", Mmsg='" + Mmsg + '\'' +
                ", mSuccess=" + mSuccess +
                '}';
    }
}
