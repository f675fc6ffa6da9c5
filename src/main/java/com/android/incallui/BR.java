/*
 * Gives each named variable a fixed int id, numbered 1 to 24 in case-sensitive name order, with 0
 * taken by _all. Callers can pass these ids instead of names, so each id must stay unique.
 */
package com.android.incallui;

public class BR {
    /**
     * Zero lies outside the named range 1 to 24, so it never collides with any single variable's
     * id.
     */
    public static final int _all = 0;
    public static final int audioModeInfo = 1;
    public static final int commandViewModel = 2;
    public static final int commonViewModel = 3;
    public static final int conversationEntry = 4;
    public static final int dialpadButtonInfo = 5;
    public static final int holder = 6;
    public static final int isFirstItem = 7;
    public static final int isLastItem = 8;
    public static final int itemClickHandler = 9;
    public static final int mBackgroundViewModel = 10;
    public static final int mCallButtonViewModel = 11;
    public static final int mCallCardViewModel = 12;
    public static final int mCommandModel = 13;
    public static final int mDialpadViewModel = 14;
    public static final int mFlingUpAnswerMethodModel = 15;
    public static final int mGlobeCommandModel = 16;
    public static final int mOplusInCallViewModel = 17;
    public static final int mRideModeAnswerMethodModel = 18;
    public static final int mStaticAnswerMethodModel = 19;
    public static final int mViewModel = 20;
    /**
     * Uppercase V sorts before lowercase e, which is why mViewModel gets 20 and message gets 21.
     */
    public static final int message = 21;
    public static final int position = 22;
    public static final int timeFormatHelper = 23;
    /**
     * 24 is the highest id and equals the count of named variables, so the ids run from 1 to 24
     * with no gaps.
     */
    public static final int viewModel = 24;
}
