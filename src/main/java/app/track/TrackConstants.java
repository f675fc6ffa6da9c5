/*
 * Holds the content URI of the atom delegate tracking provider.
 */
package app.track;

import android.net.Uri;

/**
 * atom tracker
 */
public final class TrackConstants {
    public static final Uri atomDelegateUri = Uri.parse("content://com.oplus.atom.db_sys/atom_delegate");
}
