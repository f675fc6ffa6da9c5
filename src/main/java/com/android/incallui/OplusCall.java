/*
 * Plain holder of per-call vendor data, with a getter and setter for each field and no checks, so
 * any value can be stored.
 */
package com.android.incallui;

/**
 * The vendor side of a call: its SIM slot, the radio it runs over and whether its ringer is
 * silenced.
 */
public class OplusCall {
    /**
     * -1 marks a slot or subscription not yet set; the setters accept any int, so callers must
     * check for -1 themselves.
     */
    protected int mSlotId = -1;
    protected int mSubId = -1;
    /**
     * False by default, as are the radio flags below, until a setter says otherwise; nothing links
     * them, so VoWifi and VoLte can both be true.
     */
    protected boolean mIsSilence;
    protected boolean mIsVoWifi;
    protected boolean mIsVoLte;
    protected boolean mHasSRVCC;
    /**
     * Zero until set; its meaning comes from whatever sets it.
     */
    protected int mAudioQuality;

    public int getSlotId() {
        return mSlotId;
    }

    public void setSlotId(int slotId) {
        mSlotId = slotId;
    }

    public int getSubId() {
        return mSubId;
    }

    public void setSubId(int subId) {
        mSubId = subId;
    }

    public boolean isSilence() {
        return mIsSilence;
    }

    public void setSilence(boolean silence) {
        mIsSilence = silence;
    }

    public boolean isVoWifi() {
        return mIsVoWifi;
    }

    public void setVoWifi(boolean voWifi) {
        mIsVoWifi = voWifi;
    }

    public boolean isVoLte() {
        return mIsVoLte;
    }

    public void setVoLte(boolean voLte) {
        mIsVoLte = voLte;
    }

    public boolean hasSRVCC() {
        return mHasSRVCC;
    }

    public void setHasSRVCC(boolean hasSRVCC) {
        mHasSRVCC = hasSRVCC;
    }

    public int getAudioQuality() {
        return mAudioQuality;
    }

    public void setAudioQuality(int audioQuality) {
        mAudioQuality = audioQuality;
    }
}
