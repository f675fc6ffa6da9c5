// Stand-in for the vendor UI kit's dark-mode helper: the night-mode flag of the configuration, and a view's force-dark flag.
package com.coui.appcompat.darkmode;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public class COUIDarkModeUtil {
    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void setForceDarkAllow(View view, boolean allow) {
        if (view != null) {
            view.setForceDarkAllowed(allow);
        }
    }
}
