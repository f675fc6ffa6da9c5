package com.oplus.fenlevia.utils;

import android.os.Bundle;
import android.os.ResultReceiver;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passing a null handler makes results run on whichever thread delivers them, not on a looper.
 */
class ImeResultReceiver extends ResultReceiver {
    protected ImeResultReceiver() {
        super(null);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        Lazy mainHandler = MainThreadUtils.mainHandlerLazy;
        // The runnable handed on here is null, so the check always fails.
        Intrinsics.checkNotNullParameter(null, "runnable");
        throw null;
    }
}
