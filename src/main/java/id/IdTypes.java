/*
 * Turns a type mask into the list of id names it selects.
 */
package id;

import java.util.ArrayList;

public final class IdTypes {
    /**
     * The id names a type mask asks for; bit 4 is the device id.
     */
    public static ArrayList<String> getNames(int type) {
        ArrayList<String> names = new ArrayList<>();
        // Only the flag with value 4 is tested, so masks 4, 5 and 6 all give [DUID] and 0 gives an
        // empty list.
        if ((type & 4) != 0) {
            names.add("DUID");
        }
        return names;
    }
}
