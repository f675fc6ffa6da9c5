// Stand-in for the vendor's hidden system log-collection service: each event it is sent goes to
// the Android log.
package android.os.olc;

import android.os.Bundle;
import android.util.Log;

public class OlcManager {
    public static int sendEvent(Bundle event) {
        Log.i("OlcManager", "event: " + event);
        return 0;
    }
}
