/*
 * Connects the route planner fragment's views to two view models. A RoutePlannerFragmentViewModel
 * supplies adapters, click and scroll listeners, and LiveData values for visibility, text and
 * enabled state. A BrilabexBottomSheetViewModel supplies observable bottom-sheet geometry, state and
 * callback. Setters and change callbacks do no view work: they OR bits into mDirtyFlags under the
 * instance lock and ask for a rebind. executeBindings later takes and clears those bits, reads
 * only the inputs whose bits are set, and writes the matching views; the flag mapping at the end
 * of the class lists what each bit stands for. The confirm button's clicks are routed through
 * _internalCallbackOnClick to the view model read at click time.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.generated.callback.OnClickListener;

public class FragmentRoutePlannerBindingImpl extends FragmentRoutePlannerBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array that mapBindings fills. Slots 20 to 26
     * hold views that have an id but no binding expression; the constructor passes them to the
     * base class by the same indices, for example ornamentToolbar at slot 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ornamentToolbar, 20);
        sViewsWithIds.put(R.id.routePlannerLoadingLayout, 21);
        sViewsWithIds.put(R.id.ornamentBottomSheetLoading, 22);
        sViewsWithIds.put(R.id.routePlannerBottomSheetLoadingProgress, 23);
        sViewsWithIds.put(R.id.routePlannerBottomSheetLoadingTitle, 24);
        sViewsWithIds.put(R.id.routePlannerErrorLayout, 25);
        sViewsWithIds.put(R.id.ornamentErrorLayout, 26);
    }
    /**
     * The root and the next three views carry binding expressions but are not exposed by the base
     * class, so they are kept here; they come from slots 0, 11, 13 and 17.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.MarginEnabledCoordinatorLayout rootCoordinatorLayout;
    @NonNull
    private final android.widget.ViewSwitcher displayedViewSwitcher;
    @NonNull
    private final android.widget.ImageButton bottomSheetHandle;
    @NonNull
    private final com.brilabex.navi.views.AutoCloseProgressBar autoCloseProgressBar;
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1. It is created once and
     * attached only on the invalidate-all pass. Because it reads mViewModel when clicked, it
     * follows later setViewModel calls without being re-attached.
     */
    @Nullable
    private final android.view.View.OnClickListener confirmButtonListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to bit 20, which
     * by itself forces every update block. All reads and writes happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentRoutePlannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the number of view slots, matching indices 0 to 26 used when unpacking bindings
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentRoutePlannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observer ids, 0 through 10. These are the ids onFieldChange
        // switches on and executeBindings registers LiveData and the bottom-sheet model under.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[20]
            , (com.brilabex.navi.views.MaxHeightRecyclerView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.ViewFlipper) bindings[9]
            , (android.widget.ProgressBar) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.brilabex.navi.views.MaxHeightRecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clears the marker tag each bound view carried so mapBindings could find it. This leaves
        // the tags free for other use once the views are cached in fields.
        this.addStop.setTag(null);
        this.buttonPanel.setTag(null);
        this.rootCoordinatorLayout = (androidx.coordinatorlayout.widget.MarginEnabledCoordinatorLayout) bindings[0];
        this.rootCoordinatorLayout.setTag(null);
        this.displayedViewSwitcher = (android.widget.ViewSwitcher) bindings[11];
        this.displayedViewSwitcher.setTag(null);
        this.bottomSheetHandle = (android.widget.ImageButton) bindings[13];
        this.bottomSheetHandle.setTag(null);
        this.autoCloseProgressBar = (com.brilabex.navi.views.AutoCloseProgressBar) bindings[17];
        this.autoCloseProgressBar.setTag(null);
        this.options.setTag(null);
        this.routePlannerBackgroundRecycler.setTag(null);
        this.routePlannerBottomSheet.setTag(null);
        this.routePlannerBottomSheetButtonContainer.setTag(null);
        this.routePlannerBottomSheetComputeErrorSubtitle.setTag(null);
        this.routePlannerBottomSheetComputeErrorTitle.setTag(null);
        this.routePlannerBottomSheetContainer.setTag(null);
        this.routePlannerBottomSheetIndicator.setTag(null);
        this.routePlannerBottomSheetLayout.setTag(null);
        this.routePlannerConfirmButton.setTag(null);
        this.routePlannerRecycler.setTag(null);
        this.routePlannerToolbar.setTag(null);
        this.switchButton.setTag(null);
        this.upIcon.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // Created before invalidateAll so the first binding pass has a listener to attach to
        // routePlannerConfirmButton.
        confirmButtonListener = new OnClickListener(this, 1);
        // Runs last so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bottomSheetViewModel == variableId) {
            setBottomSheetViewModel((com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.routescreen.viewmodel.RoutePlannerFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomSheetViewModel(@Nullable com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel BottomSheetViewModel) {
        // Observes the bottom-sheet model under local id 9, replacing any earlier registration
        // under that id. Its property changes then arrive in onFieldChange case 9.
        updateRegistration(9, BottomSheetViewModel);
        this.mBottomSheetViewModel = BottomSheetViewModel;
        synchronized(this) {
            // Bit 9 (0x200) is part of every bottom-sheet mask in executeBindings, so a new model
            // causes all its properties to be reread.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.bottomSheetViewModel);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // lead to one binding pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.brilabex.navi.routescreen.viewmodel.RoutePlannerFragmentViewModel ViewModel) {
        // The view model itself is not observed. Only its LiveData fields are registered, during
        // executeBindings. Bit 11 (0x800) is part of every view-model mask, so a new model rereads
        // everything taken from it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorSubtitleVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorSubtitleText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorTitleText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelToolbarButtonsVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDisplayedViewIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelSwitchButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelAutoCloseTick((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelCircleIndicatorVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeBottomSheetViewModel((com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel) object, fieldId);
            case 10 :
                return onChangeViewModelToolbarVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorSubtitleVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelErrorSubtitleVisibility, int fieldId) {
        // LiveData changes are reported with BR._all, so that is the only field id that marks this
        // value dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorSubtitleText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelErrorSubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorTitleText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelErrorTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarButtonsVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelToolbarButtonsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayedViewIndex(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDisplayedViewIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSwitchButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoCloseTick(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAutoCloseTick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCircleIndicatorVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCircleIndicatorVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all marks the whole model (bit 9), while a single property id sets only its own bit. For
     * example, a bottomSheetState change sets 0x10000, so only the blocks whose mask contains it
     * (0x118200, for peek height and state) run again. Property ids not listed here return false
     * and cause no rebind.
     */
    private boolean onChangeBottomSheetViewModel(com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel bottomSheetViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetPulledUpDistance) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetExpandable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetHideable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetPeekHeight) {
            // Peek height and state share the 0x118200 update mask, so a change to either one
            // applies both together.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetState) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetHeaderPaddingTopSystemWindowInsetsFraction) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetPulledAwayDistance) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Its dirty bit is 0x400 (bit 10), matching local id 10. Its update mask is 0x100c00, which is
     * this bit plus the view-model bit and the invalidate-all bit.
     */
    private boolean onChangeViewModelToolbarVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel bottomSheetViewModel = mBottomSheetViewModel;
        com.brilabex.navi.routescreen.viewmodel.RoutePlannerFragmentViewModel viewModel = mViewModel;
        // These defaults (0, false, null) are what the views receive when the relevant view model
        // is null.
        int bottomSheetHandleDrawableId = 0;
        int toolbarIconId = 0;
        float bottomSheetHeaderPaddingFraction = 0.0f;
        boolean bottomSheetHideable = false;
        boolean bottomSheetExpandable = false;
        int bottomSheetState = 0;
        int bottomSheetPeekHeight = 0;
        com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = null;
        int bottomSheetPulledAwayDistance = 0;
        int bottomSheetHeight = 0;
        int toolbarTranslationY = 0;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener routePlannerBackgroundOnScrollChangeListener = null;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener routePlannerOnScrollChangeListener = null;
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback routePlannerBottomSheetOnPageChangeCallback = null;
        android.view.View.OnClickListener switchButtonOnClickListener = null;
        android.view.View.OnClickListener addStopOnClickListener = null;
        android.view.View.OnClickListener upIconOnClickListener = null;
        android.view.View.OnClickListener optionsOnClickListener = null;
        com.brilabex.navi.routescreen.adapter.RoutePlannerAdapter adapter = null;
        com.brilabex.navi.routescreen.adapter.RoutePlannerBackgroundAdapter adapterBackground = null;
        com.brilabex.navi.routescreen.adapter.RoutePlannerBottomSheetAdapter adapterBottomSheet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> errorSubtitleVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> buttonsEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Integer> errorSubtitleText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> errorTitleText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> toolbarButtonsVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> displayedViewIndex = null;
        androidx.lifecycle.LiveData<java.lang.Integer> switchButtonVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> autoCloseTick = null;
        androidx.lifecycle.LiveData<java.lang.Integer> circleIndicatorVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> toolbarVisibility = null;
        int errorSubtitleVisibilityValue = 0;
        boolean buttonsEnabledValue = false;
        int errorSubtitleTextRes = 0;
        int errorTitleTextRes = 0;
        int toolbarButtonsVisibilityValue = 0;
        int displayedViewIndexValue = 0;
        int switchButtonVisibilityValue = 0;
        int autoCloseTickValue = 0;
        int circleIndicatorVisibilityValue = 0;
        int indicatorSwitcherChild = 0;
        int toolbarVisibilityValue = 0;

        // Icon attribute and handle drawable are constants, so they are only resolved on a full
        // invalidation.
        if ((dirtyFlags & 0x100000L) != 0) {
            toolbarIconId = R.attr.toolbarNaviBackIcon;
            bottomSheetHandleDrawableId = R.drawable.bottomsheet_handle;
        }
        // 0x1ff200 is bit 9, bits 12 to 19 and bit 20, which covers every bottom-sheet input.
        if ((dirtyFlags & 0x1ff200L) != 0) {
            // Each inner mask is bit 20, bit 9 and one property bit. For example, 0x120200 is
            // invalidate-all, model replaced, or bottomSheetHeight (0x20000) changed.
            if ((dirtyFlags & 0x120200L) != 0 && bottomSheetViewModel != null) {
                // read bottomSheetViewModel.bottomSheetHeight
                bottomSheetHeight = bottomSheetViewModel.getBottomSheetHeight();
            }
            if ((dirtyFlags & 0x104200L) != 0 && bottomSheetViewModel != null) {
                // read bottomSheetViewModel.bottomSheetHideable
                bottomSheetHideable = bottomSheetViewModel.getBottomSheetHideable();
            }
            if ((dirtyFlags & 0x140200L) != 0 && bottomSheetViewModel != null) {
                // read bottomSheetViewModel.bottomSheetHeaderPaddingTopSystemWindowInsetsFraction
                bottomSheetHeaderPaddingFraction = bottomSheetViewModel.getBottomSheetHeaderPaddingTopSystemWindowInsetsFraction();
            }
            if ((dirtyFlags & 0x102200L) != 0 && bottomSheetViewModel != null) {
                // read bottomSheetViewModel.bottomSheetExpandable
                bottomSheetExpandable = bottomSheetViewModel.getBottomSheetExpandable();
            }
            // Negated so the toolbar rises as the sheet is pulled up. A pulled-up distance of 120
            // gives a translationY of -120; a null model gives 0.
            if ((dirtyFlags & 0x101200L) != 0) {
                // the toolbar moves up by the distance the bottom sheet is pulled up
                toolbarTranslationY = -(bottomSheetViewModel != null ? bottomSheetViewModel.getBottomSheetPulledUpDistance() : 0);
            }
            // 0x118200 includes both the peek height bit (0x8000) and the state bit (0x10000), so
            // both values are read whenever either changes.
            if ((dirtyFlags & 0x118200L) != 0 && bottomSheetViewModel != null) {
                // read bottomSheetViewModel.bottomSheetState
                bottomSheetState = bottomSheetViewModel.getBottomSheetState();
                // read bottomSheetViewModel.bottomSheetPeekHeight
                bottomSheetPeekHeight = bottomSheetViewModel.getBottomSheetPeekHeight();
            }
            // The callback has no property bit of its own, so it is reread only when the model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x100200L) != 0 && bottomSheetViewModel != null) {
                // read bottomSheetViewModel.bottomSheetCallback
                bottomSheetCallback = bottomSheetViewModel.getBottomSheetCallback();
            }
            if ((dirtyFlags & 0x180200L) != 0 && bottomSheetViewModel != null) {
                // read bottomSheetViewModel.bottomSheetPulledAwayDistance
                bottomSheetPulledAwayDistance = bottomSheetViewModel.getBottomSheetPulledAwayDistance();
            }
        }
        // 0x100dff is bits 0 to 8, bit 10, bit 11 and bit 20, which covers every input from the
        // route planner view model.
        if ((dirtyFlags & 0x100dffL) != 0) {
            // Adapters and listeners are plain getters, not observed, so they are reread only when
            // the view model is replaced (0x800) or on full invalidation.
            if ((dirtyFlags & 0x100800L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.routePlannerBottomSheetOnPageChangeCallback
                        routePlannerBottomSheetOnPageChangeCallback = viewModel.getRoutePlannerBottomSheetOnPageChangeCallback();
                        // read ViewModel.routePlannerOnScrollChangeListener
                        routePlannerOnScrollChangeListener = viewModel.getRoutePlannerOnScrollChangeListener();
                        // read ViewModel.upIconOnClickListener
                        upIconOnClickListener = viewModel.getUpIconOnClickListener();
                        // read ViewModel.adapterBackground
                        adapterBackground = viewModel.getAdapterBackground();
                        // read ViewModel.addStopOnClickListener
                        addStopOnClickListener = viewModel.getAddStopOnClickListener();
                        // read ViewModel.adapter
                        adapter = viewModel.getAdapter();
                        // read ViewModel.routePlannerBackgroundOnScrollChangeListener
                        routePlannerBackgroundOnScrollChangeListener = viewModel.getRoutePlannerBackgroundOnScrollChangeListener();
                        // read ViewModel.optionsOnClickListener
                        optionsOnClickListener = viewModel.getOptionsOnClickListener();
                        // read ViewModel.adapterBottomSheet
                        adapterBottomSheet = viewModel.getAdapterBottomSheet();
                    }
            }
            if ((dirtyFlags & 0x100801L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.errorSubtitleVisibility
                        errorSubtitleVisibility = viewModel.getErrorSubtitleVisibility();
                    }
                    // Observes this LiveData under local id 0 so its changes reach onFieldChange
                    // case 0. Passing null when the model is null drops the previous observer.
                    updateLiveDataRegistration(0, errorSubtitleVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.errorSubtitleVisibility.getValue())
                    errorSubtitleVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(errorSubtitleVisibility != null ? errorSubtitleVisibility.getValue() : null);
            }
            // The switch button's click listener is read in the same block as buttonsEnabled, so
            // it is refreshed only when that flag or the view model changes.
            if ((dirtyFlags & 0x100802L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.buttonsEnabled
                        buttonsEnabled = viewModel.getButtonsEnabled();
                        // read ViewModel.switchButtonOnClickListener
                        switchButtonOnClickListener = viewModel.getSwitchButtonOnClickListener();
                    }
                    updateLiveDataRegistration(1, buttonsEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.buttonsEnabled.getValue())
                    buttonsEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(buttonsEnabled != null ? buttonsEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x100804L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.errorSubtitleText
                        errorSubtitleText = viewModel.getErrorSubtitleText();
                    }
                    updateLiveDataRegistration(2, errorSubtitleText);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.errorSubtitleText.getValue())
                    errorSubtitleTextRes = androidx.databinding.ViewDataBinding.safeUnbox(errorSubtitleText != null ? errorSubtitleText.getValue() : null);
            }
            if ((dirtyFlags & 0x100808L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.errorTitleText
                        errorTitleText = viewModel.getErrorTitleText();
                    }
                    updateLiveDataRegistration(3, errorTitleText);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.errorTitleText.getValue())
                    errorTitleTextRes = androidx.databinding.ViewDataBinding.safeUnbox(errorTitleText != null ? errorTitleText.getValue() : null);
            }
            if ((dirtyFlags & 0x100810L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.toolbarButtonsVisibility
                        toolbarButtonsVisibility = viewModel.getToolbarButtonsVisibility();
                    }
                    updateLiveDataRegistration(4, toolbarButtonsVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.toolbarButtonsVisibility.getValue())
                    toolbarButtonsVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(toolbarButtonsVisibility != null ? toolbarButtonsVisibility.getValue() : null);
            }
            // The unboxed index selects which child of the routePlannerBottomSheetLayout flipper
            // is displayed.
            if ((dirtyFlags & 0x100820L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.displayedViewIndex
                        displayedViewIndex = viewModel.getDisplayedViewIndex();
                    }
                    updateLiveDataRegistration(5, displayedViewIndex);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.displayedViewIndex.getValue())
                    displayedViewIndexValue = androidx.databinding.ViewDataBinding.safeUnbox(displayedViewIndex != null ? displayedViewIndex.getValue() : null);
            }
            if ((dirtyFlags & 0x100840L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.switchButtonVisibility
                        switchButtonVisibility = viewModel.getSwitchButtonVisibility();
                    }
                    updateLiveDataRegistration(6, switchButtonVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.switchButtonVisibility.getValue())
                    switchButtonVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(switchButtonVisibility != null ? switchButtonVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x100880L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.autoCloseTick
                        autoCloseTick = viewModel.getAutoCloseTick();
                    }
                    // Observes autoCloseTick under local id 7; each new tick sets bit 7 (0x80) and
                    // re-applies only the progress bar update.
                    updateLiveDataRegistration(7, autoCloseTick);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.autoCloseTick.getValue())
                    autoCloseTickValue = androidx.databinding.ViewDataBinding.safeUnbox(autoCloseTick != null ? autoCloseTick.getValue() : null);
            }
            if ((dirtyFlags & 0x100900L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.circleIndicatorVisibility
                        circleIndicatorVisibility = viewModel.getCircleIndicatorVisibility();
                    }
                    updateLiveDataRegistration(8, circleIndicatorVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.circleIndicatorVisibility.getValue())
                    circleIndicatorVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(circleIndicatorVisibility != null ? circleIndicatorVisibility.getValue() : null);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.circleIndicatorVisibility.getValue()) == android.view.View.VISIBLE
                    boolean circleIndicatorVisible = circleIndicatorVisibilityValue == android.view.View.VISIBLE;
                    if((dirtyFlags & 0x100900L) != 0) {
                        if(circleIndicatorVisible) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // first child while the circle indicator is visible, second child otherwise
                    indicatorSwitcherChild = circleIndicatorVisible ? 0 : 1;
            }
            // 0x100c00 is bits 10, 11 and 20: toolbarVisibility itself, a new view model, or full
            // invalidation.
            if ((dirtyFlags & 0x100c00L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.toolbarVisibility
                        toolbarVisibility = viewModel.getToolbarVisibility();
                    }
                    updateLiveDataRegistration(10, toolbarVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.toolbarVisibility.getValue())
                    toolbarVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(toolbarVisibility != null ? toolbarVisibility.getValue() : null);
            }
        }

        // 0x180200 is bits 9, 19 and 20; the pulled-away distance moves the button container down
        // by that many pixels.
        if ((dirtyFlags & 0x180200L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                    routePlannerBottomSheetButtonContainer.setTranslationY((float) bottomSheetPulledAwayDistance);
            }
        }
        // One enabled flag drives the clickable and enabled state of addStop and options. For
        // switchButton, ViewBindingAdapter.setOnClick attaches the listener and sets clickable
        // from the same flag.
        if ((dirtyFlags & 0x100802L) != 0) {
            this.addStop.setClickable(buttonsEnabledValue);
            this.addStop.setEnabled(buttonsEnabledValue);
            this.options.setClickable(buttonsEnabledValue);
            this.options.setEnabled(buttonsEnabledValue);
            this.switchButton.setEnabled(buttonsEnabledValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.switchButton, switchButtonOnClickListener, buttonsEnabledValue);
        }
        // Runs only on a new view model or full invalidation, since these adapters and listeners
        // are not observed.
        if ((dirtyFlags & 0x100800L) != 0) {
            this.addStop.setOnClickListener(addStopOnClickListener);
            this.options.setOnClickListener(optionsOnClickListener);
            this.routePlannerBackgroundRecycler.setAdapter(adapterBackground);
            this.routePlannerBackgroundRecycler.setOnScrollListener(routePlannerBackgroundOnScrollChangeListener);
            this.routePlannerBottomSheet.registerOnPageChangeCallback(routePlannerBottomSheetOnPageChangeCallback);
            this.routePlannerBottomSheet.setAdapter(adapterBottomSheet);
            this.routePlannerRecycler.setAdapter(adapter);
            this.routePlannerRecycler.setOnScrollListener(routePlannerOnScrollChangeListener);
            this.upIcon.setOnClickListener(upIconOnClickListener);
        }
        // One visibility value is applied to three views together: the button panel and both
        // recyclers.
        if ((dirtyFlags & 0x100810L) != 0) {
            this.buttonPanel.setVisibility(toolbarButtonsVisibilityValue);
            this.routePlannerBackgroundRecycler.setVisibility(toolbarButtonsVisibilityValue);
            this.routePlannerRecycler.setVisibility(toolbarButtonsVisibilityValue);
        }
        if ((dirtyFlags & 0x100880L) != 0) {
            this.autoCloseProgressBar.setAutoCloseTick(autoCloseTickValue);
        }
        // Title and subtitle text and the subtitle's visibility use separate masks, so each
        // updates only when its own LiveData changes.
        if ((dirtyFlags & 0x100804L) != 0) {
            this.routePlannerBottomSheetComputeErrorSubtitle.setText(errorSubtitleTextRes);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
            this.routePlannerBottomSheetComputeErrorSubtitle.setVisibility(errorSubtitleVisibilityValue);
        }
        if ((dirtyFlags & 0x100808L) != 0) {
            this.routePlannerBottomSheetComputeErrorTitle.setText(errorTitleTextRes);
        }
        // Both the switcher child and the indicator visibility come from
        // circleIndicatorVisibility, so they always change together.
        if ((dirtyFlags & 0x100900L) != 0) {
            this.displayedViewSwitcher.setDisplayedChild(indicatorSwitcherChild);
            this.routePlannerBottomSheetIndicator.setVisibility(circleIndicatorVisibilityValue);
        }
        // Constant setup that runs only on full invalidation. It sets the handle drawable, the
        // gesture-inset flag on the sheet container, the confirm listener, the toolbar's
        // system-window padding and the up icon.
        if ((dirtyFlags & 0x100000L) != 0) {
            com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt.setCompatDrawable(this.bottomSheetHandle, bottomSheetHandleDrawableId, false);
            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setIgnoreGestureInsets(this.routePlannerBottomSheetContainer, true);
            this.routePlannerConfirmButton.setOnClickListener(confirmButtonListener);
            com.brilabex.navi.utils.binding.InsetsBindingAdaptersKt.applySystemWindowsPadding(this.routePlannerToolbar, false, true, false, false);
            com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt.setCompatAttr(this.upIcon, toolbarIconId, false);
        }
        // Rebinds the sheet callback only when the bottom-sheet model is replaced or on full
        // invalidation.
        if ((dirtyFlags & 0x100200L) != 0) {
            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setBottomSheetCallback(this.routePlannerBottomSheetContainer, bottomSheetCallback);
        }
        if ((dirtyFlags & 0x102200L) != 0) {
            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setDraggableUp(this.routePlannerBottomSheetContainer, bottomSheetExpandable);
        }
        if ((dirtyFlags & 0x104200L) != 0) {
            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setHideable(this.routePlannerBottomSheetContainer, bottomSheetHideable);
        }
        if ((dirtyFlags & 0x120200L) != 0) {
            com.brilabex.navi.utils.binding.ViewBindingAdaptersKt.setHeight(this.routePlannerBottomSheetContainer, bottomSheetHeight);
        }
        if ((dirtyFlags & 0x118200L) != 0) {
            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setPeekHeightAndState(this.routePlannerBottomSheetContainer, bottomSheetPeekHeight, bottomSheetState);
        }
        if ((dirtyFlags & 0x140200L) != 0) {
            // Only the second of the four fraction arguments is given; the other three are null.
            com.brilabex.navi.utils.binding.InsetsBindingAdaptersKt.applySystemWindowsPaddingFraction(this.routePlannerBottomSheetContainer, null, bottomSheetHeaderPaddingFraction, null, null);
        }
        if ((dirtyFlags & 0x100820L) != 0) {
            this.routePlannerBottomSheetLayout.setDisplayedChild(displayedViewIndexValue);
        }
        if ((dirtyFlags & 0x100c00L) != 0) {
            this.routePlannerToolbar.setVisibility(toolbarVisibilityValue);
        }
        // Applies the negated pulled-up distance computed above, for example -120 for a 120-pixel
        // pull.
        if ((dirtyFlags & 0x101200L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                    this.routePlannerToolbar.setTranslationY((float) toolbarTranslationY);
            }
        }
        // Switch button visibility has its own bit (0x40), separate from its enabled state, which
        // follows buttonsEnabled.
        if ((dirtyFlags & 0x100840L) != 0) {
            this.switchButton.setVisibility(switchButtonVisibilityValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.brilabex.navi.routescreen.viewmodel.RoutePlannerFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onMainButtonClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.errorSubtitleVisibility
        flag 1 (0x2L): viewModel.buttonsEnabled
        flag 2 (0x4L): viewModel.errorSubtitleText
        flag 3 (0x8L): viewModel.errorTitleText
        flag 4 (0x10L): viewModel.toolbarButtonsVisibility
        flag 5 (0x20L): viewModel.displayedViewIndex
        flag 6 (0x40L): viewModel.switchButtonVisibility
        flag 7 (0x80L): viewModel.autoCloseTick
        flag 8 (0x100L): viewModel.circleIndicatorVisibility
        flag 9 (0x200L): bottomSheetViewModel
        flag 10 (0x400L): viewModel.toolbarVisibility
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): bottomSheetViewModel.bottomSheetPulledUpDistance
        flag 13 (0x2000L): bottomSheetViewModel.bottomSheetExpandable
        flag 14 (0x4000L): bottomSheetViewModel.bottomSheetHideable
        flag 15 (0x8000L): bottomSheetViewModel.bottomSheetPeekHeight
        flag 16 (0x10000L): bottomSheetViewModel.bottomSheetState
        flag 17 (0x20000L): bottomSheetViewModel.bottomSheetHeight
        flag 18 (0x40000L): bottomSheetViewModel.bottomSheetHeaderPaddingTopSystemWindowInsetsFraction
        flag 19 (0x80000L): bottomSheetViewModel.bottomSheetPulledAwayDistance
        flag 20 (0x100000L): invalidate all
        flag 21 (0x200000L): viewModel.circleIndicatorVisibility != android.view.View.VISIBLE
        flag 22 (0x400000L): viewModel.circleIndicatorVisibility == android.view.View.VISIBLE
    */
}
