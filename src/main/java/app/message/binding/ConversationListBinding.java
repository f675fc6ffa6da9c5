package app.message.binding;

import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.oplus.fenlevia.conversation.ui.widget.recyclerview.HeaderFooterRecyclerView;

/**
 * Plain holder for the conversation list screen: root, bottom navigation, a view stub, and two
 * nested bindings. toolbarBinding is typed as the base class, so any BaseToolbarTipsBinding
 * subclass can be supplied.
 */
public final class ConversationListBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final COUINavigationView navigationView;

    @NonNull
    public final ViewStub viewStub;

    @NonNull
    public final HeaderBinding headerBinding;

    @NonNull
    public final HeaderFooterRecyclerView conversationList;

    @NonNull
    public final BaseToolbarTipsBinding toolbarBinding;

    public ConversationListBinding(@NonNull CoordinatorLayout rootView,
                                   @NonNull COUINavigationView navigationView,
                                   @NonNull ViewStub viewStub, @NonNull HeaderBinding headerBinding,
                                   @NonNull HeaderFooterRecyclerView conversationList,
                                   @NonNull BaseToolbarTipsBinding toolbarBinding) {
        this.rootView = rootView;
        this.navigationView = navigationView;
        this.viewStub = viewStub;
        this.headerBinding = headerBinding;
        this.conversationList = conversationList;
        this.toolbarBinding = toolbarBinding;
    }
}
