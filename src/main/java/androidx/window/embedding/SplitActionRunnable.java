/*
 * Defers one of three actions, chosen by kind, using target and value as the two inputs. The
 * actions are passing split information to a listener's callback, handing a view to a layout's
 * static helper, or showing a short toast. Each branch casts target and value to the types it
 * needs, so the pair must match the kind. Any other kind only checks that target is not null.
 */
package androidx.window.embedding;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.transition.y_2;

import com.android.incallui.foldscreen.presentation.view.FlingUpAnswerMethodFoldLayout;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SplitActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public SplitActionRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                ExtensionEmbeddingBackend.SplitListenerWrapper splitListenerWrapper = (ExtensionEmbeddingBackend.SplitListenerWrapper) target;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(splitListenerWrapper, "this$0");
                Intrinsics.checkNotNullParameter(list, "$splitsWithActivity");
                // Delivers the list unchanged to the wrapper's callback on whichever thread runs
                // this Runnable.
                splitListenerWrapper.getCallback().accept(list);
                return;
            case 1:
                FlingUpAnswerMethodFoldLayout.runPosted((FlingUpAnswerMethodFoldLayout) target, (View) value);
                return;
            case 2:
                Context context = (Context) target;
                String message = (String) value;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(message, "$message");
                // One shared toast is kept in y_2.toast. The previous toast is cancelled so a new
                // message replaces it instead of queueing behind it.
                Toast toast = y_2.toast;
                if (toast == null) {
                    // Uses the application context so that the shared toast does not keep an
                    // activity alive; 0 is the short display duration.
                    y_2.toast = Toast.makeText(context.getApplicationContext(), message, 0);
                } else {
                    toast.cancel();
                    y_2.toast = Toast.makeText(context.getApplicationContext(), message, 0);
                }
                // Both paths leave a fresh toast in the shared field, so it is never null when
                // show() is called.
                y_2.toast.show();
                return;
            default:
                Objects.requireNonNull(target);
                return;
        }
    }
}
