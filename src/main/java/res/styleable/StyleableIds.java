/*
 * Holds two attribute id arrays in styleable form: one of three entries and one of 33 entries,
 * each sorted in ascending order.
 */
package res.styleable;

public final class StyleableIds {

    /**
     * If passed to obtainStyledAttributes, each TypedArray index equals the entry's position here.
     */
    public static final int[] attrsFirst = new int[] {
            16842754,
            16842994,
            16843087
    };

    /**
     * Inserting, removing or reordering entries shifts the position of every entry after the
     * change.
     */
    public static final int[] attrsSecond = new int[] {
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969426,
            2130969427,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969439,
            2130969440,
            2130969441,
            2130969442,
            2130969443,
            2130969444,
            2130969445,
            2130969446,
            2130969447,
            2130969448,
            2130969449,
    };

}
