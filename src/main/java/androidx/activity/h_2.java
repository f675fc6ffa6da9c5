package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class h_2 implements Runnable {
    public final ActivityResultRegistry f;
    public final int a;
    public final ActivityResultContract.SynchronousResult b;

    public h_2(ActivityResultRegistry registry, int index, ActivityResultContract.SynchronousResult result) {
        f = registry;
        a = index;
        b = result;
    }

    // Delivers the result to a registered callback, otherwise keeps it as pending; an index with
    // no key drops the result.
    @Override
    public final void run() {
        f.dispatchResult(a, b.getValue());
    }
}
