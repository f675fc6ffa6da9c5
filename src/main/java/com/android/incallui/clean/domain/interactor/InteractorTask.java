/*
 * Runs one of five deferred calls picked by type: 0 runs UseCase1 with arg1 and passes the result
 * to the optional Function1 in arg2, 1 sets a button's text with a buffer type, 2 calls
 * feedbacka.feedbacka, 3 reports a finished request to ApiRequestManager, and any other value
 * styles a feedback activity's status and navigation bars. The second constructor always builds
 * the type 3 task.
 */
package com.android.incallui.clean.domain.interactor;

import android.content.Context;
import android.widget.TextView;

import com.coui.appcompat.button.COUIButton;
import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.customer.feedback.sdk.feedbacka;

import java.util.ArrayList;

import app.account.client.ApiRequestManager;

import feedback.FeedbackConfig;
import feedback.FeedbackManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that performs one of several deferred calls, chosen by its type.
 */
public final class InteractorTask implements Runnable {
    public final int type;
    public final Object target; // the instance the task acts on
    public final Object arg1; // type depends on the task type
    public final Object arg2; // type depends on the task type

    public InteractorTask(int type, Object target, Object arg1, Object arg2) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * The response is stored in arg1 and the method id in arg2, the reverse of the parameter
     * order, as case 3 expects.
     */
    public InteractorTask(ApiRequestManager manager, String methodId, Object response) {
        type = 3;
        target = manager;
        arg2 = methodId;
        arg1 = response;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Function1 callback = (Function1) arg2;
                Object result = ((UseCase1) target).run(arg1);
                if (callback != null) {
                    callback.invoke(result);
                }
                break;
            case 1:
                ((COUIButton) target).setText((CharSequence) arg1, (TextView.BufferType) arg2);
                break;
            case 2:
                feedbacka.feedbacka((Context) target, (String) arg1, (feedbacka.feedbackb) arg2);
                break;
            case 3:
                Intrinsics.checkNotNullParameter((ApiRequestManager) target, "this$0");
                Intrinsics.checkNotNullParameter((String) arg2, "$methodId");
                Intrinsics.checkNotNullParameter(arg1, "$response");
                ((ApiRequestManager) target).requestFinish(arg1, (String) arg2);
                break;
            default:
                FeedbackManager feedbackManager = (FeedbackManager) target;
                FeedbackActivity activity = (FeedbackActivity) arg1;
                ArrayList list = (ArrayList) arg2;
                // getClass serves as a null check: a null manager fails here before the activity
                // is styled.
                feedbackManager.getClass();
                // The status bar style comes from FeedbackConfig, while the navigation style is
                // read from this manager.
                activity.setStatusBarAndNav(FeedbackConfig.getStatusBarStyle(), list, feedbackManager.navigationStyle);
        }
    }
}
