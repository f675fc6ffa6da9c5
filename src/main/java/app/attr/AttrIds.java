/*
 * Holds constant int arrays that other code reads by name, with no behaviour of its own. Several
 * arrays repeat the same values: attrsB, attrsD, attrsF and attrsJ hold one six-value list, and
 * attrsC, attrsE, attrsG and attrsK hold one two-value list, each in ascending order.
 */
package app.attr;

public final class AttrIds {
    /**
     * Empty array, so code reading it gets length zero and no entries.
     */
    public static final int[] attrsA = {};

    public static final int[] attrsB = {
            2130969813,
            2130969910,
            2130970269,
            2130970274,
            2130970290,
            2130970291
    };

    public static final int[] attrsC = {2130970028, 2130970033};

    public static final int[] attrsD = {
            2130969813,
            2130969910,
            2130970269,
            2130970274,
            2130970290,
            2130970291
    };

    public static final int[] attrsE = {2130970028, 2130970033};

    public static final int[] attrsF = {
            2130969813,
            2130969910,
            2130970269,
            2130970274,
            2130970290,
            2130970291
    };

    public static final int[] attrsG = {2130970028, 2130970033};

    /**
     * Same as attrsB except for a smaller first entry, so the ascending order still holds.
     */
    public static final int[] attrsH = {
            2130969274,
            2130969910,
            2130970269,
            2130970274,
            2130970290,
            2130970291
    };

    /**
     * Indexes 1 to 3 match attrsB, but with four entries it ends before the last two values of the
     * six-value arrays.
     */
    public static final int[] attrsI = {
            2130969343,
            2130969910,
            2130970269,
            2130970274
    };

    public static final int[] attrsJ = {
            2130969813,
            2130969910,
            2130970269,
            2130970274,
            2130970290,
            2130970291
    };

    public static final int[] attrsK = {2130970028, 2130970033};
}
