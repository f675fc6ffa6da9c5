package com.android.incallui.clean.domain.interactor;

import android.content.Context;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.sdk.teenageauth.AcIDTeenageVerifyAgent;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that either runs a deferred {@link UseCase3} call or starts a teenage verification.
 */
public final class TeenageVerifyTask implements Runnable {
    /**
     * 0 runs the deferred UseCase3 call with arg4 as its callback; any other value passes all five
     * values to AcIDTeenageVerifyAgent.a.
     */
    public final int type;
    public final Object target; // the instance the task acts on
    public final Object arg1; // type depends on the task type
    public final Object arg2; // type depends on the task type
    public final Object arg3; // type depends on the task type
    public final Object arg4; // type depends on the task type

    /**
     * type comes last.
     */
    public TeenageVerifyTask(Object target, Object arg1, Object arg2, Object arg3, Object arg4, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        switch (type){
            case 0:
                Function1 callback = (Function1) arg4;
                Object result = ((UseCase3) target).run(arg1, arg2, arg3);
                if (callback != null) {
                    callback.invoke(result);
                }
                break;
            default:
                // target and arg1 must be Contexts, arg2 and arg3 Strings, arg4 an AcCallback. A
                // wrong type fails with ClassCastException only when run.
                AcIDTeenageVerifyAgent.a((Context)target, (Context)arg1, (String)arg2, (String)arg3, (AcCallback) arg4);
        }
    }
}
