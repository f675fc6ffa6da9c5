// Stand-in for the feedback SDK's build check: whether the device runs an export (overseas) build.
// The stand-in device of this machine (com.oplus.os.OplusBuild) runs the domestic build.
package build;

public class VersionUtils {
    public static boolean isExpVersion() {
        return false;
    }
}
