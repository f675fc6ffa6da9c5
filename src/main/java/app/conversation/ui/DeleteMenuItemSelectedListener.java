/*
 * Reacts to the message list's navigation bar. Selecting the delete item starts
 * DeleteSelectionCoroutine with the fragment and its activity, through the fragment's lifecycle
 * scope on the IO dispatcher. Other items start nothing.
 */
package app.conversation.ui;

import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.coui.appcompat.material.navigation.NavigationBarView;
import com.oplus.fenlevia.R;

import app.util.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteMenuItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final FragmentActivity activity;
    public final MessageListFragment fragment;

    public DeleteMenuItemSelectedListener(MessageListFragment messageListFragment, FragmentActivity fragmentActivity) {
        this.fragment = messageListFragment;
        this.activity = fragmentActivity;
    }

    @Override // com.coui.appcompat.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MessageListFragment messageListFragment = this.fragment;
        // Each captured reference and the item are checked for null before use, so a null fails
        // here rather than inside the coroutine.
        Intrinsics.checkNotNullParameter(messageListFragment, "this$0");
        FragmentActivity fragmentActivity = this.activity;
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        if (menuItem.getItemId() == R.id.menu_delete) {
            androidx.transition.y_2.launch(CommonUtils.getLifecycleScope(messageListFragment), kotlinx.coroutines.Dispatchers.getIO(), null, (s, c) -> new DeleteSelectionCoroutine(messageListFragment, fragmentActivity).invoke((Continuation) c), 2);
        }
        // True is returned for every item, including those with no action, so every selection is
        // reported as handled.
        return true;
    }
}
