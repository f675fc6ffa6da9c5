// Stand-in for the vendor's hidden system-properties reader: no device here sets a vendor
// property, so each read gives its default.
package android.os;

public class OplusSystemProperties {
    public static String get(String key, String def) {
        return def;
    }
}
