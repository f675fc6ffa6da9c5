/*
 * Holds the views of the message_list_layout screen: the root coordinator, the bottom navigation,
 * a view stub, a header binding, the conversation list and a toolbar binding. inflate creates the
 * layout and attaches it when asked. It then finds each view by id and builds the nested bindings,
 * so every reference points into the same inflated tree.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.conversation.ui.widget.recyclerview.HeaderFooterRecyclerView;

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

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** Inflates the chat screen (layout message_list_layout). */
    @NonNull
    public static ConversationListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it, while attaching is done by hand below; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.message_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The toolbar binding gets no binding component and wraps the toolbar_layout subtree, so
        // its constructor maps and tags those views.
        BaseToolbarTipsBinding toolbarBinding = new ToolbarTipsBinding(null, root.findViewById(R.id.toolbar_layout));
        return new ConversationListBinding((CoordinatorLayout) root, root.findViewById(R.id.bottom_menu_view),
                root.findViewById(R.id.voice_panel_stub), HeaderBinding.bind(root.findViewById(R.id.input_header)),
                root.findViewById(R.id.conversation_list), toolbarBinding);
    }
}
