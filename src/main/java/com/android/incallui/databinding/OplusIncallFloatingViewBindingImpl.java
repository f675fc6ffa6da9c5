/*
 * Concrete binding for the floating-window layout, whose root is a FloatingWindowView and whose
 * four view stubs hold the content variants. Setting either view model, or a change in one of six
 * observable fields of the common model, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and re-reads and re-registers only the affected
 * observables. It pushes their values to the root through FloatingWindowBindingAdapterUtilsKt,
 * forwards both models into any inflated variant, and flushes each inflated variant's own
 * bindings. Slot ids 0 to 5 in onFieldChange match the registration slots used in executeBindings.
 */
package com.android.incallui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.incallui.BR;
import com.android.incallui.R;

public class OplusIncallFloatingViewBindingImpl extends OplusIncallFloatingViewBinding {
    /**
     * There are no included layouts, so mapBindings has nothing extra to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each stub's view id to its slot in the bindings array, slots 1 to 4 in field order;
     * slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.floating_view_default, 1);
        sViewsWithIds.put(R.id.floating_view_drive_mode, 2);
        sViewsWithIds.put(R.id.floating_view_navi_landscape, 3);
        sViewsWithIds.put(R.id.floating_view_navi_portrait, 4);
    }
    // views
    @NonNull
    private final com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowView mboundView0;

    /**
     * mapBindings walks the root and fills a five-slot array: the root plus the four stubs.
     */
    public OplusIncallFloatingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OplusIncallFloatingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 is how many observable fields this binding can listen to, matching slots 0
        // to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , new androidx.databinding.ViewStubProxy(((android.view.ViewStub) bindings[1]))
            , new androidx.databinding.ViewStubProxy(((android.view.ViewStub) bindings[2]))
            , new androidx.databinding.ViewStubProxy(((android.view.ViewStub) bindings[3]))
            , new androidx.databinding.ViewStubProxy(((android.view.ViewStub) bindings[4])));
        // Each proxy needs its containing binding so it can create the variant's binding when its
        // stub inflates.
        this.floatingViewDefault.setContainingBinding(this);
        this.floatingViewDriveMode.setContainingBinding(this);
        this.floatingViewNaviLandscape.setContainingBinding(this);
        this.floatingViewNaviPortrait.setContainingBinding(this);
        this.mboundView0 = (com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowView) bindings[0];
        // The root's marker tag has already served mapBindings, so it is cleared. setRootTag then
        // stores this binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a full first pass so every adapter runs once, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, and every mask tested in executeBindings (0x140, 0x1bf, 0x181
                // and so on) contains it, so this one bit makes each branch run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count here; pending work inside inflated variants is
            // not checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id. An unknown id returns false, and a value of the wrong type fails
        // the cast with ClassCastException.
        if (BR.commandViewModel == variableId) {
            setCommandViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommandViewModel(@Nullable com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel CommandViewModel) {
        // The model is stored at once, but views change only on the next executeBindings. Bit 0x40
        // routes that pass into the command-model branches.
        this.mCommandViewModel = CommandViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.commandViewModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel ViewModel) {
        // Bit 0x80 is part of every common-model mask from 0x181 to 0x1a0, so replacing the model
        // re-reads and re-registers all six observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot N sets
        // dirty bit 1 << N; for example, slot 3 (default visibility) sets 0x8. An unknown slot
        // returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNaviPortraitViewVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLayoutTranslationY((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeViewModelLayoutAnim((com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.LayoutAnim>) object, fieldId);
            case 3 :
                return onChangeViewModelDefaultViewVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelNaviLandscapeViewVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDriveModeViewVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNaviPortraitViewVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelNaviPortraitViewVisibility, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit; any other property id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutTranslationY(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Float> ViewModelLayoutTranslationY, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same rule applies here: bit 0x4 makes the next pass call startFloatingWindowLayoutAnim
     * with the current value.
     */
    private boolean onChangeViewModelLayoutAnim(com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.LayoutAnim> ViewModelLayoutAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDefaultViewVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelDefaultViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNaviLandscapeViewVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelNaviLandscapeViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDriveModeViewVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelDriveModeViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x20 feeds only the drive-mode branch (mask 0x1a0), leaving the other
                // adapters untouched.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelDefaultViewVisibilityGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Float> viewModelLayoutTranslationY = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelDefaultViewVisibility = null;
        // These defaults are used when the model or a field is null: 0.0f for translation and null
        // for the other values, which the adapters then receive.
        float viewModelLayoutTranslationYGet = 0.0f;
        android.view.View.OnAttachStateChangeListener viewModelAttachStateChangeListener = null;
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel commandViewModel = mCommandViewModel;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelNaviPortraitViewVisibility = null;
        android.view.View.OnAttachStateChangeListener commandViewModelAttachStateChangeListener = null;
        com.android.incallui.oplus.incomingfloatingwindow.domain.bean.LayoutAnim viewModelLayoutAnimGet = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.LayoutAnim> viewModelLayoutAnim = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelDriveModeViewVisibility = null;
        java.lang.Integer viewModelDriveModeViewVisibilityGet1 = null;
        java.lang.Integer viewModelNaviLandscapeViewVisibilityGet = null;
        java.lang.Integer viewModelNaviPortraitViewVisibilityGet = null;
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel viewModel = mViewModel;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelNaviLandscapeViewVisibility = null;

        // 0x140 means the command model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x140L) != 0) {
                if (commandViewModel != null) {
                    // read commandViewModel.getAttachStateChangeListener()
                    commandViewModelAttachStateChangeListener = commandViewModel.getAttachStateChangeListener();
                }
        }
        // 0x1bf covers bits 0 to 5, 7 and 8, which is every common-model trigger; the command bit
        // 0x40 on its own skips this block.
        if ((dirtyFlags & 0x1bfL) != 0) {


                // For example, after setViewModel only 0x80 is set; 0x80 & 0x181 is non-zero, so
                // this branch and each sibling below runs.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getNaviPortraitViewVisibility()
                            viewModelNaviPortraitViewVisibility = viewModel.getNaviPortraitViewVisibility();
                        }
                        // Moves slot 0's listener onto the current observable and drops any
                        // previous one. With null nothing is observed; otherwise later changes
                        // arrive in onFieldChange as slot 0.
                        updateRegistration(0, viewModelNaviPortraitViewVisibility);


                        if (viewModelNaviPortraitViewVisibility != null) {
                            // read viewModel.getNaviPortraitViewVisibility().get()
                            viewModelNaviPortraitViewVisibilityGet = viewModelNaviPortraitViewVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLayoutTranslationY()
                            viewModelLayoutTranslationY = viewModel.getLayoutTranslationY();
                        }
                        updateRegistration(1, viewModelLayoutTranslationY);


                        if (viewModelLayoutTranslationY != null) {
                            // read viewModel.getLayoutTranslationY().get()
                            viewModelLayoutTranslationYGet = safeUnbox(viewModelLayoutTranslationY.get());
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLayoutAnim()
                            viewModelLayoutAnim = viewModel.getLayoutAnim();
                        }
                        updateRegistration(2, viewModelLayoutAnim);


                        if (viewModelLayoutAnim != null) {
                            // read viewModel.getLayoutAnim().get()
                            viewModelLayoutAnimGet = viewModelLayoutAnim.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDefaultViewVisibility()
                            viewModelDefaultViewVisibility = viewModel.getDefaultViewVisibility();
                        }
                        updateRegistration(3, viewModelDefaultViewVisibility);


                        if (viewModelDefaultViewVisibility != null) {
                            // read viewModel.getDefaultViewVisibility().get()
                            viewModelDefaultViewVisibilityGet = viewModelDefaultViewVisibility.get();
                        }
                }
                // The attach listener is a plain getter with no registration, so only a new model
                // or a full invalidation re-reads it.
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getAttachStateChangeListener()
                            viewModelAttachStateChangeListener = viewModel.getAttachStateChangeListener();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getNaviLandscapeViewVisibility()
                            viewModelNaviLandscapeViewVisibility = viewModel.getNaviLandscapeViewVisibility();
                        }
                        updateRegistration(4, viewModelNaviLandscapeViewVisibility);


                        if (viewModelNaviLandscapeViewVisibility != null) {
                            // read viewModel.getNaviLandscapeViewVisibility().get()
                            viewModelNaviLandscapeViewVisibilityGet = viewModelNaviLandscapeViewVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDriveModeViewVisibility()
                            viewModelDriveModeViewVisibility = viewModel.getDriveModeViewVisibility();
                        }
                        updateRegistration(5, viewModelDriveModeViewVisibility);


                        if (viewModelDriveModeViewVisibility != null) {
                            // read viewModel.getDriveModeViewVisibility().get()
                            viewModelDriveModeViewVisibilityGet1 = viewModelDriveModeViewVisibility.get();
                        }
                }
        }
        // Only stubs already inflated receive the command model here, because getBinding() would
        // be null for the others.
        if ((dirtyFlags & 0x140L) != 0) {

            if (this.floatingViewDefault.isInflated()) {
                this.floatingViewDefault.getBinding().setVariable(BR.commandViewModel, commandViewModel);
            }
            if (this.floatingViewDriveMode.isInflated()) {
                this.floatingViewDriveMode.getBinding().setVariable(BR.commandViewModel, commandViewModel);
            }
            if (this.floatingViewNaviLandscape.isInflated()) {
                this.floatingViewNaviLandscape.getBinding().setVariable(BR.commandViewModel, commandViewModel);
            }
            if (this.floatingViewNaviPortrait.isInflated()) {
                this.floatingViewNaviPortrait.getBinding().setVariable(BR.commandViewModel, commandViewModel);
            }
            // The command model's listener and the model itself are attached to the root, and null
            // is passed when no command model is set.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setOnAttachStateChangeListenerForViewModel(this.mboundView0, commandViewModelAttachStateChangeListener);
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setUserActionListener(this.mboundView0, commandViewModel);
        }
        // The variants know this model as commonViewModel, not viewModel.
        if ((dirtyFlags & 0x180L) != 0) {

            if (this.floatingViewDefault.isInflated()) {
                this.floatingViewDefault.getBinding().setVariable(BR.commonViewModel, viewModel);
            }
            if (this.floatingViewDriveMode.isInflated()) {
                this.floatingViewDriveMode.getBinding().setVariable(BR.commonViewModel, viewModel);
            }
            if (this.floatingViewNaviLandscape.isInflated()) {
                this.floatingViewNaviLandscape.getBinding().setVariable(BR.commonViewModel, viewModel);
            }
            if (this.floatingViewNaviPortrait.isInflated()) {
                this.floatingViewNaviPortrait.getBinding().setVariable(BR.commonViewModel, viewModel);
            }
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setOnAttachStateChangeListener(this.mboundView0, viewModelAttachStateChangeListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // translationY needs API 11
            if (getBuildSdkInt() >= 11) {

                this.mboundView0.setTranslationY(viewModelLayoutTranslationYGet);
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Each adapter gets the possibly null Integer read above, and runs only when its own
            // bit, the model bit or the full-invalidate bit is set.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setDefaultViewVisibility(this.mboundView0, viewModelDefaultViewVisibilityGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setDriveModeViewVisibility(this.mboundView0, viewModelDriveModeViewVisibilityGet1);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Receives the current layoutAnim value, which is null when the model or the field is
            // absent.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.startFloatingWindowLayoutAnim(this.mboundView0, viewModelLayoutAnimGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setNaviLandscapeViewVisibility(this.mboundView0, viewModelNaviLandscapeViewVisibilityGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setNaviPortraitViewVisibility(this.mboundView0, viewModelNaviPortraitViewVisibilityGet);
        }
        // Flushes each inflated variant's pending bindings in this same pass, so the values
        // forwarded above appear at once; stubs with no binding yet are skipped.
        if (floatingViewDefault.getBinding() != null) {
            executeBindingsOn(floatingViewDefault.getBinding());
        }
        if (floatingViewDriveMode.getBinding() != null) {
            executeBindingsOn(floatingViewDriveMode.getBinding());
        }
        if (floatingViewNaviLandscape.getBinding() != null) {
            executeBindingsOn(floatingViewNaviLandscape.getBinding());
        }
        if (floatingViewNaviPortrait.getBinding() != null) {
            executeBindingsOn(floatingViewNaviPortrait.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.naviPortraitViewVisibility
        flag 1 (0x2L): viewModel.layoutTranslationY
        flag 2 (0x4L): viewModel.layoutAnim
        flag 3 (0x8L): viewModel.defaultViewVisibility
        flag 4 (0x10L): viewModel.naviLandscapeViewVisibility
        flag 5 (0x20L): viewModel.driveModeViewVisibility
        flag 6 (0x40L): commandViewModel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
