// Stand-in for the vendor UI kit's list: the androidx RecyclerView, with the kit's pointer-down flag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class COUIRecyclerView extends RecyclerView {
    private boolean enablePointerDownAction = true;

    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnablePointerDownAction(boolean enable) {
        enablePointerDownAction = enable;
    }

    // Stands for the kit's own posted action; nothing in the app posts it.
    public static void a(COUIRecyclerView view) {
    }
}
