/*
 * Only stores the four views passed to its constructor and inflates or finds nothing itself, so
 * whoever builds it must pass non-null views from that layout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.bottomnavigation.COUINavigationView;

/**
 * Plain holder for the main tab screen's views (layout activity_main_tab_layout).
 */
public final class ActivityMainTabLayoutBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final COUINavigationView bottomMenuView;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Every field is final, so a binding never points at other views after construction.
     */
    public ActivityMainTabLayoutBinding(@NonNull CoordinatorLayout root, @NonNull COUINavigationView bottomMenuView,
                                        @NonNull CoordinatorLayout coordinator, @NonNull ViewPager2 viewpager) {
        this.root = root;
        this.bottomMenuView = bottomMenuView;
        this.coordinator = coordinator;
        this.viewpager = viewpager;
    }
}
