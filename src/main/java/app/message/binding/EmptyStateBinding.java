package app.message.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.coui.appcompat.emptyview.COUIEmptyStateView;
import com.oplus.fenlevia.view.widget.RecyclerViewInHViewPager2;

import content.ContentBinding;

/**
 * Plain holder for the empty-state screen's views and its nested content binding. It binds no
 * data, and its references are fixed at construction.
 */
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
}
