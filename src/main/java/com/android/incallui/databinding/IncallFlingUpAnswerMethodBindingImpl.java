/*
 * Pushes a FlingUpAnswerMethodModel's LiveData values onto the fling-up answer layout: the
 * decline, voice-answer and video-answer buttons, their containers, the bottom dialog button and
 * the voice guide view. Each of nine LiveData properties owns one bit of mDirtyFlags (0x1 to
 * 0x100) and the observer slot with the same index (0 to 8). Bit 0x200 marks a newly set model and
 * bit 0x400 a full invalidation. A change callback or setter sets bits and requests a rebind;
 * executeBindings then takes and clears the bits, re-reads only the dirty properties, re-registers
 * their observers and applies the values to the views.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.BR;
import com.android.incallui.R;
import com.android.incallui.mvvm.utils.BindingAdapterUtilKt;
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData;
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData;
import com.android.incallui.oplus.answerview.protocol.AnswerDialogBtnBehavior;
import com.android.incallui.oplus.answerview.protocol.DeclineBtnBehavior;
import com.android.incallui.oplus.answerview.protocol.VideoAnswerBtnBehavior;
import com.android.incallui.oplus.answerview.protocol.VoiceAnswerBtnBehavior;
import com.android.incallui.oplus.answerview.protocol.VoiceGuideViewBehavior;
import com.android.incallui.oplus.answerview.view.AnswerMethodDialogButton;
import com.android.incallui.oplus.answerview.view.FlingUpAnswerMethodLayout;
import com.android.incallui.oplus.answerview.view.GuideAnimatorView;
import com.android.incallui.oplus.answerview.view.SwipeAnswerImageView;
import com.android.incallui.oplus.answerview.view_model.FlingUpAnswerMethodModel;

/**
 * Concrete binding that owns the dirty-bit bookkeeping; the view fields and the
 * mMFlingUpAnswerMethodModel variable it reads come from its superclass.
 */
public class IncallFlingUpAnswerMethodBindingImpl extends IncallFlingUpAnswerMethodBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the two guide views, which carry ids but no binding tags, to slots 9 and 10 of the
        // 11-entry bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.decline_guide_view, 9);
        sViewsWithIds.put(R.id.video_guide_view, 10);
    }

    /**
     * Bit set of pending work, read and written only under the lock on this; 0 means the views
     * already match the model.
     */
    private long mDirtyFlags;

    /**
     * Receives the views mapBindings found and casts each slot to its view type in the order the
     * superclass constructor takes them; a layout change that moves a view to another slot breaks
     * these casts.
     */
    private IncallFlingUpAnswerMethodBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 @NonNull View root, @NonNull Object[] bindings) {
        // 9 is the number of LiveData observer slots; it must match the nine
        // updateLiveDataRegistration indices 0 to 8 used below.
        super(bindingComponent, root, 9,
                (FlingUpAnswerMethodLayout) bindings[0],
                (SwipeAnswerImageView) bindings[2],
                (GuideAnimatorView) bindings[9],
                (AnswerMethodDialogButton) bindings[8],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[6],
                (SwipeAnswerImageView) bindings[7],
                (GuideAnimatorView) bindings[10],
                (LinearLayout) bindings[3],
                (SwipeAnswerImageView) bindings[5],
                (GuideAnimatorView) bindings[4]);
        // Overwritten at once by invalidateAll, which leaves exactly 0x400 pending.
        this.mDirtyFlags = -1L;
        // Clears the binding tags mapBindings used to find these nine views, so the views' tag
        // property is free again; the two id-only guide views carry no such tag.
        this.answerMethodLayout.setTag(null);
        this.btnDeclineView.setTag(null);
        this.dialogDeclineView.setTag(null);
        this.rejectBtnContainer.setTag(null);
        this.videoAnsContainer.setTag(null);
        this.videoAnsView.setTag(null);
        this.voiceAnsContainer.setTag(null);
        this.voiceAnsView.setTag(null);
        this.voiceGuideView.setTag(null);
        // Marks the root view as belonging to this binding, so a later bind on the same view can
        // find it.
        this.setRootTag(root);
        // Schedules the first full pass, so the views get their defaults even before a model is
        // set.
        this.invalidateAll();
    }

    public IncallFlingUpAnswerMethodBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                @NonNull View root) {
        // Public entry point: mapBindings walks the view tree under root and collects the 11 views
        // (nine tagged, two found through sViewsWithIds) into the array the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot of the model; if it is null every read below is skipped and the views get null
        // behaviors, 0 margins, a disabled dialog button and visibility 0.
        FlingUpAnswerMethodModel mFlingUpAnswerMethodModel = mMFlingUpAnswerMethodModel;
        IgnoreEqualsLiveData<Boolean> mFlingUpAnswerMethodModelMBottomDialogBtnEnabled = null;
        IgnoreEqualsMediatorLiveData<DeclineBtnBehavior> mFlingUpAnswerMethodModelMDeclineBtnBehavior = null;
        DeclineBtnBehavior mFlingUpAnswerMethodModelMDeclineBtnBehaviorGetValue = null;
        int mFlingUpAnswerMethodModelMBtnTopShrinkMarginSafeUnbox = 0;
        VoiceAnswerBtnBehavior mFlingUpAnswerMethodModelMVoiceAnswerBtnBehaviorGetValue = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<Integer>
                mFlingUpAnswerMethodModelMBtnTopShrinkMargin = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<Integer> mFlingUpAnswerMethodModelMBtnBottomShrinkMargin = null;
        VideoAnswerBtnBehavior mFlingUpAnswerMethodModelMVideoAnswerBtnBehaviorGetValue = null;
        int mFlingUpAnswerMethodModelMBtnBottomShrinkMarginSafeUnbox = 0;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<Integer> mFlingUpAnswerMethodModelMVideoAnswerViewVisibility = null;
        VoiceGuideViewBehavior mFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehaviorGetValue = null;
        IgnoreEqualsMediatorLiveData<VideoAnswerBtnBehavior> mFlingUpAnswerMethodModelMVideoAnswerBtnBehavior = null;
        IgnoreEqualsMediatorLiveData<VoiceAnswerBtnBehavior> mFlingUpAnswerMethodModelMVoiceAnswerBtnBehavior = null;
        int mFlingUpAnswerMethodModelMVideoAnswerViewVisibilitySafeUnbox = 0;
        IgnoreEqualsMediatorLiveData<AnswerDialogBtnBehavior> mFlingUpAnswerMethodModelMBottomDialogBtnBehavior = null;
        AnswerDialogBtnBehavior mFlingUpAnswerMethodModelMBottomDialogBtnBehaviorGetValue = null;
        boolean mFlingUpAnswerMethodModelMBottomDialogBtnEnabledGetValue = false;
        IgnoreEqualsMediatorLiveData<VoiceGuideViewBehavior> mFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehavior = null;

        // 0x7ff covers all eleven bits; when none is set nothing is read and every apply block
        // below is skipped as well.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is that property's own bit plus 0x600, so it also runs when the model was
            // replaced (0x200) or all bindings were invalidated (0x400). Example: dirtyFlags 0x1
            // reaches only this block, while 0x400 reaches all nine.
            if ((dirtyFlags & 0x601L) != 0) {

                if (mFlingUpAnswerMethodModel != null) {
                    // read FlingUpAnswerMethodModel.mDeclineBtnBehavior
                    mFlingUpAnswerMethodModelMDeclineBtnBehavior = mFlingUpAnswerMethodModel.getMDeclineBtnBehavior();
                }
                // Points observer slot 0 at the current LiveData, dropping any observer on a
                // LiveData from an earlier model; passing null, as happens when the model is null,
                // only unregisters. Changes are delivered only once a lifecycle owner is set on
                // the binding.
                updateLiveDataRegistration(0, mFlingUpAnswerMethodModelMDeclineBtnBehavior);


                if (mFlingUpAnswerMethodModelMDeclineBtnBehavior != null) {
                    // read FlingUpAnswerMethodModel.mDeclineBtnBehavior.getValue()
                    mFlingUpAnswerMethodModelMDeclineBtnBehaviorGetValue = mFlingUpAnswerMethodModelMDeclineBtnBehavior.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (mFlingUpAnswerMethodModel != null) {
                    // read FlingUpAnswerMethodModel.mBtnTopShrinkMargin
                    mFlingUpAnswerMethodModelMBtnTopShrinkMargin = mFlingUpAnswerMethodModel.getMBtnTopShrinkMargin();
                }
                updateLiveDataRegistration(1, mFlingUpAnswerMethodModelMBtnTopShrinkMargin);


                if (mFlingUpAnswerMethodModelMBtnTopShrinkMargin != null) {
                    // read FlingUpAnswerMethodModel.mBtnTopShrinkMargin.getValue()
                    mFlingUpAnswerMethodModelMBtnTopShrinkMarginSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(mFlingUpAnswerMethodModelMBtnTopShrinkMargin.getValue());
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (mFlingUpAnswerMethodModel != null) {
                    // read FlingUpAnswerMethodModel.mBottomDialogBtnEnabled
                    mFlingUpAnswerMethodModelMBottomDialogBtnEnabled = mFlingUpAnswerMethodModel.getMBottomDialogBtnEnabled();
                }
                updateLiveDataRegistration(2, mFlingUpAnswerMethodModelMBottomDialogBtnEnabled);


                if (mFlingUpAnswerMethodModelMBottomDialogBtnEnabled != null) {
                    // read FlingUpAnswerMethodModel.mBottomDialogBtnEnabled.getValue()
                    mFlingUpAnswerMethodModelMBottomDialogBtnEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mFlingUpAnswerMethodModelMBottomDialogBtnEnabled.getValue());
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (mFlingUpAnswerMethodModel != null) {
                    // read FlingUpAnswerMethodModel.mVoiceAnswerBtnBehavior
                    mFlingUpAnswerMethodModelMVoiceAnswerBtnBehavior = mFlingUpAnswerMethodModel.getMVoiceAnswerBtnBehavior();
                }
                updateLiveDataRegistration(3, mFlingUpAnswerMethodModelMVoiceAnswerBtnBehavior);


                if (mFlingUpAnswerMethodModelMVoiceAnswerBtnBehavior != null) {
                    // read FlingUpAnswerMethodModel.mVoiceAnswerBtnBehavior.getValue()
                    mFlingUpAnswerMethodModelMVoiceAnswerBtnBehaviorGetValue = mFlingUpAnswerMethodModelMVoiceAnswerBtnBehavior.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (mFlingUpAnswerMethodModel != null) {
                    // read FlingUpAnswerMethodModel.mBottomDialogBtnBehavior
                    mFlingUpAnswerMethodModelMBottomDialogBtnBehavior = mFlingUpAnswerMethodModel.getMBottomDialogBtnBehavior();
                }
                updateLiveDataRegistration(4, mFlingUpAnswerMethodModelMBottomDialogBtnBehavior);


                if (mFlingUpAnswerMethodModelMBottomDialogBtnBehavior != null) {
                    // read FlingUpAnswerMethodModel.mBottomDialogBtnBehavior.getValue()
                    mFlingUpAnswerMethodModelMBottomDialogBtnBehaviorGetValue = mFlingUpAnswerMethodModelMBottomDialogBtnBehavior.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (mFlingUpAnswerMethodModel != null) {
                    // read FlingUpAnswerMethodModel.mBtnBottomShrinkMargin
                    mFlingUpAnswerMethodModelMBtnBottomShrinkMargin = mFlingUpAnswerMethodModel.getMBtnBottomShrinkMargin();
                }
                updateLiveDataRegistration(5, mFlingUpAnswerMethodModelMBtnBottomShrinkMargin);


                if (mFlingUpAnswerMethodModelMBtnBottomShrinkMargin != null) {
                    // read FlingUpAnswerMethodModel.mBtnBottomShrinkMargin.getValue()
                    mFlingUpAnswerMethodModelMBtnBottomShrinkMarginSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(mFlingUpAnswerMethodModelMBtnBottomShrinkMargin.getValue());
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (mFlingUpAnswerMethodModel != null) {
                    // read FlingUpAnswerMethodModel.mVideoAnswerViewVisibility
                    mFlingUpAnswerMethodModelMVideoAnswerViewVisibility = mFlingUpAnswerMethodModel.getMVideoAnswerViewVisibility();
                }
                updateLiveDataRegistration(6, mFlingUpAnswerMethodModelMVideoAnswerViewVisibility);


                if (mFlingUpAnswerMethodModelMVideoAnswerViewVisibility != null) {
                    // read FlingUpAnswerMethodModel.mVideoAnswerViewVisibility.getValue()
                    mFlingUpAnswerMethodModelMVideoAnswerViewVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(mFlingUpAnswerMethodModelMVideoAnswerViewVisibility.getValue());
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (mFlingUpAnswerMethodModel != null) {
                    // read FlingUpAnswerMethodModel.mVideoAnswerBtnBehavior
                    mFlingUpAnswerMethodModelMVideoAnswerBtnBehavior = mFlingUpAnswerMethodModel.getMVideoAnswerBtnBehavior();
                }
                updateLiveDataRegistration(7, mFlingUpAnswerMethodModelMVideoAnswerBtnBehavior);


                if (mFlingUpAnswerMethodModelMVideoAnswerBtnBehavior != null) {
                    // read FlingUpAnswerMethodModel.mVideoAnswerBtnBehavior.getValue()
                    mFlingUpAnswerMethodModelMVideoAnswerBtnBehaviorGetValue = mFlingUpAnswerMethodModelMVideoAnswerBtnBehavior.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                if (mFlingUpAnswerMethodModel != null) {
                    // read FlingUpAnswerMethodModel.mVoiceAnswerGuideViewBehavior
                    mFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehavior = mFlingUpAnswerMethodModel.getMVoiceAnswerGuideViewBehavior();
                }
                updateLiveDataRegistration(8, mFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehavior);


                if (mFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehavior != null) {
                    // read FlingUpAnswerMethodModel.mVoiceAnswerGuideViewBehavior.getValue()
                    mFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehaviorGetValue = mFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehavior.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {

            // Hands the behavior object, possibly null, to the shared setBehavior adapter for the
            // decline button.
            BindingAdapterUtilKt.setBehavior(this.btnDeclineView, mFlingUpAnswerMethodModelMDeclineBtnBehaviorGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // dialogDeclineView receives three properties from three separate bits: enabled state
            // here, bottom margin from 0x20 and behavior from 0x10.
            this.dialogDeclineView.setEnabled(mFlingUpAnswerMethodModelMBottomDialogBtnEnabledGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginBottom(this.dialogDeclineView, mFlingUpAnswerMethodModelMBtnBottomShrinkMarginSafeUnbox);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            BindingAdapterUtilKt.setBehavior(this.dialogDeclineView, mFlingUpAnswerMethodModelMBottomDialogBtnBehaviorGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // One value, the top shrink margin, is applied as the bottom margin of all three
            // button containers, so they always move together.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginBottom(this.rejectBtnContainer, mFlingUpAnswerMethodModelMBtnTopShrinkMarginSafeUnbox);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginBottom(this.videoAnsContainer, mFlingUpAnswerMethodModelMBtnTopShrinkMarginSafeUnbox);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginBottom(this.voiceAnsContainer, mFlingUpAnswerMethodModelMBtnTopShrinkMarginSafeUnbox);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // videoAnsContainer is updated by two bits: 0x2 for its bottom margin above and 0x40
            // for its visibility here.
            this.videoAnsContainer.setVisibility(mFlingUpAnswerMethodModelMVideoAnswerViewVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            BindingAdapterUtilKt.setBehavior(this.videoAnsView, mFlingUpAnswerMethodModelMVideoAnswerBtnBehaviorGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            BindingAdapterUtilKt.setBehavior(this.voiceAnsView, mFlingUpAnswerMethodModelMVoiceAnswerBtnBehaviorGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The voice guide view gets its behavior object through the same setBehavior adapter
            // name, used here with a VoiceGuideViewBehavior.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setBehavior(this.voiceGuideView, mFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehaviorGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x200 or 0x400 alone, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x400 is part of every mask, so the single bit already
            // forces every property to be re-read and applied.
            mDirtyFlags = 0x400L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration, so the case
        // number must match that slot index and the bit set by the handler it calls. Unknown slots
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeMFlingUpAnswerMethodModelMDeclineBtnBehavior(
                        (IgnoreEqualsMediatorLiveData<DeclineBtnBehavior>) object, fieldId);
            case 1:
                return onChangeMFlingUpAnswerMethodModelMBtnTopShrinkMargin(
                        (IgnoreEqualsMediatorLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeMFlingUpAnswerMethodModelMBottomDialogBtnEnabled(
                        (IgnoreEqualsLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeMFlingUpAnswerMethodModelMVoiceAnswerBtnBehavior(
                        (IgnoreEqualsMediatorLiveData<VoiceAnswerBtnBehavior>) object, fieldId);
            case 4:
                return onChangeMFlingUpAnswerMethodModelMBottomDialogBtnBehavior(
                        (IgnoreEqualsMediatorLiveData<AnswerDialogBtnBehavior>) object, fieldId);
            case 5:
                return onChangeMFlingUpAnswerMethodModelMBtnBottomShrinkMargin(
                        (IgnoreEqualsMediatorLiveData<Integer>) object, fieldId);
            case 6:
                return onChangeMFlingUpAnswerMethodModelMVideoAnswerViewVisibility(
                        (IgnoreEqualsMediatorLiveData<Integer>) object, fieldId);
            case 7:
                return onChangeMFlingUpAnswerMethodModelMVideoAnswerBtnBehavior(
                        (IgnoreEqualsMediatorLiveData<VideoAnswerBtnBehavior>) object, fieldId);
            case 8:
                return onChangeMFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehavior(
                        (IgnoreEqualsMediatorLiveData<VoiceGuideViewBehavior>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMFlingUpAnswerMethodModelMDeclineBtnBehavior(
            IgnoreEqualsMediatorLiveData<DeclineBtnBehavior> fingUpAnswerMethodModelMDeclineBtnBehavior, int fieldId) {
        // Only BR._all, the id sent for a whole-object change such as a LiveData update, marks the
        // property dirty; returning true tells the base class to schedule a rebind, while other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMFlingUpAnswerMethodModelMBtnTopShrinkMargin(
            IgnoreEqualsMediatorLiveData<Integer> flingUpAnswerMethodModelMBtnTopShrinkMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 drives the bottom margin of the three button containers.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMFlingUpAnswerMethodModelMBottomDialogBtnEnabled(
            IgnoreEqualsLiveData<Boolean> flingUpAnswerMethodModelMBottomDialogBtnEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x4 drives only the dialog button's enabled state.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMFlingUpAnswerMethodModelMVoiceAnswerBtnBehavior(
            IgnoreEqualsMediatorLiveData<VoiceAnswerBtnBehavior> flingUpAnswerMethodModelMVoiceAnswerBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMFlingUpAnswerMethodModelMBottomDialogBtnBehavior(
            IgnoreEqualsMediatorLiveData<AnswerDialogBtnBehavior> flingUpAnswerMethodModelMBottomDialogBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x10 drives only the dialog button's behavior, separate from its enabled
                // state and margin.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMFlingUpAnswerMethodModelMBtnBottomShrinkMargin(
            IgnoreEqualsMediatorLiveData<Integer> flingUpAnswerMethodModelMBtnBottomShrinkMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMFlingUpAnswerMethodModelMVideoAnswerViewVisibility(
            IgnoreEqualsMediatorLiveData<Integer> flingUpAnswerMethodModelMVideoAnswerViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x40 drives only videoAnsContainer's visibility.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMFlingUpAnswerMethodModelMVideoAnswerBtnBehavior(
            IgnoreEqualsMediatorLiveData<VideoAnswerBtnBehavior> flingUpAnswerMethodModelMVideoAnswerBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMFlingUpAnswerMethodModelMVoiceAnswerGuideViewBehavior(
            IgnoreEqualsMediatorLiveData<VoiceGuideViewBehavior> flingUpAnswerMethodModelMVoiceAnswerGuideViewBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMFlingUpAnswerMethodModel(@Nullable FlingUpAnswerMethodModel MFlingUpAnswerMethodModel) {
        // Assigned before the dirty bit is set, so the pass that 0x200 triggers reads the new
        // model; all nine LiveData are then re-fetched and their observers moved to it.
        this.mMFlingUpAnswerMethodModel = MFlingUpAnswerMethodModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells anything observing this binding's own bindable property that the model variable
        // changed.
        notifyPropertyChanged(BR.mFlingUpAnswerMethodModel);
        // Schedules executeBindings; nothing reads the new model until that pass runs.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable is known here; any other id returns false, telling the caller
        // this layout has no such variable.
        if (BR.mFlingUpAnswerMethodModel == variableId) {
            setMFlingUpAnswerMethodModel((FlingUpAnswerMethodModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
