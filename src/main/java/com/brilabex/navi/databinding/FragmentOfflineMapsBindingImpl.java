/*
 * Connects the offline-maps screen layout to an OfflineMapsFragmentViewModel, using a bit mask of
 * dirty flags to track which parts of the screen need updating. setViewModel starts observing the
 * view model, and each change notification sets one property bit in onChangeViewModel. Setting a
 * bit requests a rebind. executeBindings then takes a snapshot of the flags, reads only the
 * getters whose bits are set, and pushes the values to the toolbar, version text, swipe-refresh
 * layout, FAB and view animator. The two included layouts get the same view model and their
 * bindings run at the end of each pass. Toolbar navigation and FAB clicks come back through
 * numbered callbacks to _internalCallbackOnClick.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.brilabex.navi.BR;
import com.brilabex.navi.generated.callback.OnClickListener;

public class FragmentOfflineMapsBindingImpl extends FragmentOfflineMapsBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has ten slots, one per entry in the bindings array. The root (slot 0)
        // includes the update layout, which goes to slot 6. The view animator (slot 3) includes
        // the empty-state layout, which goes to slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_manage_maps_update"},
            new int[] {6},
            new int[] {com.brilabex.navi.R.layout.layout_manage_maps_update});
        sIncludes.setIncludes(3, 
            new String[] {"layout_manage_maps_empty"},
            new int[] {7},
            new int[] {com.brilabex.navi.R.layout.layout_manage_maps_empty});
        // These two views have ids but no binding expressions. mapBindings places them in slots 8
        // and 9, and the constructor passes them to the superclass as its CoordinatorLayout and
        // RecyclerView fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.manageMapsContent, 8);
        sViewsWithIds.put(com.brilabex.navi.R.id.recycler, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Included binding for the update layout. Its root visibility follows updateAvailable, and it
     * receives the same view model as this binding.
     */
    @Nullable
    private final com.brilabex.navi.databinding.LayoutManageMapsUpdateBinding mboundView01;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * Included binding for the empty-state layout inside the view animator. It receives the same
     * view model as this binding.
     */
    @Nullable
    private final com.brilabex.navi.databinding.LayoutManageMapsEmptyBinding mboundView3;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView4;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView5;
    // variables
    private com.brilabex.navi.databinding.FragmentOfflineMapsBindingImpl.OnRefreshListenerImpl mViewModelOnSwipeRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    /**
     * Created in the constructor with source ids 2 and 1. _internalCallbackOnClick switches on
     * these ids to call the view model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback76;

    public FragmentOfflineMapsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 10-slot array, which the
        // private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineMapsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the view model is observed, as local field id 0.
        // updateRegistration and onFieldChange both use that id.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.brilabex.navi.views.NaviIconToolbar) bindings[1]
            , (android.widget.ViewAnimator) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Bound views have their binding tags cleared once they have been found; the toolbar, view
        // animator and root are handled the same way below.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.brilabex.navi.databinding.LayoutManageMapsUpdateBinding) bindings[6];
        // Registering each included binding as a child lets it share this binding's lifecycle and
        // rebind scheduling.
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.brilabex.navi.databinding.LayoutManageMapsEmptyBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5];
        this.mboundView5.setTag(null);
        this.toolbar.setTag(null);
        this.viewAnimator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new OnClickListener(this, 2);
        mCallback76 = new OnClickListener(this, 1);
        // Schedules the first binding pass so the one-time setup and every view-model-driven view
        // are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with 0x4000, not ORed into the existing value. Every view
                // mask in executeBindings contains 0x4000, so the next pass refreshes every view.
                // Listener and tint setup is guarded by 0x4000 alone, so it runs only after this
                // method. The included bindings are invalidated as well.
                mDirtyFlags = 0x4000L;
        }
        mboundView01.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or either included binding still has changes that have
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and nothing is stored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel ViewModel) {
        // Observes the new view model as local field 0, which replaces the previous registration.
        // Its property changes then arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every view-model mask, so a new view model refreshes every
            // derived view. It does not repeat the setup that only 0x4000 guards.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so the included bindings observe with the same owner as
        // this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty and requests a rebind; any unknown local field id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel ViewModel, int fieldId) {
        // Each bindable property maps to one bit: _all to 0x1, selectionMode 0x2, toolbarTitle
        // 0x4, selectionCount 0x8, currentMapVersion 0x10, upToDate 0x20, updateAvailable 0x40,
        // displayedViewIndex 0x80, refreshingEnabled 0x100, refreshing 0x200, hasContent 0x400,
        // fabBackgroundColor 0x800, fabEnabled 0x1000, fabIcon 0x2000. Any other field id returns
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectionMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selectionCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.currentMapVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.upToDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.updateAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.displayedViewIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.refreshingEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.hasContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.fabBackgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.fabEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.fabIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock. A change that arrives during the pass
        // sets fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDisplayedViewIndex = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectionMode = false;
        java.lang.String viewModelCurrentMapVersionGetFormattedStringMboundView2AndroidContentContextJavaLangObjectAndroidContentResStringManageMapsMapVersion = null;
        java.lang.String viewModelToolbarTitleRootAndroidContentResResourcesGetStringViewModelToolbarTitleViewModelSelectionCount = null;
        int viewModelToolbarTitle = 0;
        com.brilabex.navi.databinding.FragmentOfflineMapsBindingImpl.OnRefreshListenerImpl viewModelOnSwipeRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        boolean viewModelUpToDate = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingEnabled = false;
        com.brilabex.navi.utils.FormattedString viewModelCurrentMapVersion = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFabEnabled = false;
        com.brilabex.navi.utils.ColorInfo viewModelFabBackgroundColor = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshing = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUpdateAvailableInt8Int0 = 0;
        com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel viewModel = mViewModel;
        int viewModelFabIcon = 0;
        int viewModelSelectionCount = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasContentInt8Int0 = 0;
        boolean viewModelHasContent = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUpToDateInt8Int0 = 0;
        boolean viewModelUpdateAvailable = false;

        // 0x7fff covers every bit from 0x1 through 0x4000, so the reads below are skipped only
        // when nothing at all is dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // The listener object is created once and reused, with only its target updated. When
            // the view model is null, the local listener stays null and the refresh listener is
            // cleared further down.
            if ((dirtyFlags & 0x4001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onSwipeRefresh
                        viewModelOnSwipeRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = ((mViewModelOnSwipeRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelOnSwipeRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelOnSwipeRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel);
                    }
            }
            // Each mask is 0x4000 | 0x1 | a property bit. For example, 0x4041 means
            // updateAvailable is re-read after invalidateAll, after a new view model, or when
            // updateAvailable itself changes. A null view model leaves the value false, so the
            // view becomes GONE.
            if ((dirtyFlags & 0x4041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateAvailable
                        viewModelUpdateAvailable = viewModel.getUpdateAvailable();
                    }
                if((dirtyFlags & 0x4041L) != 0) {
                    if(viewModelUpdateAvailable) {
                            dirtyFlags |= 0x40000L;
                        }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.updateAvailable ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUpdateAvailableInt8Int0 = ((viewModelUpdateAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null currentMapVersion passes null as the format argument of
            // manage_maps_map_version, so the text still updates.
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentMapVersion
                        viewModelCurrentMapVersion = viewModel.getCurrentMapVersion();
                    }


                    // read viewModel.currentMapVersion.getFormattedString(getRoot().getContext())
                    java.lang.CharSequence viewModelCurrentMapVersionFormattedString = viewModelCurrentMapVersion != null
                        ? viewModelCurrentMapVersion.getFormattedString(getRoot().getContext()) : null;


                    // read @string/manage_maps_map_version
                    viewModelCurrentMapVersionGetFormattedStringMboundView2AndroidContentContextJavaLangObjectAndroidContentResStringManageMapsMapVersion = mboundView2.getResources().getString(com.brilabex.navi.R.string.manage_maps_map_version, viewModelCurrentMapVersionFormattedString)
                        ;
            }
            // A null view model leaves the index at 0, so the view animator shows its first child.
            if ((dirtyFlags & 0x4081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayedViewIndex
                        viewModelDisplayedViewIndex = viewModel.getDisplayedViewIndex();
                    }
            }
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fabIcon
                        viewModelFabIcon = viewModel.getFabIcon();
                    }
            }
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectionMode
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSelectionMode = viewModel.getSelectionMode();
                    }
            }
            // Mask 0x400d combines the toolbarTitle and selectionCount bits. The title is a string
            // resource formatted with the count, so a change to either value rebuilds it. For
            // example, a count change sets 0x8, and 0x8 & 0x400d is not zero.
            if ((dirtyFlags & 0x400dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectionCount
                        viewModelSelectionCount = viewModel.getSelectionCount();

                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.getToolbarTitle();
                    }


                    // read getRoot().getContext().getString(viewModel.toolbarTitle, viewModel.selectionCount)
                    viewModelToolbarTitleRootAndroidContentResResourcesGetStringViewModelToolbarTitleViewModelSelectionCount = getRoot().getContext().getString(viewModelToolbarTitle, java.lang.Integer.valueOf(viewModelSelectionCount));
            }
            // upToDate controls the visibility of the map version text, mboundView2, not its
            // content.
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.upToDate
                        viewModelUpToDate = viewModel.getUpToDate();
                    }
                if((dirtyFlags & 0x4021L) != 0) {
                    if(viewModelUpToDate) {
                            dirtyFlags |= 0x10000L;
                        }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.upToDate ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUpToDateInt8Int0 = ((viewModelUpToDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fabEnabled
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFabEnabled = viewModel.getFabEnabled();
                    }
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshingEnabled
                        androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingEnabled = viewModel.getRefreshingEnabled();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshing = viewModel.getRefreshing();
                    }
            }
            // hasContent controls whether the FAB is visible.
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasContent
                        viewModelHasContent = viewModel.getHasContent();
                    }
                if((dirtyFlags & 0x4401L) != 0) {
                    if(viewModelHasContent) {
                            dirtyFlags |= 0x100000L;
                        }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.hasContent ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasContentInt8Int0 = ((viewModelHasContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The colour is passed through as a ColorInfo and resolved by the background-tint
            // adapter below.
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fabBackgroundColor
                        viewModelFabBackgroundColor = viewModel.getFabBackgroundColor();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4041L) != 0) {

            // View updates start here and use the same masks as the reads above, so each view is
            // written only when the values it depends on were recomputed.
            this.mboundView01.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUpdateAvailableInt8Int0);
        }
        if ((dirtyFlags & 0x4001L) != 0) {

            // The included layouts get the new view model only when the view model itself changes
            // or after invalidateAll, not on individual property changes.
            this.mboundView01.setViewModel(viewModel);
            this.mboundView3.setViewModel(viewModel);
            this.mboundView4.setOnRefreshListener(viewModelOnSwipeRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCurrentMapVersionGetFormattedStringMboundView2AndroidContentContextJavaLangObjectAndroidContentResStringManageMapsMapVersion);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUpToDateInt8Int0);
        }
        // Runs only when 0x4000 is set, so the fixed disc and progress tints and both click
        // listeners are applied once after invalidateAll, not on every change.
        if ((dirtyFlags & 0x4000L) != 0) {

            com.brilabex.navi.utils.binding.SwipeRefreshLayoutBindingAdaptersKt.discTint(this.mboundView4, com.brilabex.navi.utils.ColorInfo.PRIMARY);
            com.brilabex.navi.utils.binding.SwipeRefreshLayoutBindingAdaptersKt.progressTint(this.mboundView4, com.brilabex.navi.utils.ColorInfo.SECONDARY);
            this.mboundView5.setOnClickListener(mCallback77);
            this.toolbar.setNavigationOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            this.mboundView4.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingEnabled);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            this.mboundView4.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshing);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasContentInt8Int0);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt.setBackgroundTint(this.mboundView5, viewModelFabBackgroundColor);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            this.mboundView5.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelFabEnabled);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // fabIcon is passed as an int drawable id to setCompatDrawable, with false as its last
            // argument. A null view model gives 0.
            com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt.setCompatDrawable(this.mboundView5, viewModelFabIcon, false);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            // selectionMode is applied through the toolbar's own selectionMode binding function.
            com.brilabex.navi.views.NaviIconToolbarKt.selectionMode(this.toolbar, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectionMode);
        }
        if ((dirtyFlags & 0x400dL) != 0) {

            this.toolbar.setTitle(viewModelToolbarTitleRootAndroidContentResResourcesGetStringViewModelToolbarTitleViewModelSelectionCount);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            // Switches the view animator to the child index the view model reports.
            this.viewAnimator.setDisplayedChild(viewModelDisplayedViewIndex);
        }
        // The included bindings run last, after they received the view model above, so they bind
        // against the current one.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        /**
         * Target view model for swipe refreshes, replaced by setValue on each rebind that reads
         * onSwipeRefresh.
         */
        private com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel value;
        /**
         * Returns null for a null view model, so the refresh layout then gets no listener instead
         * of one with no target.
         */
        public OnRefreshListenerImpl setValue(com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // Forwards the pull-to-refresh gesture to the view model. The listener is attached
            // only after setValue has returned it for a non-null view model.
            this.value.onSwipeRefresh();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // The view model is read at click time, so clicks go to whichever view model is bound at
        // that moment, and a click is ignored while none is bound.
        switch(sourceId) {
            case 1: {
                // navigation icon click
                com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onNavigationClick();
                }
                break;
            }
            case 2: {
                // fab click
                com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFabClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
