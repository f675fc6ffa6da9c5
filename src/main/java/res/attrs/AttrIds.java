/*
 * Two fixed arrays of attribute resource ids, each kept in ascending numeric order.
 */
package res.attrs;

public final class AttrIds {
    public static final int[] attrsFirst = new int[] {
            2130969953,
            2130970476
    };
    public static final int[] attrsSecond = new int[] {
            16842931,
            2130969967,
            2130969968,
            2130969969,
            2130970018,
            2130970029,
            2130970030
    };

}
