package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

/**
 * Saves state by a: 0 saves the activity's result registry, and any other value treats b as a SavedStateHandle.
 */
public final class f_2 implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    public f_2(int type, Object target) {
        a = type;
        b = target;
    }

    @Override
    public final Bundle saveState() {
        int type = this.a;
        Object target = this.b;
        switch (type) {
            case 0:
                Bundle outState = new Bundle();
                ((ComponentActivity) target).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            default:
                return ((SavedStateHandle) target).savedStateProvider().saveState();
        }
    }
}
