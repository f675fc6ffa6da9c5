/*
 * Fills in the sent-picture row using the same dirty-flag pattern as the other rows. Setters OR a
 * bit and request a rebind, and executeBindings snapshots and clears the bits under the lock. When
 * the message or a full invalidation is pending, the pass reads the message's result code and
 * send-error state. From these it sets the status icon's visibility and content description, and
 * rebinds the avatar. Five callbacks share this object as their target and are told apart by id.
 */
package app.message.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.conversation.Message2;
import app.conversation.diff.PictureBinder;
import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.PictureMessage;

import com.google.android.material.imageview.ShapeableImageView;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.conversation.ui.widget.TimerProgressBarView;

import com.android.incallui.valmebex.generated.callback.OnClickListener;
import ui.longclick.LongClickListener;

public final class SendingItemBindingImpl extends SendingItemBinding implements LongClickListener.Callback, OnClickListener.Listener
{
    /**
     * Maps the ids of the time, send-status, hint, content, waiting and check-box views to slots 4
     * through 9. Slots 0 to 3 hold the root, fail icon, status icon and avatar.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final OnClickListener rootClickListener;
    @Nullable
    public final OnClickListener avatarClickListener;
    @Nullable
    public final LongClickListener longClickListener;
    @Nullable
    public final OnClickListener failClickListener;
    @Nullable
    public final OnClickListener statusClickListener;
    /**
     * Uses the same bits as the other rows: 0x1 position, 0x2 message, 0x4 listener and 0x8 full
     * invalidation. Mask 0xA drives all view updates driven by the message.
     */
    public long dirtyFlags;
    
    
    public SendingItemBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Requests ten slots; the private constructor's casts depend on this exact slot order.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, SendingItemBindingImpl.viewIdMap));
    }
    
    private SendingItemBindingImpl(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view,
                (CheckBox) bindings[9],
                (ShapeableImageView) bindings[3],
                (ImageView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (ImageView) bindings[1],
                (TimerProgressBarView) bindings[8]);
        final FrameLayout contentLayout = (FrameLayout) bindings[7];
        // Sets -1 (every bit) during setup; invalidateAll at the end narrows it to 0x8.
        this.dirtyFlags = -1L;
        this.avatar.setTag((Object) null);
        this.statusIcon.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.failIcon.setTag((Object) null);
        this.setRootTag(view);
        // Callback ids: 1 is a root click, 2 a fail-icon click, 3 a status-icon click, 4 an avatar
        // click and 5 an avatar long click.
        this.longClickListener = new LongClickListener(this, 5);
        this.statusClickListener = new OnClickListener(this, 3);
        this.rootClickListener = new OnClickListener(this, 1);
        this.avatarClickListener = new OnClickListener(this, 4);
        this.failClickListener = new OnClickListener(this, 2);
        this.invalidateAll();
    }
    
    @Override
    public void _internalCallbackOnClick(final int _inl_message_id, final View view) {
        if (_inl_message_id == 1) {
            final Integer position = this.position;
            final PictureMessage pictureMessage = this.message;
            final MessageClickHandler listener = this.listener;
            if (((listener != null) ? 1 : 0) != 0) {
                listener.onItemClick(view, pictureMessage, position);
            }
        }
        else if (_inl_message_id == 2) {
            final Integer position3 = this.position;
            final PictureMessage pictureMessage4 = this.message;
            final MessageClickHandler listener4 = this.listener;
            if (((listener4 != null) ? 1 : 0) != 0) {
                listener4.onResend(view, pictureMessage4, position3);
            }
        }
        else if (_inl_message_id == 3) {
            final PictureMessage pictureMessage3 = this.message;
            final MessageClickHandler listener3 = this.listener;
            if (((listener3 != null) ? 1 : 0) != 0) {
                listener3.onShowFailedInfo(view, pictureMessage3);
            }
        }
        else if (_inl_message_id == 4) {
            final Integer position2 = this.position;
            final PictureMessage pictureMessage2 = this.message;
            final MessageClickHandler listener2 = this.listener;
            if (((listener2 != null) ? 1 : 0) != 0) {
                listener2.onViewClick(view, pictureMessage2, position2);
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
        // Clearing the flags inside the lock means a setter that races with this pass leaves its
        // bit for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PictureMessage message = this.message;
        // The value is nonzero when the message changed or a full invalidation is pending; only
        // then are the result code, error flag and error text recomputed.
        final long messageDirty = dirtyFlags & 0xAL;
        int visibility = 0;
        String errorMessage;
        if (messageDirty != 0L) {
            int resultCode;
            boolean hasSendError;
            // A null message counts as result code 0 with no send error, which leaves the status
            // icon hidden.
            if (message != null) {
                resultCode = message.getResultCode();
                hasSendError = message.hasSendError();
            }
            else {
                resultCode = 0;
                hasSendError = false;
            }
            if (messageDirty != 0L) {
                dirtyFlags |= hasSendError ? 32L : 16L;
            }
            final Context context = this.getRoot().getContext();
            final String[] columns = Message2.COLUMNS;
            // Looks up the text for the result code using the row's context. It is looked up even
            // without an error, and becomes the status icon's content description.
            errorMessage = Message2.MessageFactory.getErrorMessage(resultCode, context);
            // visibility stays 0 (View.VISIBLE) only when hasSendError is true; otherwise it
            // becomes 8 (View.GONE). Example: a failed send shows the status icon, while a
            // successful send or a null message hides it.
            if (!hasSendError) {
                visibility = 8;
            }
        }
        else {
            errorMessage = null;
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            PictureBinder.bind(this.avatar, message);
            this.statusIcon.setVisibility(visibility);
            // Content descriptions need API level 4 or newer, so the description is set only on
            // such builds.
            if (getBuildSdkInt() >= 4) {
                this.statusIcon.setContentDescription((CharSequence)errorMessage);
            }
        }
        // The five listener objects are final, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.avatar.setOnClickListener(this.avatarClickListener);
            this.avatar.setOnLongClickListener(this.longClickListener);
            this.statusIcon.setOnClickListener(this.statusClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.failIcon.setOnClickListener(this.failClickListener);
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
            this.setListener((MessageClickHandler) o);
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
        (viewIdMap = new SparseIntArray()).put(R.id.message_time, 4);
        SendingItemBindingImpl.viewIdMap.put(R.id.send_status, 5);
        SendingItemBindingImpl.viewIdMap.put(R.id.remote_sender_info_hint, 6);
        SendingItemBindingImpl.viewIdMap.put(R.id.content_layout, 7);
        SendingItemBindingImpl.viewIdMap.put(R.id.waiting_view, 8);
        SendingItemBindingImpl.viewIdMap.put(R.id.check_box_view, 9);
    }

}
