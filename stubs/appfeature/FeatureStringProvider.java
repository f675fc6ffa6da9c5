// Stand-in for the vendor's app-feature provider client: it reads the device's feature table
// (features and their string values) from a system content provider. This device has no such
// provider, so every feature is absent: a query gives no cursor and a string lookup gives null.
package appfeature;

import android.content.ContentResolver;
import android.database.Cursor;

public final class FeatureStringProvider {
    private FeatureStringProvider() {
    }

    public static Cursor queryFeature(ContentResolver resolver, String featureName) {
        return null;
    }

    public static String getStringForFeature(ContentResolver resolver, String featureName, String type) {
        return null;
    }
}
