/*
 * Fills in the received-voice row. Setters OR a dirty bit and request a rebind. executeBindings
 * reads and clears the bits under the lock. When the message changed or the binding was
 * invalidated, it formats the message duration into hintText. On a full invalidation it attaches
 * the click and long-click listeners. Container clicks, container long clicks and root clicks all
 * return here. They go to the MessageClickHandler with the current message and position, and are
 * skipped when no handler is set.
 */
package app.message.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.conversation.LazyHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.conversation.ui.MessageListFragment;
import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.AudioMessage;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.fenlevia.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.android.incallui.valmebex.generated.callback.OnClickListener;
import ui.longclick.LongClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceItemBindingImpl extends VoiceItemBinding implements OnClickListener.Listener, LongClickListener.Callback
{
    /**
     * Maps the time, animation, check-box and hint ids to slots 3 to 6. Slot 0 is the root, slot 1
     * the container and slot 2 hintText.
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
     * Uses bits 0x1 position, 0x2 message, 0x4 listener and 0x8 full invalidation. Mask 0xA drives
     * the duration text, and 0x8 drives the listeners.
     */
    public long dirtyFlags;
    
    
    public VoiceItemBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Requests seven slots, one for each view cast in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, VoiceItemBindingImpl.viewIdMap));
    }
    
    private VoiceItemBindingImpl(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view,
                (CheckBox) bindings[5],
                (LinearLayout) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (EffectiveAnimationView) bindings[4]);
        // Sets -1 while the fields are set up; invalidateAll replaces it with 0x8.
        this.dirtyFlags = -1L;
        this.container.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.hintText.setTag((Object) null);
        this.setRootTag(view);
        // Callback ids: 1 is a root click, 2 a container click and 3 a container long click.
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
            final AudioMessage audioMessage = this.message;
            final MessageClickHandler listener = this.listener;
            if (((listener != null) ? 1 : 0) != 0) {
                listener.onViewClick(view, audioMessage, position);
            }
        }
        else {
            final Integer position2 = this.position;
            final AudioMessage audioMessage2 = this.message;
            final MessageClickHandler listener2 = this.listener;
            if (((listener2 != null) ? 1 : 0) != 0) {
                listener2.onItemClick(view, audioMessage2, position2);
            }
        }
    }
    
    @Override
    public boolean onItemLongClick(final int _inl_message_id, final View view) {
        final Integer position = this.position;
        final AudioMessage audioMessage = this.message;
        final MessageClickHandler listener = this.listener;
        boolean handled = true;
        if (((listener != null) ? 1 : 0) != 0) {
            listener.onLongClick(view, audioMessage, position);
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
    public void setMessage(@Nullable final AudioMessage message) {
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
        final AudioMessage message = this.message;
        String formatSecondDuration = null;
        // The duration is formatted only for a non-null message when bit 0x2 or 0x8 is set.
        // checkNotNullExpressionValue throws NullPointerException if the formatter returns null.
        if ((dirtyFlags & 0xAL) != 0x0L && message != null) {
            formatSecondDuration = LazyHelper.formatSeconds(message.getDuration());
            Intrinsics.checkNotNullExpressionValue(formatSecondDuration, "formatSecondDuration(...)");
        }
        // The listener objects are final, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.container.setOnClickListener(this.clickListener);
            this.container.setOnLongClickListener(this.longClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
        // Uses the same mask as the formatting step. A null message therefore writes null into
        // hintText and clears the text. Example: flags 0x1 alone leave hintText untouched.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            TextViewBindingAdapter.setText(this.hintText, formatSecondDuration);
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
            this.setMessage((AudioMessage) o);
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
        (viewIdMap = new SparseIntArray()).put(R.id.message_time, 3);
        VoiceItemBindingImpl.viewIdMap.put(R.id.voice_msg_animation_view, 4);
        VoiceItemBindingImpl.viewIdMap.put(R.id.check_box_view, 5);
        VoiceItemBindingImpl.viewIdMap.put(R.id.remote_sender_info_hint, 6);
    }

}
