/*
 * Binds a voice message row: setters record position, item and listener, set a dirty bit and
 * request a rebind, and executeBindings applies the pending work. An item change refreshes the
 * formatted duration, the visibility of the send-failure image and its error description, and the
 * first full pass wires five handlers on the time container, image, avatar and row. At click time
 * the handlers read the current fields and route each source id to a different MessageClickHandler
 * method, so changing position or listener needs no view update.
 */
package app.message.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.conversation.LazyHelper;
import app.conversation.Message2;
import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.AudioMessage;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.fenlevia.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.incallui.valmebex.generated.callback.OnClickListener;
import ui.longclick.LongClickListener;

public final class VoiceMessageItemBinding extends MessageItemBindingBase implements OnClickListener.Listener, LongClickListener.Callback {
    /**
     * Maps the ids of views without binding expressions to slots 5 to 9; slot 0 is the root and 1
     * to 4 hold the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;
    public final LongClickListener mCallback3;
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback5;
    // Dirty bits: 1 position, 2 item, 4 listener, 8 click listeners not yet attached.
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.message_time, 5);
        sViewsWithIds.put(R.id.send_status, 6);
        sViewsWithIds.put(R.id.remote_sender_info_hint, 7);
        sViewsWithIds.put(R.id.voice_msg_animation_view, 8);
        sViewsWithIds.put(R.id.check_box_view, 9);
    }

    public VoiceMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, four bound views and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings so they can be handed to the superclass.
    private VoiceMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[9], (LinearLayout) bindings[3], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (ImageView) bindings[1], (TextView) bindings[4], (EffectiveAnimationView) bindings[8]);
        // The constructor ends with invalidateAll, which replaces this all-bits value with 8.
        this.mDirtyFlags = -1;
        this.messageTimeContainer.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.avatarView.setTag((Object) null);
        this.voiceDuration.setTag((Object) null);
        setRootTag(root);
        // Field names do not follow the source ids: id 1 is the row, 2 the avatar, 3 the failure
        // image, 4 a tap on the time container and 5 a long press on it.
        this.mCallback1 = new OnClickListener(this, 4);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new LongClickListener(this, 5);
        this.mCallback4 = new OnClickListener(this, 3);
        this.mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone still matches mask 10, so one full pass attaches listeners and refreshes
            // the item views.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; variable 21 must be an AudioMessage or the cast throws.
        if (22 == variableId) {
            setPosition((Integer) variable);
        } else if (21 == variableId) {
            setItem((AudioMessage) variable);
        } else if (9 != variableId) {
            return false;
        } else {
            setListener((MessageClickHandler) variable);
        }
        return true;
    }

    @Override
    public final void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void setItem(AudioMessage item) {
        this.item = item;
        // Synchronized so this bit is not lost against the read-and-clear in executeBindings.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void setListener(MessageClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int audioSendErrorVisibility;
        String voiceMsgDurationString;
        String messageStatusErrorMsg;
        synchronized (this) {
            // Reading and clearing together lets a setter that runs later schedule a new pass
            // instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AudioMessage item = this.item;
        boolean hasSendError = false;
        int resultCode = 0;
        // Mask 10 is item (2) or full invalidate (8); a listener change alone leaves dirtyFlags at
        // 4, and 4 & 10 is 0, so no view is touched.
        if ((10 & dirtyFlags) != 0) {
            if (item != null) {
                // Duration, result code and error state come only from a non-null item; otherwise
                // the duration text is null, resultCode stays 0 and no error is assumed.
                voiceMsgDurationString = LazyHelper.formatSeconds(item.getDuration());
                resultCode = item.getResultCode();
                hasSendError = item.hasSendError();
            } else {
                voiceMsgDurationString = null;
            }
            if ((10 & dirtyFlags) != 0) {
                if (hasSendError) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the image shows only for an item
            // reporting a send error.
            if (hasSendError) {
                audioSendErrorVisibility = 0;
            } else {
                audioSendErrorVisibility = 8;
            }
            Context context = getRoot().getContext();
            String[] columns = Message2.COLUMNS;
            // The error text is derived from resultCode whether or not the send failed and becomes
            // the image's content description.
            messageStatusErrorMsg = Message2.MessageFactory.getErrorMessage(resultCode, context);
        } else {
            audioSendErrorVisibility = 0;
            voiceMsgDurationString = null;
            messageStatusErrorMsg = null;
        }
        // The time container gets both a tap handler (id 4) and a long-press handler (id 5); all
        // five attach only when bit 8 is set.
        if ((8 & dirtyFlags) != 0) {
            this.messageTimeContainer.setOnClickListener(this.mCallback1);
            this.messageTimeContainer.setOnLongClickListener(this.mCallback3);
            this.imageView.setOnClickListener(this.mCallback4);
            this.rootLayout.setOnClickListener(this.mCallback5);
            this.avatarView.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 10) != 0) {
            this.imageView.setVisibility(audioSendErrorVisibility);
            TextViewBindingAdapter.setText(this.voiceDuration, voiceMsgDurationString);
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(messageStatusErrorMsg);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Fields are read at click time, so a later setPosition or setListener is seen without a
        // rebind; nothing happens when the listener is null, and source 3 passes no position.
        if (sourceId == 1) {
            Integer position = this.position;
            AudioMessage item = this.item;
            MessageClickHandler listener = this.listener;
            if (listener != null) {
                listener.onItemClick(view, item, position);
            }
        } else if (sourceId != 2) {
            if (sourceId != 3) {
                if (sourceId == 4) {
                    Integer position = this.position;
                    AudioMessage item = this.item;
                    MessageClickHandler listener = this.listener;
                    if (listener != null) {
                        listener.onViewClick(view, item, position);
                    }
                }
            } else {
                AudioMessage item = this.item;
                MessageClickHandler listener = this.listener;
                if (listener != null) {
                    listener.onShowFailedInfo(view, item);
                }
            }
        } else {
            Integer position = this.position;
            AudioMessage item = this.item;
            MessageClickHandler listener = this.listener;
            if (listener != null) {
                listener.onResend(view, item, position);
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId, View view) {
        Integer position = this.position;
        AudioMessage item = this.item;
        MessageClickHandler listener = this.listener;
        if (listener == null) {
            return false;
        }
        listener.onLongClick(view, item, position);
        return true;
    }
}
