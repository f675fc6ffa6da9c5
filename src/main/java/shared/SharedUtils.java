/*
 * Holds one process-wide Context in a public static field that is assigned from outside this
 * class.
 */
package shared;

import android.content.Context;

public final class SharedUtils {
    /**
     * The application context, for helpers that have no context of their own.
     */
    public static Context appContext;
}
