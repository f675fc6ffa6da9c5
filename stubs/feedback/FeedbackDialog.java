// Stand-in for the feedback SDK's dialog (shrinker package feedback): a dialog whose button tells
// the callback the app set.
package feedback;

import android.app.Dialog;
import android.content.Context;

public class FeedbackDialog extends Dialog {
    public FeedbackCallback feedbackCallback;

    public interface FeedbackCallback {
        void feedbacka();
    }

    public FeedbackDialog(Context context) {
        super(context);
    }
}
