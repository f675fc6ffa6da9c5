/*
 * Holds the views of the empty_state layout: the root coordinator, an empty-state view, a recycler
 * view and a content binding. inflate creates the layout, attaches it by hand when asked, and
 * looks each view up by id in the new tree.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.coui.appcompat.emptyview.COUIEmptyStateView;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.view.widget.RecyclerViewInHViewPager2;

import content.ContentBinding;

public final class EmptyStateBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final COUIEmptyStateView emptyView;

    @NonNull
    public final RecyclerViewInHViewPager2 recyclerView;

    @NonNull
    public final ContentBinding contentBinding;

    public EmptyStateBinding(@NonNull CoordinatorLayout rootView, @NonNull COUIEmptyStateView emptyView,
                             @NonNull RecyclerViewInHViewPager2 recyclerView, @NonNull ContentBinding contentBinding) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.contentBinding = contentBinding;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent supplies layout params even though attaching is done separately;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // ContentBinding is bound to the whole root rather than to a child view.
        return new EmptyStateBinding((CoordinatorLayout) root, root.findViewById(R.id.empty_view),
                root.findViewById(R.id.recycler_view), ContentBinding.bind(root));
    }
}
