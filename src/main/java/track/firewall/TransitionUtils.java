/*
 * Keeps a static HashMap, and a getTransition method that compares y_2.ALTERNATE_INSTANCE with
 * null and otherwise returns null.
 */
package track.firewall;

import androidx.transition.y_2;

import java.util.HashMap;

public final class TransitionUtils {
    public static final HashMap cache = new HashMap();

    public final y_2 getTransition() {
        if (y_2.ALTERNATE_INSTANCE.equals(null)) {
            throw null;
        }
        return null;
    }
}
