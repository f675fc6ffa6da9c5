package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.o0_2;

/**
 * Saves state by a: 0 saves j_2, and any other value treats b as o0_2.
 */
public final class f_2 implements z0.c_2.b_2 {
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
                return j_2.b((j_2) target);
            default:
                return o0_2.a((o0_2) target);
        }
    }
}
