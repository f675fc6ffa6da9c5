/*
 * Wraps one raw HashMap, created empty for each instance; callers use the public field directly.
 */
package util.holder;

import java.util.HashMap;

public final class ValueMap {
    public final HashMap map;

    public ValueMap() {
        this.map = new HashMap<>();
    }
}
