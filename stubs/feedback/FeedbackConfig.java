// Stand-in for the feedback SDK's screen configuration (shrinker package feedback): the status-bar
// style it keeps.
package feedback;

public class FeedbackConfig {
    private static int statusBarStyle;

    public static int getStatusBarStyle() {
        return statusBarStyle;
    }
}
