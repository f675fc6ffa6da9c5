// Stand-in for the feedback SDK's screen manager (shrinker package feedback): the navigation-bar
// style it keeps.
package feedback;

public class FeedbackManager {
    public int navigationStyle;
}
