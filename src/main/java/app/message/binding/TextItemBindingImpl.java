/*
 * Fills in the received-text row. Setters OR a dirty bit and request a rebind. executeBindings
 * copies the message content into titleText when the message changed or the binding was
 * invalidated. On a full invalidation it attaches a click listener to the root and a long-click
 * listener to the title. Both listeners call back into this object, which passes the current
 * message and position to the MessageClickHandler.
 */
package app.message.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.conversation.ui.MessageListFragment;
import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.TextMessage;

import com.oplus.fenlevia.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.android.incallui.valmebex.generated.callback.OnClickListener;
import ui.longclick.LongClickListener;

public final class TextItemBindingImpl extends TextItemBinding implements OnClickListener.Listener, LongClickListener.Callback
{
    /**
     * Maps the time, check-box and hint views to slots 2, 3 and 4; slot 0 is the root layout and
     * slot 1 titleText.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final OnClickListener clickListener;
    @Nullable
    public final LongClickListener longClickListener;
    /**
     * Uses bits 0x1 position, 0x2 message, 0x4 listener and 0x8 full invalidation. Only 0xA (title
     * text) and 0x8 (listeners) change any view.
     */
    public long dirtyFlags;
    
    
    public TextItemBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Requests five slots, matching the casts in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, TextItemBindingImpl.viewIdMap));
    }
    
    private TextItemBindingImpl(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view,
                (CheckBox) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[4]);
        // Sets -1 during setup; invalidateAll at the end leaves only 0x8.
        this.dirtyFlags = -1L;
        this.titleText.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // Only one click listener exists, so the click callback below does not need to check its
        // id.
        this.clickListener = new OnClickListener(this, 1);
        this.longClickListener = new LongClickListener(this, 2);
        this.invalidateAll();
    }
    
    @Override
    public void _internalCallbackOnClick(final int _inl_message_id, final View view) {
        final Integer position = this.position;
        final TextMessage textMessage = this.message;
        final MessageClickHandler listener = this.listener;
        if (((listener != null) ? 1 : 0) != 0) {
            listener.onItemClick(view, textMessage, position);
        }
    }
    
    @Override
    public boolean onItemLongClick(final int _inl_message_id, final View view) {
        final Integer position = this.position;
        final TextMessage textMessage = this.message;
        final MessageClickHandler listener = this.listener;
        boolean handled = true;
        if (((listener != null) ? 1 : 0) != 0) {
            listener.onLongClick(view, textMessage, position);
        }
        else {
            handled = false;
        }
        return handled;
    }
    
    @Override
    public void setListener(@Nullable final MessageClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }
    
    @Override
    public void setMessage(@Nullable final TextMessage message) {
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TextMessage message = this.message;
        final long n = dirtyFlags & 0xAL;
        String content = null;
        // With a null message, content stays null and the title is set to null, which clears it.
        // Example: flags 0x2 with a message whose content is "hi" sets the title to "hi". Flags
        // 0x1 alone skip the title entirely.
        if (n != 0L && message != null) {
            content = message.getContent();
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.titleText, content);
        }
        // Listener objects never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.titleText.setOnLongClickListener(this.longClickListener);
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
    
    @Override
    public void setPosition(@Nullable final Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int bindingVariableId, @Nullable final Object o) {
        if (22 == bindingVariableId) {
            this.setPosition((Integer) o);
            return true;
        }
        if (21 == bindingVariableId) {
            this.setMessage((TextMessage) o);
            return true;
        }
        if (9 == bindingVariableId) {
            this.setListener((MessageListFragment.MessageClickHandler) o);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(final int bindingVariableId, @NonNull final Object o, final int idx) {
        switch (bindingVariableId) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }
    
    static {
        (viewIdMap = new SparseIntArray()).put(R.id.message_time, 2);
        TextItemBindingImpl.viewIdMap.put(R.id.check_box_view, 3);
        TextItemBindingImpl.viewIdMap.put(R.id.remote_sender_info_hint, 4);
    }

}
