// Stand-in for the vendor's app-feature provider client: it reads the device's feature table
// (features and their string values) from a system content provider. Here the table is the
// setting start.features (system property, "name,name=value,..."): a declared feature's query
// gives a cursor of its row (name, value), an undeclared one no cursor; a string lookup gives the
// feature's value, or null.
package appfeature;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;

public final class FeatureStringProvider {
    private FeatureStringProvider() {
    }

    public static Cursor queryFeature(ContentResolver resolver, String featureName) {
        for (String entry : System.getProperty("start.features", "").split(",")) {
            String[] feature = entry.split("=", 2);
            if (feature[0].trim().equals(featureName)) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"name", "value"});
                cursor.addRow(new Object[] {featureName, feature.length > 1 ? feature[1].trim() : null});
                return cursor;
            }
        }
        return null;
    }

    public static String getStringForFeature(ContentResolver resolver, String featureName, String type) {
        try (Cursor cursor = queryFeature(resolver, featureName)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(1) : null;
        }
    }
}
