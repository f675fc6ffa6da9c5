/*
 * A plain holder whose public fields are unchecked and may stay null. mPhoto is typed Object, so
 * it can hold any image form.
 */
package com.android.incallui.oplus.share;

/**
 * Yellow-page facts about a number: the business name, its mark (e.g. a fraud mark) with the
 * number of users who marked it, the anti-fraud centre number and a photo.
 */
public class YellowPageInfo {
    public String mName;
    public String mAntiFraudCenterNumber;
    public String mMarkInfo;
    public String mMarkInfoCounter;
    public Object mPhoto;
}
