/*
 * Gives each bindable name an int id. The 25 constants run without gaps from 0 to 24, sorted by
 * name in character-code order, so mViewModel comes before message. Code that looks a binding up
 * by id relies on each value being distinct, so a new name must take an unused number.
 */
package com.android.incallui.app;

public class BR {
    /**
     * _all holds 0, the lowest id, ahead of every named entry.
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
    public static final int message = 21;
    public static final int position = 22;
    public static final int timeFormatHelper = 23;
    public static final int viewModel = 24;
}
