/*
 * The constructor maps the root and both images, makes one click callback per source id, and marks
 * the wiring bit dirty. The first executeBindings then attaches the callbacks. Later clicks reach
 * _internalCallbackOnClick, which reads mHolder at click time. Every read and write of mDirtyFlags
 * is made under synchronized(this).
 */
package com.android.incallui.valmebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.valmebex.BR;
import com.android.incallui.valmebex.generated.callback.OnClickListener;

/**
 * Sends the decline click (source 1) and the voice-answer click (source 2) to the holder.
 */
public class ValmeBexAnswerButtonLayoutBindingImpl extends ValmeBexAnswerButtonLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    // Control all dirty flags
    private long mDirtyFlags = -1L;

    public ValmeBexAnswerButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of bound views: the LinearLayout root at index 0 and the decline and
        // voice-answer images at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ValmeBexAnswerButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable is watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.foldBtnDeclineView.setTag(null);
        this.foldVoiceAnsView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone asks only for the listener wiring. The holder bit is not needed,
                // because executeBindings never tests it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A BR id this layout does not own returns false, telling the caller the variable went
        // unused.
        if (BR.viewModel == variableId) {
            setViewModel((com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel) variable);
        }
        else if (BR.holder == variableId) {
            setHolder((com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel ViewModel) {
        // Only stored. No dirty bit or rebind follows, since no view in this layout reads the view
        // model.
        this.mViewModel = ViewModel;
    }
    public void setHolder(@Nullable com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // For example, after the first rebind the flags are 0. setHolder makes them 0x1, and
            // executeBindings then clears them without touching the listeners because 0x4 is
            // clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means a setter that runs during binding
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        // The listeners read the holder when clicked, so they are set once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.foldBtnDeclineView.setOnClickListener(mCallback1);
            this.foldVoiceAnsView.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder holder = mHolder;
        // A click before a holder is set does nothing.
        if (holder == null) {
            return;
        }
        // Source 1 declines. Any other id, and 2 is the only other one made, answers as audio-only
        // and passes the clicked view's id.
        if (sourceId == 1) {
            holder.onDecline(callbackArg_0.getContext());
        } else {
            holder.onAnswer(android.telecom.VideoProfile.STATE_AUDIO_ONLY, callbackArg_0.getContext(), callbackArg_0.getId());
        }
    }
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
