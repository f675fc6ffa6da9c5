/*
 * Extends the fling-up answer layout with static helpers that take the layout as an argument.
 * applyViewUpdate passes its layout, view and visibility unchanged to the inherited
 * updateAnswerView.
 */
package com.android.incallui.foldscreen.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.incallui.oplus.answerview.view.FlingUpAnswerMethodLayout;

/**
 * The fold-screen layout of the answer controls. Nothing in the app builds it; runPosted and
 * handleClick only stand for its posted and click actions.
 */
public class FlingUpAnswerMethodFoldLayout extends FlingUpAnswerMethodLayout {
    /**
     * The only constructor takes an attribute set, the form that layout inflation uses.
     */
    public FlingUpAnswerMethodFoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the answer view inside this layout the visibility. */
    public static void applyViewUpdate(FlingUpAnswerMethodFoldLayout layout, View view, int visibility) {
        updateAnswerView(layout, view, visibility);
    }

    public static void runPosted(FlingUpAnswerMethodFoldLayout layout, View view) {
    }

    public static void handleClick(FlingUpAnswerMethodFoldLayout layout, View view) {
    }
}
