/*
 * Carries an account access token and its related identifiers as a Parcelable with six string
 * fields and plain getters and setters. The parcel constructor and writeToParcel must keep the
 * same order: country, idc, ssoid, device id, access token, then brand. Changing the order on one
 * side only scrambles every field after the change.
 */
package com.oplus.ndsf.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountToken implements Parcelable {
    private String mCountry;
    private String mIdc;
    private String mSsoid;
    private String mDeviceId;

    private String mAccessToken;
    private String mBrand;

    public AccountToken() {
    }

    /**
     * Any field written as null reads back as null.
     */
    public AccountToken(Parcel in) {
        mCountry = in.readString();
        mIdc = in.readString();
        mSsoid = in.readString();
        mDeviceId = in.readString();
        mAccessToken = in.readString();
        mBrand = in.readString();
    }

    /**
     * Parcel and binder code use this to rebuild tokens; newArray returns an array of nulls.
     */
    public static final Creator<AccountToken> CREATOR = new Creator<AccountToken>() {
        @Override
        public AccountToken createFromParcel(Parcel in) {
            return new AccountToken(in);
        }

        @Override
        public AccountToken[] newArray(int size) {
            return new AccountToken[size];
        }
    };

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getBrand() {
        return mBrand;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getIdc() {
        return mIdc;
    }

    public String getSsoid() {
        return mSsoid;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public void setBrand(String brand) {
        this.mBrand = brand;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void setIdc(String idc) {
        this.mIdc = idc;
    }

    public void setSsoid(String ssoid) {
        this.mSsoid = ssoid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mCountry);
        parcel.writeString(mIdc);
        parcel.writeString(mSsoid);
        parcel.writeString(mDeviceId);
        parcel.writeString(mAccessToken);
        parcel.writeString(mBrand);
    }

    @Override
    public String toString() {
        return "AccountToken{" +
                "mCountry='" + mCountry + '\'' +
                ", mIdc='" + mIdc + '\'' +
                ", mSsoid='" + mSsoid + '\'' +
                ", mDeviceId='" + mDeviceId + '\'' +
                ", mAccessToken='" + mAccessToken + '\'' +
                ", mBrand='" + mBrand + '\'' + '}';
    }
}
