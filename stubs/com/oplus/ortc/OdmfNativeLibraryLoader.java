// Stand-in for the vendor's native-library loader: loads a library by path when the file is
// present; the vendor audio library is not, so nothing is loaded here.
package com.oplus.ortc;

import android.util.Log;

import java.io.File;

public class OdmfNativeLibraryLoader {
    public static boolean loadSoLibFromAbsolutePath(String path) {
        if (path == null || !new File(path).isFile()) {
            Log.w("OdmfNativeLibraryLoader", "no library at " + path);
            return false;
        }
        System.load(path);
        return true;
    }
}
