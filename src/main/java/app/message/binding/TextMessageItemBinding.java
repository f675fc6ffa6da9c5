/*
 * Binds a text message row: setters store position, message and listener, set a dirty bit and
 * request a rebind, and executeBindings later applies only what changed. A message change
 * refreshes the body text, the visibility of the failure icon and its error description, while the
 * first full pass attaches four click handlers once. Those handlers read position, message and
 * listener at click time and forward taps to the MessageClickHandler, so later setter calls take
 * effect without reattaching anything.
 */
package app.message.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.conversation.Message2;
import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.TextMessage;

import com.oplus.fenlevia.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.incallui.valmebex.generated.callback.OnClickListener;
import ui.longclick.LongClickListener;

public final class TextMessageItemBinding extends FileItemBinding implements OnClickListener.Listener, LongClickListener.Callback {
    /**
     * Maps the ids of views without binding expressions to slots 4 to 7 of the array mapBindings
     * fills; slot 0 is the root and 1 to 3 the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 position, 2 message, 4 listener, 8 click listeners not yet attached.
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback3;
    public final LongClickListener mCallback4;

    static {
        sViewsWithIds.put(R.id.message_time, 4);
        sViewsWithIds.put(R.id.send_status, 5);
        sViewsWithIds.put(R.id.remote_sender_info_hint, 6);
        sViewsWithIds.put(R.id.check_box_view, 7);
    }

    public TextMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root, three bound views and the four ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings so they can be handed to the superclass.
    private TextMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[7], (TextView) bindings[3], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.titleText.setTag((Object) null);
        this.iconView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.fileIcon.setTag((Object) null);
        setRootTag(root);
        // Each callback carries the source id that the click methods switch on: 1 the row, 2 the
        // file icon, 3 the status icon, 4 a long press on the title text.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new LongClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, yet it matches mask 10 in executeBindings, so one full pass both
            // attaches listeners and refreshes text and icon.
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
        // Returns false for other variable ids so the caller knows the value was not taken; a
        // value of the wrong type makes the cast throw.
        if (22 == variableId) {
            setPosition((Integer) variable);
        } else if (21 == variableId) {
            setMessage((TextMessage) variable);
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
        // Synchronized to pair with the read-and-clear in executeBindings, so a bit set from
        // another thread is not lost.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void setMessage(TextMessage message) {
        this.message = message;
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
        int fileIconVisibility;
        String messageStatusErrorMsg;
        String textMessage;
        // Reading and clearing together means a setter that runs after this point marks a new pass
        // instead of being swallowed.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TextMessage mMessage = this.message;
        boolean mResultFailed = false;
        int resultCode = 0;
        // Mask 10 is message (2) or full invalidate (8); position or listener alone (bits 1 and 4)
        // skip view updates because handlers read those fields when clicked. After only
        // setPosition, dirtyFlags is 1 and 1 & 10 is 0.
        if ((10 & dirtyFlags) != 0) {
            if (mMessage != null) {
                mResultFailed = mMessage.hasSendError();
            }
            if ((10 & dirtyFlags) != 0) {
                if (mResultFailed) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the failure icon shows only when the
            // message reports a send error; a null message counts as no error.
            if (mResultFailed) {
                fileIconVisibility = 0;
            } else {
                fileIconVisibility = 8;
            }
            if (mMessage != null) {
                textMessage = mMessage.getContent();
                resultCode = mMessage.getResultCode();
            } else {
                textMessage = null;
            }
            Context context = getRoot().getContext();
            String[] columns = Message2.COLUMNS;
            // With a null message resultCode stays 0, and that code is still turned into the
            // description string.
            messageStatusErrorMsg = Message2.MessageFactory.getErrorMessage(resultCode, context);
        } else {
            fileIconVisibility = 0;
            messageStatusErrorMsg = null;
            textMessage = null;
        }
        // Bit 8 comes only from invalidateAll, so listeners are attached on a full pass rather
        // than on every message change.
        if ((8 & dirtyFlags) != 0) {
            this.titleText.setOnLongClickListener(this.mCallback4);
            this.iconView.setOnClickListener(this.mCallback3);
            this.rootLayout.setOnClickListener(this.mCallback1);
            this.fileIcon.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.titleText, textMessage);
            this.iconView.setVisibility(fileIconVisibility);
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(messageStatusErrorMsg);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each branch does nothing without a listener; position and message are passed on even
        // when null.
        if (sourceId == 1) {
            Integer mPosition = this.position;
            TextMessage mMessage = this.message;
            MessageClickHandler mListener = this.listener;
            if (mListener != null) {
                mListener.onItemClick(view, mMessage, mPosition);
            }
        } else if (sourceId != 2) {
            if (sourceId == 3) {
                TextMessage mMessage = this.message;
                MessageClickHandler mListener = this.listener;
                if (mListener != null) {
                    mListener.onShowFailedInfo(view, mMessage);
                }
            }
        } else {
            Integer mPosition = this.position;
            TextMessage mMessage = this.message;
            MessageClickHandler mListener = this.listener;
            if (mListener != null) {
                mListener.onResend(view, mMessage, mPosition);
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId, View view) {
        Integer mPosition = this.position;
        TextMessage mMessage = this.message;
        MessageClickHandler mListener = this.listener;
        if (mListener == null) {
            return false;
        }
        mListener.onLongClick(view, mMessage, mPosition);
        return true;
    }
}
