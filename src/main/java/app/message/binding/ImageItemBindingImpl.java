/*
 * Fills in the received-picture row. The constructor maps the inflated views, creates the click
 * callbacks and marks the binding invalid. Each setter ORs a flag bit and requests a rebind.
 * executeBindings reads and clears the flags, then updates only the views that depend on what
 * changed. Root clicks, avatar clicks and avatar long clicks all come back here and go to the
 * MessageClickHandler with the current message and position. dirtyFlags is the state shared
 * between setters and the binding pass, and every access to it is synchronized on this.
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

import app.conversation.diff.PictureBinder;
import app.conversation.ui.MessageListFragment;
import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.PictureMessage;

import com.google.android.material.imageview.ShapeableImageView;
import com.oplus.fenlevia.R;

import com.android.incallui.valmebex.generated.callback.OnClickListener;
import ui.longclick.LongClickListener;

public final class ImageItemBindingImpl extends ImageItemBinding implements OnClickListener.Listener, LongClickListener.Callback
{
    /**
     * Maps the ids of the message time, check box and hint views to slots 2, 3 and 4 of the array
     * mapBindings returns. Slot 0 is the root layout and slot 1 the avatar.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final OnClickListener rootClickListener;
    @Nullable
    public final OnClickListener clickListener;
    @Nullable
    public final LongClickListener longClickListener;
    /**
     * Bit 0x1 marks position, 0x2 message, 0x4 listener and 0x8 a full invalidation.
     * executeBindings uses mask 0xA to rebind the avatar, and 0x8 alone to attach the click
     * listeners.
     */
    public long dirtyFlags;
    
    
    public ImageItemBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Requests five slots, one for each bound view; the slot order must match the casts in the
        // private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, ImageItemBindingImpl.viewIdMap));
    }
    
    private ImageItemBindingImpl(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view,
                (CheckBox) bindings[3],
                (ShapeableImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[4]);
        // Sets -1 (every bit) while the fields are being set up; invalidateAll at the end replaces
        // it with 0x8.
        this.dirtyFlags = -1L;
        this.avatar.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Attaches this binding to the root view so DataBindingUtil can find it again from that
        // view.
        this.setRootTag(view);
        // Each number given to a listener is the id the callbacks receive: 1 is a root click, 2 an
        // avatar click and 3 an avatar long click.
        this.clickListener = new OnClickListener(this, 2);
        this.longClickListener = new LongClickListener(this, 3);
        this.rootClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void _internalCallbackOnClick(final int _inl_message_id, final View view) {
        final int message_id = _inl_message_id;
        if (message_id != 1) {
            if (message_id != 2) {
                return;
            }
            final Integer position = this.position;
            final PictureMessage pictureMessage = this.message;
            final MessageClickHandler listener = this.listener;
            if (((listener != null) ? 1 : 0) != 0) {
                listener.onViewClick(view, pictureMessage, position);
            }
        }
        else {
            final Integer position2 = this.position;
            final PictureMessage pictureMessage2 = this.message;
            final MessageClickHandler listener2 = this.listener;
            if (((listener2 != null) ? 1 : 0) != 0) {
                listener2.onItemClick(view, pictureMessage2, position2);
            }
        }
    }
    
    @Override
    public boolean onItemLongClick(final int _inl_message_id, final View view) {
        final Integer position = this.position;
        final PictureMessage pictureMessage = this.message;
        final MessageClickHandler listener = this.listener;
        boolean handled = true;
        if (((listener != null) ? 1 : 0) != 0) {
            listener.onLongClick(view, pictureMessage, position);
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
    public void setMessage(@Nullable final PictureMessage message) {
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
        final PictureMessage message = this.message;
        if ((dirtyFlags & 0xAL) != 0x0L) {
            PictureBinder.bind(this.avatar, message);
        }
        // The listener objects are final, so they are attached only on a full invalidation, not on
        // every message change.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.avatar.setOnClickListener(this.clickListener);
            this.avatar.setOnLongClickListener(this.longClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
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
            this.setMessage((PictureMessage) o);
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
        ImageItemBindingImpl.viewIdMap.put(R.id.check_box_view, 3);
        ImageItemBindingImpl.viewIdMap.put(R.id.remote_sender_info_hint, 4);
    }

}
