// Stand-in for the vendor's device-id service, which this machine does not have: every id asked
// for reads empty.
package id;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class IdProvider {
    public static class Holder {
        public static final IdProvider INSTANCE = new IdProvider();
    }

    public HashMap<String, String> fetchIds(Context context, List<String> names) {
        HashMap<String, String> ids = new HashMap<>();
        for (String name : names) {
            ids.put(name, "");
        }
        return ids;
    }
}
