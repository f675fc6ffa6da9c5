/*
 * Carries a user's account profile as a Parcelable so it can cross process boundaries, with plain
 * getters and setters around twelve fields. The parcel constructor and writeToParcel must handle
 * the fields in the same order: eleven strings, with one boolean in seventh place. Adding,
 * removing or reordering a field on only one side shifts every later read.
 */
package com.oplus.ndsf.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {

    private String mAccountName;
    private String mAvatarUrl;
    private String mClassifyByAge;
    private String mCountry;
    private String mMaskedEmail;
    private String mMaskedMobile;
    private boolean mNameHasModified;
    private String mRegisterTime;
    private String mSex;
    private String mSsoid;
    private String mStatus;
    private String mUserName;

    /**
     * Leaves every string null and the boolean false until the setters fill them.
     */
    public AccountInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, and strings written as null come back as
     * null.
     */
    public AccountInfo(Parcel in) {
        mAccountName = in.readString();
        mAvatarUrl = in.readString();
        mClassifyByAge = in.readString();
        mCountry = in.readString();
        mMaskedEmail = in.readString();
        mMaskedMobile = in.readString();
        // The boolean sits between the masked mobile and register time strings and must stay in
        // this slot on both sides.
        mNameHasModified = in.readBoolean();
        mRegisterTime = in.readString();
        mSex = in.readString();
        mSsoid = in.readString();
        mStatus = in.readString();
        mUserName = in.readString();
    }

    /**
     * Parcel readers and binder code use this to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    public String getAccountName() {
        return mAccountName;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getClassifyByAge() {
        return mClassifyByAge;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getMaskedEmail() {
        return mMaskedEmail;
    }

    public String getMaskedMobile() {
        return mMaskedMobile;
    }

    public boolean getNameHasModified() {
        return mNameHasModified;
    }

    public String getRegisterTime() {
        return mRegisterTime;
    }

    public String getSex() {
        return mSex;
    }

    public String getSsoid() {
        return mSsoid;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setAccountName(String accountName) {
        this.mAccountName = accountName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public void setClassifyByAge(String classifyByAge) {
        this.mClassifyByAge = classifyByAge;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setMaskedEmail(String maskedEmail) {
        this.mMaskedEmail = maskedEmail;
    }

    public void setMaskedMobile(String maskedMobile) {
        this.mMaskedMobile = maskedMobile;
    }

    public void setNameHasModified(boolean nameHasModified) {
        this.mNameHasModified = nameHasModified;
    }

    public void setRegisterTime(String registerTime) {
        this.mRegisterTime = registerTime;
    }

    public void setSex(String sex) {
        this.mSex = sex;
    }

    public void setSsoid(String ssoid) {
        this.mSsoid = ssoid;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mAccountName);
        parcel.writeString(mAvatarUrl);
        parcel.writeString(mClassifyByAge);
        parcel.writeString(mCountry);
        parcel.writeString(mMaskedEmail);
        parcel.writeString(mMaskedMobile);
        parcel.writeBoolean(mNameHasModified);
        parcel.writeString(mRegisterTime);
        parcel.writeString(mSex);
        parcel.writeString(mSsoid);
        parcel.writeString(mStatus);
        parcel.writeString(mUserName);
    }

    @Override
    public String toString() {
        return "AccountInfo{" +
                "mAccountName='" + mAccountName + '\'' +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mClassifyByAge='" + mClassifyByAge + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", mMaskedEmail='" + mMaskedEmail + '\'' +
                ", mMaskedMobile='" + mMaskedMobile + '\'' +
                ", mNameHasModified='" + mNameHasModified + '\'' +
                ", mRegisterTime='" + mRegisterTime + '\'' +
                ", mSex='" + mSex + '\'' +
                ", mSsoid='" + mSsoid + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mUserName='" + mUserName + '\'' + '}';
    }
}
