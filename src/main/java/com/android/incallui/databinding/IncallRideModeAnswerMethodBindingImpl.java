/*
 * Binds a RideModeAnswerMethodModel to the ride-mode answer layout by pushing the model's five
 * LiveData values into the views: answer text, top and bottom margins, and the answer and decline
 * behaviors. A long bitmask records what is stale. Bits 1 to 16 mark one LiveData each, 32 marks a
 * new model and 64 marks everything. Setters and LiveData callbacks only set bits and request a
 * rebind. executeBindings later reads the mask, re-registers the affected LiveData and writes only
 * the views whose bits are set.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.BR;
import com.android.incallui.R;
import com.android.incallui.mvvm.utils.BindingAdapterUtilKt;
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData;
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData;
import com.android.incallui.oplus.answerview.protocol.RideModeAnswerViewBehavior;
import com.android.incallui.oplus.answerview.protocol.RideModeDeclineViewBehavior;
import com.android.incallui.oplus.answerview.view.GuideAnimatorView;
import com.android.incallui.oplus.answerview.view.RideModeAnswerMethodLayout;
import com.android.incallui.oplus.answerview.view.SwipeAnswerImageView;
import com.android.incallui.oplus.answerview.view_model.RideModeAnswerMethodModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class IncallRideModeAnswerMethodBindingImpl extends IncallRideModeAnswerMethodBinding {
    /**
     * Maps the three views that have ids but no binding expressions to array slots 5 to 7, which
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Read and written only inside synchronized(this), so setters, LiveData callbacks and
     * executeBindings see a consistent mask.
     */
    private long mDirtyFlags;

    public IncallRideModeAnswerMethodBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects 8 views from the root, slots 0 to 4 from binding tags and 5 to 7
        // from sViewsWithIds, into one array.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private IncallRideModeAnswerMethodBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 5 is the count of LiveData slots, matching ids 0 to 4 in onFieldChange; each cast
        // fixes an array index to a view, e.g. index 0 is the root layout.
        super(dataBindingComponent, view, 5, (GuideAnimatorView) objArr[7], (GuideAnimatorView) objArr[6], (TextView) objArr[4], (SwipeAnswerImageView) objArr[3], (TextView) objArr[2], (SwipeAnswerImageView) objArr[1], (RideModeAnswerMethodLayout) objArr[0], (ImageView) objArr[5]);
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to locate these five bound views.
        this.rideAnswerDescription.setTag((Object) null);
        this.rideAnswerView.setTag((Object) null);
        this.rideDeclineDescription.setTag((Object) null);
        this.rideDeclineView.setTag((Object) null);
        this.rideModeAnswerMethodLayout.setTag((Object) null);
        setRootTag(view);
        // invalidateAll replaces the -1 with 64 and schedules the first full bind.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ride_mode_icon, 5);
        sparseIntArray.put(R.id.decline_guide_view, 6);
        sparseIntArray.put(R.id.answer_guide_view, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone is enough, because every mask test in executeBindings includes it, so
            // all five values are re-read and all views written.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only the model variable is recognised; any other id returns false and nothing changes.
        if (BR.mRideModeAnswerMethodModel != i) {
            return false;
        }
        setMRideModeAnswerMethodModel((RideModeAnswerMethodModel) obj);
        return true;
    }

    @Override
    public void setMRideModeAnswerMethodModel(RideModeAnswerMethodModel rideModeAnswerMethodModel) {
        // The field is set before the bit is raised so the next executeBindings sees the new
        // model; bit 32 forces all five LiveData to be fetched and registered again from it.
        this.mMRideModeAnswerMethodModel = rideModeAnswerMethodModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.mRideModeAnswerMethodModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The id is the slot given to updateLiveDataRegistration in executeBindings (0 text, 1 top
        // margin, 2 decline behavior, 3 bottom margin, 4 answer behavior), and each handler raises
        // dirty bit 1 << id.
        if (i == 0) {
            return onChangeMRideModeAnswerMethodModelMAnswerText((IgnoreEqualsMediatorLiveData) obj, i2);
        }
        if (i == 1) {
            return onChangeMRideModeAnswerMethodModelMBtnTopShrinkMargin((IgnoreEqualsMediatorLiveData) obj, i2);
        }
        if (i == 2) {
            return onChangeMRideModeAnswerMethodModelMRideModeDeclineViewBehavior((IgnoreEqualsLiveData) obj, i2);
        }
        if (i == 3) {
            return onChangeMRideModeAnswerMethodModelMBottomShrinkMargin((IgnoreEqualsMediatorLiveData) obj, i2);
        }
        if (i != 4) {
            return false;
        }
        return onChangeMRideModeAnswerMethodModelMRideModeAnswerViewBehavior((IgnoreEqualsMediatorLiveData) obj, i2);
    }

    private boolean onChangeMRideModeAnswerMethodModelMAnswerText(IgnoreEqualsMediatorLiveData<String> ignoreEqualsMediatorLiveData, int i) {
        // Only BR._all counts as a change; any other id leaves the mask alone and returns false,
        // so no rebind is requested.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMRideModeAnswerMethodModelMBtnTopShrinkMargin(IgnoreEqualsMediatorLiveData<Integer> ignoreEqualsMediatorLiveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMRideModeAnswerMethodModelMRideModeDeclineViewBehavior(IgnoreEqualsLiveData<RideModeDeclineViewBehavior> ignoreEqualsLiveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeMRideModeAnswerMethodModelMBottomShrinkMargin(IgnoreEqualsMediatorLiveData<Integer> ignoreEqualsMediatorLiveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeMRideModeAnswerMethodModelMRideModeAnswerViewBehavior(IgnoreEqualsMediatorLiveData<RideModeAnswerViewBehavior> ignoreEqualsMediatorLiveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared in one locked step, so a change that arrives while views
        // are being written raises its bit again and is caught by the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RideModeAnswerMethodModel model = this.mMRideModeAnswerMethodModel;
        // These defaults remain when the model or a LiveData is null: null text and behaviors, and
        // margins of 0.
        String answerText = null;
        int btnTopShrinkMargin = 0;
        RideModeDeclineViewBehavior declineViewBehavior = null;
        int bottomShrinkMargin = 0;
        RideModeAnswerViewBehavior answerViewBehavior = null;
        // 127 is all seven bits; with none set, nothing is read.
        if ((dirtyFlags & 127) != 0) {
            // Each test combines the field's own bit with 32 and 64, e.g. 97 = 64|32|1. If only
            // the answer text changed, the mask is 1: 1 & 97 is nonzero so the text is read, while
            // 1 & 98, 1 & 100, 1 & 104 and 1 & 112 are zero, so nothing else is touched.
            if ((dirtyFlags & 97) != 0) {
                IgnoreEqualsMediatorLiveData<String> answerTextData = model != null ? model.getMAnswerText() : null;
                // Registering again on each read moves the observer onto the current model's
                // LiveData, or drops it when the model is null, so later changes reach
                // onFieldChange with id 0.
                updateLiveDataRegistration(0, answerTextData);
                if (answerTextData != null) {
                    answerText = answerTextData.getValue();
                }
            }
            if ((dirtyFlags & 98) != 0) {
                IgnoreEqualsMediatorLiveData<Integer> btnTopShrinkMarginData = model != null ? model.getMBtnTopShrinkMargin() : null;
                updateLiveDataRegistration(1, btnTopShrinkMarginData);
                // safeUnbox turns a missing Integer into 0, so a null model or unset value gives a
                // zero margin instead of an unboxing exception.
                btnTopShrinkMargin = ViewDataBinding.safeUnbox(btnTopShrinkMarginData != null ? btnTopShrinkMarginData.getValue() : null);
            }
            if ((dirtyFlags & 100) != 0) {
                IgnoreEqualsLiveData<RideModeDeclineViewBehavior> declineViewBehaviorData = model != null ? model.getMRideModeDeclineViewBehavior() : null;
                updateLiveDataRegistration(2, declineViewBehaviorData);
                if (declineViewBehaviorData != null) {
                    declineViewBehavior = declineViewBehaviorData.getValue();
                }
            }
            if ((dirtyFlags & 104) != 0) {
                IgnoreEqualsMediatorLiveData<Integer> bottomShrinkMarginData = model != null ? model.getMBottomShrinkMargin() : null;
                updateLiveDataRegistration(3, bottomShrinkMarginData);
                bottomShrinkMargin = ViewDataBinding.safeUnbox(bottomShrinkMarginData != null ? bottomShrinkMarginData.getValue() : null);
            }
            if ((dirtyFlags & 112) != 0) {
                IgnoreEqualsMediatorLiveData<RideModeAnswerViewBehavior> answerViewBehaviorData = model != null ? model.getMRideModeAnswerViewBehavior() : null;
                updateLiveDataRegistration(4, answerViewBehaviorData);
                if (answerViewBehaviorData != null) {
                    answerViewBehavior = answerViewBehaviorData.getValue();
                }
            }
        }
        // Views are written under the same masks as the reads, so a view is only updated with a
        // value fetched in this pass.
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.rideAnswerDescription, answerText);
        }
        // One bottom margin value is applied to both description views.
        if ((dirtyFlags & 104) != 0) {
            BindingAdapterUtilKt.setLayoutMarginBottom(this.rideAnswerDescription, bottomShrinkMargin);
            BindingAdapterUtilKt.setLayoutMarginBottom(this.rideDeclineDescription, bottomShrinkMargin);
        }
        if ((dirtyFlags & 98) != 0) {
            // One top margin value is applied to both swipe buttons.
            BindingAdapterUtilKt.setLayoutMarginTop(this.rideAnswerView, btnTopShrinkMargin);
            BindingAdapterUtilKt.setLayoutMarginTop(this.rideDeclineView, btnTopShrinkMargin);
        }
        if ((dirtyFlags & 112) != 0) {
            // A null behavior reaches setBehavior unchanged when the model or its LiveData is
            // missing.
            BindingAdapterUtilKt.setBehavior(this.rideAnswerView, answerViewBehavior);
        }
        if ((dirtyFlags & 100) != 0) {
            BindingAdapterUtilKt.setBehavior(this.rideDeclineView, declineViewBehavior);
        }
    }
}
