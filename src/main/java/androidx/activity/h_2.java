package androidx.activity;

public final class h_2 implements Runnable {
    public final j_2$a f;
    public final int a;
    public final e.a_2.a_3 b;

    public h_2(j_2$a registry, int index, e.a_2.a_3 result) {
        f = registry;
        a = index;
        b = result;
    }

    // Delivers the result to a registered callback, otherwise keeps it as pending.
    @Override
    public final void run() {
        Object value = b.a;
        d.f_2 registry = this.f;
        // An index with no key drops the result.
        String key = (String) registry.a.get(a);
        if (key != null) {
            d.f_2.a_2 callbackEntry = (d.f_2.a_2) registry.e.get(key);
            if (callbackEntry != null) {
                d.a_2 callback = callbackEntry.a;
                if (callback != null) {
                    // A registered callback gets the value only if the key was still in d.
                    // Otherwise the value is discarded, not stored.
                    if (registry.d.remove(key)) {
                        callback.a(value);
                    }
                    return;
                }
            }
            // Without a callback the value is kept in f, replacing any earlier one for the key.
            registry.g.remove(key);
            registry.f.put(key, value);
        }
    }
}
