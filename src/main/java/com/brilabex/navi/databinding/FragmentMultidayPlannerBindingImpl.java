/*
 * Connects the multi-day planner screen layout to two observable models: a multi-day planner view
 * model and a bottom-sheet view model. The setters and change callbacks never touch views. They
 * only OR bits into a shared dirty mask under the instance lock and request a rebind.
 * executeBindings later takes that mask, reads only the values whose bits are set, and pushes them
 * into the views. Bit 0x100000 means a full rebind: it is part of every test mask, so every view
 * assignment runs after invalidateAll. Two click proxies route the confirm and plus buttons back
 * through _internalCallbackOnClick to the current view model.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.MarginEnabledCoordinatorLayout;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.multiday.MultidayPlannerFragmentViewModel;
import com.brilabex.navi.multiday.adapter.TripAdapter;
import com.brilabex.navi.routescreen.adapter.RoutePlannerAdapter;
import com.brilabex.navi.routescreen.adapter.RoutePlannerBackgroundAdapter;
import com.brilabex.navi.routescreen.adapter.RoutePlannerBottomSheetAdapter;
import com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt;
import com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt;
import com.brilabex.navi.utils.binding.InsetsBindingAdaptersKt;
import com.brilabex.navi.utils.binding.ViewBindingAdaptersKt;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

/**
 * Acts as the OnClickListener.Listener for its own click proxies, so every proxy created with this
 * binding ends in _internalCallbackOnClick with the proxy's source id.
 */
public class FragmentMultidayPlannerBindingImpl extends FragmentMultidayPlannerBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout is mapped without any included sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that need a field but no bound values to slots 22 to 30 of the bindings array.
     * Slots 0 to 21 are the views that carry data bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static block and shared by every instance, so adding a view id here
        // also means raising the array size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 22);
        sViewsWithIds.put(R.id.plannerTripsContainer, 23);
        sViewsWithIds.put(R.id.ornamentToolbar, 24);
        sViewsWithIds.put(R.id.routePlannerLoadingLayout, 25);
        sViewsWithIds.put(R.id.ornamentBottomSheetLoading, 26);
        sViewsWithIds.put(R.id.routePlannerBottomSheetLoadingProgress, 27);
        sViewsWithIds.put(R.id.routePlannerBottomSheetLoadingTitle, 28);
        sViewsWithIds.put(R.id.routePlannerErrorLayout, 29);
        sViewsWithIds.put(R.id.ornamentErrorLayout, 30);
    }
    // views
    @NonNull
    private final MarginEnabledCoordinatorLayout mboundView0;
    /**
     * Switches between its children according to whether the circle indicator is visible; see the
     * indicatorDisplayedChild computation in executeBindings.
     */
    @NonNull
    private final android.widget.ViewSwitcher mboundView14;
    /**
     * Shows the bottom sheet handle drawable, which is set only on a full rebind.
     */
    @NonNull
    private final android.widget.ImageButton mboundView16;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Click proxy with source id 1. It is attached to the tab layout plus button and ends in
     * onPlusButtonClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Walks the inflated hierarchy into a 31-slot array: slots 0 to 21 for bound views and 22 to
     * 30 from sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public FragmentMultidayPlannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentMultidayPlannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed up is the number of observable local fields. Ids 0 to 8 and 10 are the
        // view model's LiveData values, and id 9 is the bottom-sheet view model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.brilabex.navi.views.MaxHeightRecyclerView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.ViewFlipper) bindings[12]
            , (android.widget.ProgressBar) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.brilabex.navi.views.MaxHeightRecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clears the tags on the bound views after mapping, because the mapper used those tags to
        // find the views and they must not linger as stray data.
        this.addStop.setTag(null);
        this.buttonPanel.setTag(null);
        this.mboundView0 = (MarginEnabledCoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.ViewSwitcher) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.ImageButton) bindings[16];
        this.mboundView16.setTag(null);
        this.options.setTag(null);
        this.planerTripRecycler.setTag(null);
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
        this.save.setTag(null);
        this.switchButton.setTag(null);
        this.tabLayoutPlusButton.setTag(null);
        this.upIcon.setTag(null);
        // Tags the root with this binding so the same binding can be looked up from the root view
        // later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.brilabex.navi.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        // Makes the first executeBindings write every view, even before either view model is set.
        // Null models then yield zero, false and null values.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with just the full-rebind bit, which is enough because every
     * mask tested in executeBindings includes 0x100000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, that is, between a setter or change callback
     * and the next executeBindings, which resets the mask to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets layout-agnostic callers set a variable by its BR id. It returns false for ids this
     * layout does not declare, so the caller can tell that nothing was bound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bottomSheetViewModel == variableId) {
            setBottomSheetViewModel((com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.multiday.MultidayPlannerFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the bottom-sheet model as observable field 9, so its property notifications arrive
     * in onChangeBottomSheetViewModel. Bit 0x200 then makes executeBindings re-read every
     * bottom-sheet value, because each bottom-sheet mask includes 0x200.
     */
    @Override
    public void setBottomSheetViewModel(@Nullable com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel BottomSheetViewModel) {
        updateRegistration(9, BottomSheetViewModel);
        this.mBottomSheetViewModel = BottomSheetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.bottomSheetViewModel);
        super.requestRebind();
    }
    /**
     * The view model itself is not registered as observable. Only its LiveData getters are
     * subscribed, inside executeBindings. Setting bit 0x800 makes every view-model branch run
     * again and re-register those LiveData against the new instance.
     */
    @Override
    public void setViewModel(@Nullable com.brilabex.navi.multiday.MultidayPlannerFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a change from observable slot localFieldId to the handler that sets the matching
     * dirty bit. A true result asks the framework to schedule a rebind, and an unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorSubtitleVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowSave((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorSubtitleText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelErrorTitleText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelToolbarButtonsVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelDisplayedViewIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelSwitchButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelCircleIndicatorVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeBottomSheetViewModel((com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel) object, fieldId);
            case 10 :
                return onChangeViewModelToolbarVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive only as BR._all, so each LiveData handler marks one bit for that
     * value. Here it is bit 0x1, which feeds the error subtitle visibility.
     */
    private boolean onChangeViewModelErrorSubtitleVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelErrorSubtitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each bottom-sheet property id to its own bit so that a single property change rewrites
     * only the views that use it. For example, a peek height change sets 0x8000, which matches
     * only the 0x118200 test and the 0x1ff200 read guard. A BR._all change sets 0x200, which
     * re-reads everything.
     */
    private boolean onChangeBottomSheetViewModel(com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel BottomSheetViewModel, int fieldId) {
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
     * Bit 0x2 refreshes the enabled and clickable state of the toolbar buttons and the switch
     * button's listener.
     */
    private boolean onChangeViewModelButtonsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the save button's visibility.
     */
    private boolean onChangeViewModelShowSave(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorSubtitleText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelErrorSubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorTitleText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelErrorTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarButtonsVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelToolbarButtonsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 selects which child the bottom sheet layout displays.
     */
    private boolean onChangeViewModelDisplayedViewIndex(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDisplayedViewIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSwitchButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives both the indicator's visibility and the child of mboundView14.
     */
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
     * This is slot 10, not slot 9: slot 9 belongs to the bottom-sheet model, so this LiveData
     * takes bit 0x400.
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

    /**
     * Snapshots and clears the dirty mask under the lock, then works only on the local copy. A
     * change that arrives while views are being written sets fresh bits and leads to another pass
     * instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals, so a setter racing this pass cannot mix values
        // from two different models within one pass.
        BrilabexBottomSheetViewModel bottomSheetViewModel = mBottomSheetViewModel;
        MultidayPlannerFragmentViewModel viewModel = mViewModel;
        int bottomSheetHandleDrawable = 0;
        int toolbarNaviBackIcon = 0;
        float bottomSheetHeaderPaddingTopFraction = 0f;
        boolean bottomSheetHideable = false;
        boolean bottomSheetExpandable = false;
        int bottomSheetState = 0;
        int bottomSheetPeekHeight = 0;
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = null;
        int bottomSheetPulledAwayDistance = 0;
        int bottomSheetHeight = 0;
        int toolbarTranslationY = 0;
        RecyclerView.OnScrollListener routePlannerOnScrollChangeListener = null;
        View.OnClickListener upIconOnClickListener = null;
        RoutePlannerBackgroundAdapter adapterBackground = null;
        View.OnClickListener saveOnClickListener = null;
        View.OnClickListener addStopOnClickListener = null;
        RoutePlannerAdapter adapter = null;
        TripAdapter tripAdapter = null;
        RecyclerView.OnScrollListener routePlannerBackgroundOnScrollChangeListener = null;
        View.OnClickListener optionsOnClickListener = null;
        ViewPager2.OnPageChangeCallback tripBottomSheetOnPageChangeCallback = null;
        RoutePlannerBottomSheetAdapter adapterBottomSheet = null;
        View.OnClickListener switchButtonOnClickListener = null;
        int errorSubtitleVisibility = 0;
        boolean buttonsEnabled = false;
        int saveVisibility = 0;
        int errorSubtitleText = 0;
        int errorTitleText = 0;
        int toolbarButtonsVisibility = 0;
        int displayedViewIndex = 0;
        int switchButtonVisibility = 0;
        int circleIndicatorVisibility = 0;
        int indicatorDisplayedChild = 0;
        int toolbarVisibility = 0;

        // Resource ids are fixed, so they are resolved only on a full rebind, the only time the
        // views that use them are written.
        if ((dirtyFlags & 0x100000L) != 0) {
            toolbarNaviBackIcon = R.attr.toolbarNaviBackIcon;
            bottomSheetHandleDrawable = R.drawable.bottomsheet_handle;
        }
        // 0x1ff200 is the union of the full bit, the bottom-sheet object bit 0x200 and the eight
        // property bits 0x1000 through 0x80000. If none of them is set, no bottom-sheet getter is
        // called.
        if ((dirtyFlags & 0x1ff200L) != 0) {
            // Each read checks its own property bit plus 0x200 and 0x100000. For example, with
            // dirty mask 0x20000 only the height is read, and 0x20000 & 0x120200 is nonzero.
            if ((dirtyFlags & 0x120200L) != 0 && bottomSheetViewModel != null) {
                bottomSheetHeight = bottomSheetViewModel.getBottomSheetHeight();
            }
            if ((dirtyFlags & 0x104200L) != 0 && bottomSheetViewModel != null) {
                bottomSheetHideable = bottomSheetViewModel.getBottomSheetHideable();
            }
            if ((dirtyFlags & 0x140200L) != 0 && bottomSheetViewModel != null) {
                bottomSheetHeaderPaddingTopFraction = bottomSheetViewModel.getBottomSheetHeaderPaddingTopSystemWindowInsetsFraction();
            }
            if ((dirtyFlags & 0x102200L) != 0 && bottomSheetViewModel != null) {
                bottomSheetExpandable = bottomSheetViewModel.getBottomSheetExpandable();
            }
            // Unlike the other reads, this runs even with no bottom-sheet model and yields zero,
            // so detaching the model moves the toolbar back to zero translation.
            if ((dirtyFlags & 0x101200L) != 0) {
                // the toolbar moves up by the distance the bottom sheet is pulled up
                toolbarTranslationY = -(bottomSheetViewModel != null ? bottomSheetViewModel.getBottomSheetPulledUpDistance() : 0);
            }
            // State and peek height are read together under one combined mask, because
            // setPeekHeightAndState always receives both, even when only one of them changed.
            if ((dirtyFlags & 0x118200L) != 0 && bottomSheetViewModel != null) {
                bottomSheetState = bottomSheetViewModel.getBottomSheetState();
                bottomSheetPeekHeight = bottomSheetViewModel.getBottomSheetPeekHeight();
            }
            if ((dirtyFlags & 0x100200L) != 0 && bottomSheetViewModel != null) {
                bottomSheetCallback = bottomSheetViewModel.getBottomSheetCallback();
            }
            if ((dirtyFlags & 0x180200L) != 0 && bottomSheetViewModel != null) {
                bottomSheetPulledAwayDistance = bottomSheetViewModel.getBottomSheetPulledAwayDistance();
            }
        }
        // 0x100dff covers the full bit, the view model bit 0x800, the LiveData bits 0x1 to 0x100
        // and the toolbar bit 0x400. Bit 0x200 is left out because it belongs to the bottom-sheet
        // model.
        if ((dirtyFlags & 0x100dffL) != 0) {
            // These plain getters are read only when the view model is replaced or on a full
            // rebind. Changing these properties inside an already bound view model does not reach
            // the views.
            if ((dirtyFlags & 0x100800L) != 0 && viewModel != null) {
                // read viewModel.routePlannerOnScrollChangeListener
                routePlannerOnScrollChangeListener = viewModel.getRoutePlannerOnScrollChangeListener();
                // read viewModel.upIconOnClickListener
                upIconOnClickListener = viewModel.getUpIconOnClickListener();
                // read viewModel.adapterBackground
                adapterBackground = viewModel.getAdapterBackground();
                // read viewModel.saveOnClickListener
                saveOnClickListener = viewModel.getSaveOnClickListener();
                // read viewModel.addStopOnClickListener
                addStopOnClickListener = viewModel.getAddStopOnClickListener();
                // read viewModel.adapter
                adapter = viewModel.getAdapter();
                // read viewModel.tripAdapter
                tripAdapter = viewModel.getTripAdapter();
                // read viewModel.routePlannerBackgroundOnScrollChangeListener
                routePlannerBackgroundOnScrollChangeListener = viewModel.getRoutePlannerBackgroundOnScrollChangeListener();
                // read viewModel.optionsOnClickListener
                optionsOnClickListener = viewModel.getOptionsOnClickListener();
                // read viewModel.tripBottomSheetOnPageChangeCallback
                tripBottomSheetOnPageChangeCallback = viewModel.getTripBottomSheetOnPageChangeCallback();
                // read viewModel.adapterBottomSheet
                adapterBottomSheet = viewModel.getAdapterBottomSheet();
            }
            // updateLiveDataRegistration moves slot 0's observer to the current LiveData instance,
            // or detaches it when there is no view model. safeUnbox turns a missing value into 0.
            if ((dirtyFlags & 0x100801L) != 0) {
                LiveData<Integer> viewModelErrorSubtitleVisibility = null;
                if (viewModel != null) {
                    viewModelErrorSubtitleVisibility = viewModel.getErrorSubtitleVisibility();
                }
                updateLiveDataRegistration(0, viewModelErrorSubtitleVisibility);
                errorSubtitleVisibility = safeUnbox(viewModelErrorSubtitleVisibility != null ? viewModelErrorSubtitleVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x100802L) != 0) {
                LiveData<Boolean> viewModelButtonsEnabled = null;
                if (viewModel != null) {
                    viewModelButtonsEnabled = viewModel.getButtonsEnabled();
                    // The switch listener is read inside the buttons-enabled branch, so it is
                    // refreshed only when that LiveData changes or the view model is replaced.
                    switchButtonOnClickListener = viewModel.getSwitchButtonOnClickListener();
                }
                updateLiveDataRegistration(1, viewModelButtonsEnabled);
                buttonsEnabled = safeUnbox(viewModelButtonsEnabled != null ? viewModelButtonsEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x100804L) != 0) {
                LiveData<Boolean> viewModelShowSave = null;
                if (viewModel != null) {
                    viewModelShowSave = viewModel.getShowSave();
                }
                updateLiveDataRegistration(2, viewModelShowSave);
                boolean showSave = safeUnbox(viewModelShowSave != null ? viewModelShowSave.getValue() : null);
                if (showSave) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
                // A true value shows the save button and false removes it from the layout.
                // safeUnbox makes a null LiveData value count as false, so save starts hidden.
                saveVisibility = showSave ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x100808L) != 0) {
                LiveData<Integer> viewModelErrorSubtitleText = null;
                if (viewModel != null) {
                    viewModelErrorSubtitleText = viewModel.getErrorSubtitleText();
                }
                updateLiveDataRegistration(3, viewModelErrorSubtitleText);
                errorSubtitleText = safeUnbox(viewModelErrorSubtitleText != null ? viewModelErrorSubtitleText.getValue() : null);
            }
            if ((dirtyFlags & 0x100810L) != 0) {
                LiveData<Integer> viewModelErrorTitleText = null;
                if (viewModel != null) {
                    viewModelErrorTitleText = viewModel.getErrorTitleText();
                }
                updateLiveDataRegistration(4, viewModelErrorTitleText);
                errorTitleText = safeUnbox(viewModelErrorTitleText != null ? viewModelErrorTitleText.getValue() : null);
            }
            if ((dirtyFlags & 0x100820L) != 0) {
                LiveData<Integer> viewModelToolbarButtonsVisibility = null;
                if (viewModel != null) {
                    viewModelToolbarButtonsVisibility = viewModel.getToolbarButtonsVisibility();
                }
                updateLiveDataRegistration(5, viewModelToolbarButtonsVisibility);
                toolbarButtonsVisibility = safeUnbox(viewModelToolbarButtonsVisibility != null ? viewModelToolbarButtonsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x100840L) != 0) {
                LiveData<Integer> viewModelDisplayedViewIndex = null;
                if (viewModel != null) {
                    viewModelDisplayedViewIndex = viewModel.getDisplayedViewIndex();
                }
                updateLiveDataRegistration(6, viewModelDisplayedViewIndex);
                displayedViewIndex = safeUnbox(viewModelDisplayedViewIndex != null ? viewModelDisplayedViewIndex.getValue() : null);
            }
            if ((dirtyFlags & 0x100880L) != 0) {
                LiveData<Integer> viewModelSwitchButtonVisibility = null;
                if (viewModel != null) {
                    viewModelSwitchButtonVisibility = viewModel.getSwitchButtonVisibility();
                }
                updateLiveDataRegistration(7, viewModelSwitchButtonVisibility);
                switchButtonVisibility = safeUnbox(viewModelSwitchButtonVisibility != null ? viewModelSwitchButtonVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x100900L) != 0) {
                LiveData<Integer> viewModelCircleIndicatorVisibility = null;
                if (viewModel != null) {
                    viewModelCircleIndicatorVisibility = viewModel.getCircleIndicatorVisibility();
                }
                updateLiveDataRegistration(8, viewModelCircleIndicatorVisibility);
                circleIndicatorVisibility = safeUnbox(viewModelCircleIndicatorVisibility != null ? viewModelCircleIndicatorVisibility.getValue() : null);
                // Visibility 0 is View.VISIBLE. For example, VISIBLE gives child 0 of
                // mboundView14, while GONE (8) or INVISIBLE (4) gives child 1.
                boolean circleIndicatorVisible = circleIndicatorVisibility == 0;
                if (circleIndicatorVisible) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
                // first child while the circle indicator is visible, second child otherwise
                indicatorDisplayedChild = circleIndicatorVisible ? 0 : 1;
            }
            if ((dirtyFlags & 0x100c00L) != 0) {
                LiveData<Integer> viewModelToolbarVisibility = null;
                if (viewModel != null) {
                    viewModelToolbarVisibility = viewModel.getToolbarVisibility();
                }
                updateLiveDataRegistration(10, viewModelToolbarVisibility);
                toolbarVisibility = safeUnbox(viewModelToolbarVisibility != null ? viewModelToolbarVisibility.getValue() : null);
            }
        }
        // Add stop, options and save get the same flag for clickable and enabled. The switch
        // button gets its listener through ViewBindingAdapter.setOnClick, which also receives the
        // flag as the clickable state.
        if (((dirtyFlags & 0x100802L) != 0)) {
            this.addStop.setClickable(buttonsEnabled);
            this.addStop.setEnabled(buttonsEnabled);
            this.options.setClickable(buttonsEnabled);
            this.options.setEnabled(buttonsEnabled);
            this.save.setClickable(buttonsEnabled);
            this.save.setEnabled(buttonsEnabled);
            this.switchButton.setEnabled(buttonsEnabled);
            ViewBindingAdapter.setOnClick(this.switchButton, switchButtonOnClickListener, buttonsEnabled);
        }
        // Adapters, scroll listeners and click listeners are pushed only when their values were
        // read under 0x800. On other passes their locals stay null and this block is skipped, so
        // the views keep their current ones.
        if (((dirtyFlags & 0x100800L) != 0)) {
            this.addStop.setOnClickListener(addStopOnClickListener);
            this.options.setOnClickListener(optionsOnClickListener);
            this.planerTripRecycler.setAdapter(tripAdapter);
            this.routePlannerBackgroundRecycler.setAdapter(adapterBackground);
            this.routePlannerBackgroundRecycler.setOnScrollListener(routePlannerBackgroundOnScrollChangeListener);
            this.routePlannerBottomSheet.registerOnPageChangeCallback(tripBottomSheetOnPageChangeCallback);
            this.routePlannerBottomSheet.setAdapter(adapterBottomSheet);
            this.routePlannerRecycler.setAdapter(adapter);
            this.routePlannerRecycler.setOnScrollListener(routePlannerOnScrollChangeListener);
            this.save.setOnClickListener(saveOnClickListener);
            this.upIcon.setOnClickListener(upIconOnClickListener);
        }
        // One toolbar buttons visibility value controls the button panel and both route planner
        // recyclers together.
        if (((dirtyFlags & 0x100820L) != 0)) {
            this.buttonPanel.setVisibility(toolbarButtonsVisibility);
            this.routePlannerBackgroundRecycler.setVisibility(toolbarButtonsVisibility);
            this.routePlannerRecycler.setVisibility(toolbarButtonsVisibility);
        }
        if (((dirtyFlags & 0x100900L) != 0)) {
            this.mboundView14.setDisplayedChild(indicatorDisplayedChild);
            this.routePlannerBottomSheetIndicator.setVisibility(circleIndicatorVisibility);
        }
        // Only a full rebind runs this block: static drawables, insets handling and the two click
        // proxies that route through _internalCallbackOnClick.
        if ((dirtyFlags & 0x100000L) != 0) {
            ImageViewBindingAdaptersKt.setCompatDrawable(this.mboundView16, bottomSheetHandleDrawable, false);
            BottomSheetBindingAdaptersKt.setIgnoreGestureInsets(this.routePlannerBottomSheetContainer, true);
            // The proxies call the view model through the mViewModel field at click time, so a
            // later setViewModel takes effect without reattaching them.
            this.routePlannerConfirmButton.setOnClickListener(mCallback5);
            InsetsBindingAdaptersKt.applySystemWindowsPadding(this.routePlannerToolbar, false, true, false, false);
            this.tabLayoutPlusButton.setOnClickListener(mCallback4);
            ImageViewBindingAdaptersKt.setCompatAttr(this.upIcon, toolbarNaviBackIcon, false);
        }
        // Moves the bottom sheet button container down by the pulled-away distance. The SDK check
        // skips setTranslationY on platform levels below 11.
        if (((dirtyFlags & 0x180200L) != 0)) {
            if (getBuildSdkInt() >= 11) {
                this.routePlannerBottomSheetButtonContainer.setTranslationY(bottomSheetPulledAwayDistance);
            }
        }
        // The error texts are resource ids taken from LiveData, and safeUnbox turns a missing
        // value into 0. Each text and the subtitle visibility have separate bits, so they can be
        // updated independently.
        if (((dirtyFlags & 0x100808L) != 0)) {
            this.routePlannerBottomSheetComputeErrorSubtitle.setText(errorSubtitleText);
        }
        if (((dirtyFlags & 0x100801L) != 0)) {
            this.routePlannerBottomSheetComputeErrorSubtitle.setVisibility(errorSubtitleVisibility);
        }
        if (((dirtyFlags & 0x100810L) != 0)) {
            this.routePlannerBottomSheetComputeErrorTitle.setText(errorTitleText);
        }
        if (((dirtyFlags & 0x100200L) != 0)) {
            // Sets the callback on the bottom sheet container whenever the bottom-sheet model is
            // set or on a full rebind. With no model this passes null.
            BottomSheetBindingAdaptersKt.setBottomSheetCallback(this.routePlannerBottomSheetContainer, bottomSheetCallback);
        }
        if (((dirtyFlags & 0x102200L) != 0)) {
            // The expandable flag from the bottom-sheet model is applied as whether the sheet can
            // be dragged up.
            BottomSheetBindingAdaptersKt.setDraggableUp(this.routePlannerBottomSheetContainer, bottomSheetExpandable);
        }
        if (((dirtyFlags & 0x104200L) != 0)) {
            BottomSheetBindingAdaptersKt.setHideable(this.routePlannerBottomSheetContainer, bottomSheetHideable);
        }
        if (((dirtyFlags & 0x120200L) != 0)) {
            ViewBindingAdaptersKt.setHeight(this.routePlannerBottomSheetContainer, bottomSheetHeight);
        }
        if (((dirtyFlags & 0x118200L) != 0)) {
            // Peek height and state are always set together in one call, whichever of the two bits
            // changed.
            BottomSheetBindingAdaptersKt.setPeekHeightAndState(this.routePlannerBottomSheetContainer, bottomSheetPeekHeight, bottomSheetState);
        }
        if (((dirtyFlags & 0x140200L) != 0)) {
            // Only one side gets a fraction of the system window inset. The other three arguments
            // are null.
            InsetsBindingAdaptersKt.applySystemWindowsPaddingFraction(this.routePlannerBottomSheetContainer, null, bottomSheetHeaderPaddingTopFraction, null, null);
        }
        if (((dirtyFlags & 0x100840L) != 0)) {
            // displayedViewIndex comes straight from LiveData and defaults to 0, the first child,
            // when the value is null or there is no view model.
            this.routePlannerBottomSheetLayout.setDisplayedChild(displayedViewIndex);
        }
        if (((dirtyFlags & 0x100c00L) != 0)) {
            this.routePlannerToolbar.setVisibility(toolbarVisibility);
        }
        if (((dirtyFlags & 0x101200L) != 0)) {
            // The toolbar moves by the negated pulled-up distance that was read earlier. For
            // example, a 120 px pull gives translationY -120. The same SDK guard as for the button
            // container applies.
            if (getBuildSdkInt() >= 11) {
                this.routePlannerToolbar.setTranslationY(toolbarTranslationY);
            }
        }
        if (((dirtyFlags & 0x100804L) != 0)) {
            this.save.setVisibility(saveVisibility);
        }
        if (((dirtyFlags & 0x100880L) != 0)) {
            this.switchButton.setVisibility(switchButtonVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a proxy's source id to its action: 2 comes from the confirm button and 1 from the
        // tab layout plus button. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel.onMainButtonClick
                com.brilabex.navi.routescreen.viewmodel.RoutePlannerFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The model is read from the field at click time. A click that happens before
                // setViewModel, or after it was set to null, does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Runs on the thread that delivered the click, not inside executeBindings, so
                    // any view changes must come back through the model's LiveData.
                    viewModel.onMainButtonClick();
                }
                break;
            }
            case 1: {
                // viewModel.onPlusButtonClick
                com.brilabex.navi.multiday.MultidayPlannerFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The same null check as case 2, applied to the plus button's source id 1.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPlusButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
