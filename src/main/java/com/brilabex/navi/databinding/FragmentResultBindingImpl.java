/*
 * Binds a result-list screen layout to four observable view models and one stored search view
 * model. Their values go into a compass, a centering button, a toolbar divider, an empty-state
 * container, a peek-hole view, a bottom-sheet list and an included POI-detail layout. Setters and
 * change callbacks only OR bits into the shared mDirtyFlags word under the object lock and then
 * request a rebind. executeBindings later snapshots and clears that word, reads the getters each
 * set bit needs and calls view setters or binding adapters for every mask that intersects it. Bit
 * 0x80000 marks a full rebind and is in every mask, so invalidateAll refreshes every view.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.navi.BR;

/**
 * Each local field id passed to updateRegistration must match the case of the same number in
 * onFieldChange: 0 result view model, 1 bottom-sheet view model, 2 toolbar-divider LiveData, 3
 * compass, 4 search, 5 POI detail. If they drift apart, change notifications land on the wrong
 * handler.
 */
public class FragmentResultBindingImpl extends FragmentResultBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: it sits inside the view at binding index 0, and its
     * binding is stored at index 8 of the 12-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to fixed slots 9 to 11 so the
     * constructor can hand them to the base class by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 12 must equal the count passed to mapBindings in the public constructor and
        // cover every slot index used below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_brilabex_poi_detail"},
            new int[] {8},
            new int[] {com.brilabex.navi.R.layout.layout_brilabex_poi_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.toolbarContainerWrapper, 9);
        sViewsWithIds.put(com.brilabex.navi.R.id.toolbarContainer, 10);
        sViewsWithIds.put(com.brilabex.navi.R.id.halfScreenGuideline, 11);
    }
    // views
    @Nullable
    private final com.brilabex.navi.databinding.LayoutBrilabexPoiDetailBinding mboundView8;
    /**
     * Views without an id that carry expressions; they are reached only through their binding
     * indices 1, 5 and 6.
     */
    @NonNull
    private final com.brilabex.navi.views.compass.CompassView mboundView1;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    /**
     * Click wrappers created once in the constructor; each forwards to _internalCallbackOnClick
     * with its own source id, 1 for the compass and 2 for the centering button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;
    // listeners
    private OnPeekHoleSizeChangedListenerImpl mResultFragmentViewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and fills a 12-slot array using the include and id
     * tables, then the private constructor unpacks that array.
     */
    public FragmentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local field ids the base class tracks, matching cases 0 to 5 of
        // onFieldChange; each cast must agree with the slot number assigned during mapping.
        super(bindingComponent, root, 6
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.coordinatorlayout.widget.MarginEnabledCoordinatorLayout) bindings[0]
            , (com.brilabex.navi.views.PeekHole) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            );
        // Clears the tag each bound view carried, which held the value used to locate it during
        // mapping.
        this.centerButton.setTag(null);
        this.mainContainer.setTag(null);
        this.mboundView8 = (com.brilabex.navi.databinding.LayoutBrilabexPoiDetailBinding) bindings[8];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView8);
        this.mboundView1 = (com.brilabex.navi.views.compass.CompassView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.peekHole.setTag(null);
        this.searchBottomSheet.setTag(null);
        this.searchRecyclerView.setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback142 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        mCallback143 = new com.brilabex.navi.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; the all-ones initial value of mDirtyFlags is replaced
        // inside invalidateAll by the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x80000 is in every mask executeBindings
                // tests, so this bit alone makes every branch run; for example 0x80000 & 0xe0c63
                // and 0x80000 & 0x80020 are both nonzero.
                mDirtyFlags = 0x80000L;
        }
        // The included POI-detail binding keeps its own flags, so it has to be invalidated
        // separately.
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the setters use, so a bit OR'd in concurrently is not
            // missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, since executeBindings ends by running
        // it.
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so callers can tell the variable does not belong to this
        // layout. A non-null value of the wrong type fails with a ClassCastException in the
        // matching cast.
        boolean variableSet = true;
        if (BR.resultFragmentViewModel == variableId) {
            setResultFragmentViewModel((com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel) variable);
        }
        else if (BR.recyclerBottomSheetViewModel == variableId) {
            setRecyclerBottomSheetViewModel((com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel) variable);
        }
        else if (BR.compassViewModel == variableId) {
            setCompassViewModel((com.brilabex.navi.compass.viewmodel.CompassViewModel) variable);
        }
        else if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.brilabex.navi.map.viewmodel.SearchViewModel) variable);
        }
        else if (BR.poiDetailViewModel == variableId) {
            setPoiDetailViewModel((com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultFragmentViewModel(@Nullable com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel ResultFragmentViewModel) {
        // Registering under local id 0 moves observation to the new view model, so its property
        // changes reach onChangeResultFragmentViewModel.
        updateRegistration(0, ResultFragmentViewModel);
        this.mResultFragmentViewModel = ResultFragmentViewModel;
        synchronized(this) {
            // Bit 0x1 covers every value read from this view model; masks such as 0x80001, 0x80181
            // and 0x80201 all include it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resultFragmentViewModel);
        super.requestRebind();
    }
    @Override
    public void setRecyclerBottomSheetViewModel(@Nullable com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel RecyclerBottomSheetViewModel) {
        // Local id 1 and dirty bit 0x2 belong to the bottom-sheet view model; every bottom-sheet
        // branch (masks 0x80002, 0x81002, 0x82002, 0x84002, 0x80c02) tests 0x2.
        updateRegistration(1, RecyclerBottomSheetViewModel);
        this.mRecyclerBottomSheetViewModel = RecyclerBottomSheetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recyclerBottomSheetViewModel);
        super.requestRebind();
    }
    @Override
    public void setCompassViewModel(@Nullable com.brilabex.navi.compass.viewmodel.CompassViewModel CompassViewModel) {
        // Id 3 and bit 0x8 drive both compass branches, heading (0x88008) and visibility
        // (0x90008).
        updateRegistration(3, CompassViewModel);
        this.mCompassViewModel = CompassViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.compassViewModel);
        super.requestRebind();
    }
    @Override
    public void setSearchViewModel(@Nullable com.brilabex.navi.map.viewmodel.SearchViewModel SearchViewModel) {
        // Only stores the reference: there is no registration, no dirty bit and no rebind request,
        // so setting this variable alone does not trigger executeBindings.
        this.mSearchViewModel = SearchViewModel;
    }
    @Override
    public void setPoiDetailViewModel(@Nullable com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel PoiDetailViewModel) {
        // Bit 0x20 makes the next pass hand the new view model to the included layout (mask
        // 0x80020) and reread its sheet state and peek height for the centering button's
        // translation.
        updateRegistration(5, PoiDetailViewModel);
        this.mPoiDetailViewModel = PoiDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.poiDetailViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so LiveData used by the included layout is observed with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from a registered observable by its local field id. The result reports
     * whether a dirty bit was set and so whether a rebind is needed; ids outside 0 to 5 return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultFragmentViewModel((com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel) object, fieldId);
            case 1 :
                return onChangeRecyclerBottomSheetViewModel((com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel) object, fieldId);
            case 2 :
                return onChangeResultFragmentViewModelShowToolbarDivider((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCompassViewModel((com.brilabex.navi.compass.viewmodel.CompassViewModel) object, fieldId);
            case 4 :
                return onChangeSearchViewModel((com.brilabex.navi.map.viewmodel.SearchViewModel) object, fieldId);
            case 5 :
                return onChangePoiDetailViewModel((com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (_all) sets the view model's own bit 0x1, which refreshes everything
     * read from it. A single property sets only its narrow bit: emptyViewVisibility sets 0x40, so
     * only the empty container (mask 0x80041) and the translation (mask 0xe0c63) rerun, while the
     * adapter and listener branch (0x80001) is skipped.
     */
    private boolean onChangeResultFragmentViewModel(com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel ResultFragmentViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.emptyViewVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.centerMyPositionButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.centerMyPositionButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.recyclerBottomSheetHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Peek height (0x400) and state (0x800) feed both setPeekHeightAndState (0x80c02) and the
     * centering button translation (0xe0c63). Draggable, expandable and hideable each drive one
     * branch of their own.
     */
    private boolean onChangeRecyclerBottomSheetViewModel(com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel RecyclerBottomSheetViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetPeekHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetState) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetDraggable) {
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
        return false;
    }
    /**
     * The LiveData reports only whole changes, so any new value sets 0x4 and reaches the divider
     * branch, mask 0x80005.
     */
    private boolean onChangeResultFragmentViewModelShowToolbarDivider(androidx.lifecycle.LiveData<java.lang.Boolean> ResultFragmentViewModelShowToolbarDivider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Heading (0x8000) and visibility (0x10000) get separate bits, so a heading update does not
     * rerun the fading-visibility setter.
     */
    private boolean onChangeCompassViewModel(com.brilabex.navi.compass.viewmodel.CompassViewModel CompassViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.heading) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModel(com.brilabex.navi.map.viewmodel.SearchViewModel SearchViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The POI sheet's peek height (0x20000) and state (0x40000) appear only in mask 0xe0c63, so
     * they move the centering button but are never applied to the search sheet.
     */
    private boolean onChangePoiDetailViewModel(com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel PoiDetailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetPeekHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetState) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two stages. First it reads every value whose source bit is set into locals whose
     * defaults (false, 0, null) stand when a view model is null. Then it applies each view update
     * whose mask intersects the snapshot. Derived branches add helper bits of 0x100000 and above
     * only to the local copy, so those bits affect this pass alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a change arriving while views
        // are being updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals keeps one view model per pass even if a setter replaces a
        // field midway through.
        com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel resultFragmentViewModel = mResultFragmentViewModel;
        com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel recyclerBottomSheetViewModel = mRecyclerBottomSheetViewModel;
        com.brilabex.navi.compass.viewmodel.CompassViewModel compassViewModel = mCompassViewModel;
        com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel;
        boolean recyclerBottomSheetViewModelBottomSheetExpandable = false;
        boolean viewModelShowToolbarDivider = false;
        boolean resultFragmentViewModelCenterMyPositionButtonEnabled = false;
        boolean resultFragmentViewModelCenterMyPositionButtonVisible = false;
        int recyclerBottomSheetViewModelBottomSheetPeekHeight = 0;
        int viewModelShowToolbarDividerViewVISIBLEViewGONE = 0;
        int resultFragmentViewModelCenterMyPositionButtonEnabledViewVISIBLEViewINVISIBLE = 0;
        int recyclerBottomSheetViewModelBottomSheetState = 0;
        boolean recyclerBottomSheetViewModelBottomSheetDraggable = false;
        com.brilabex.navi.search.ResultsAdapter resultFragmentViewModelResultsAdapter = null;
        com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback recyclerBottomSheetViewModelBottomSheetCallback = null;
        com.brilabex.navi.compass.CompassHeading compassViewModelHeading = null;
        int resultFragmentViewModelRecyclerBottomSheetHeight = 0;
        int poiDetailViewModelBottomSheetState = 0;
        com.brilabex.navi.compass.CompassVisibility compassViewModelVisibility = null;
        int poiDetailViewModelBottomSheetPeekHeight = 0;
        boolean recyclerBottomSheetViewModelBottomSheetHideable = false;
        int resultFragmentViewModelEmptyViewVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> resultFragmentViewModelShowToolbarDivider = null;
        OnPeekHoleSizeChangedListenerImpl resultFragmentViewModelOnMapMarginChangedListener = null;

        // 0xe0fe7 is the union of every mask below that reads from the result view model.
        if ((dirtyFlags & 0xe0fe7L) != 0) {


            if ((dirtyFlags & 0x80181L) != 0) {

                    if (resultFragmentViewModel != null) {
                        // read resultFragmentViewModel.centerMyPositionButtonEnabled
                        resultFragmentViewModelCenterMyPositionButtonEnabled = resultFragmentViewModel.getCenterMyPositionButtonEnabled();
                    }
                // Records which side of enabled ? visible : false was taken; the 0x200000 bit set
                // when enabled is true is what later allows the visible getter to be read.
                if(resultFragmentViewModelCenterMyPositionButtonEnabled) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // The listener wrapper is created once and reused across passes. setValue only
            // retargets it and yields null for a null view model, so the peek hole is never handed
            // a wrapper with nothing to call.
            if ((dirtyFlags & 0x80001L) != 0) {

                    if (resultFragmentViewModel != null) {
                        // read resultFragmentViewModel.resultsAdapter
                        resultFragmentViewModelResultsAdapter = resultFragmentViewModel.getResultsAdapter();
                        // read resultFragmentViewModel::onMapMarginChanged
                        if (mResultFragmentViewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener == null) {
                            mResultFragmentViewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener = new OnPeekHoleSizeChangedListenerImpl();
                        }
                        resultFragmentViewModelOnMapMarginChangedListener = mResultFragmentViewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener.setValue(resultFragmentViewModel);
                    }
            }
            if ((dirtyFlags & 0x80005L) != 0) {

                    if (resultFragmentViewModel != null) {
                        // read resultFragmentViewModel.showToolbarDivider()
                        resultFragmentViewModelShowToolbarDivider = resultFragmentViewModel.showToolbarDivider();
                    }
                    // Re-registers local id 2 on each refresh, so observation follows whichever
                    // LiveData the current view model returns.
                    updateLiveDataRegistration(2, resultFragmentViewModelShowToolbarDivider);

                        // read resultFragmentViewModel.showToolbarDivider().getValue()
                        viewModelShowToolbarDivider = androidx.databinding.ViewDataBinding.safeUnbox(resultFragmentViewModelShowToolbarDivider != null ? resultFragmentViewModelShowToolbarDivider.getValue() : null);
                // safeUnbox turns a null LiveData or a null value into false; with no view model,
                // the divider flag is false and the divider ends up GONE.
                if(viewModelShowToolbarDivider) {
                        dirtyFlags |= 0x2000000L;
                } else {
                        dirtyFlags |= 0x1000000L;
                }

                    // GONE rather than INVISIBLE, so a hidden divider takes no layout space.
                    viewModelShowToolbarDividerViewVISIBLEViewGONE = ((viewModelShowToolbarDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x80201L) != 0) {

                    if (resultFragmentViewModel != null) {
                        // read resultFragmentViewModel.recyclerBottomSheetHeight
                        resultFragmentViewModelRecyclerBottomSheetHeight = resultFragmentViewModel.getRecyclerBottomSheetHeight();
                    }
            }
            // Read under the wide translation mask rather than just bit 0x40, because
            // setSearchThisAreaTranslation needs the current empty-view visibility whenever any of
            // its inputs changes.
            if ((dirtyFlags & 0xe0c63L) != 0) {

                    if (resultFragmentViewModel != null) {
                        // read resultFragmentViewModel.emptyViewVisibility
                        resultFragmentViewModelEmptyViewVisibility = resultFragmentViewModel.getEmptyViewVisibility();
                    }
            }
        }
        // 0xe7c63 unites the translation mask with the single-property bits 0x1000, 0x2000 and
        // 0x4000.
        if ((dirtyFlags & 0xe7c63L) != 0) {


            if ((dirtyFlags & 0x82002L) != 0) {

                    if (recyclerBottomSheetViewModel != null) {
                        // read recyclerBottomSheetViewModel.bottomSheetExpandable
                        recyclerBottomSheetViewModelBottomSheetExpandable = recyclerBottomSheetViewModel.getBottomSheetExpandable();
                    }
            }
            // Peek height and state are read together whenever the translation or
            // setPeekHeightAndState may run, since both share this one wide mask.
            if ((dirtyFlags & 0xe0c63L) != 0) {

                    if (recyclerBottomSheetViewModel != null) {
                        // read recyclerBottomSheetViewModel.bottomSheetPeekHeight
                        recyclerBottomSheetViewModelBottomSheetPeekHeight = recyclerBottomSheetViewModel.getBottomSheetPeekHeight();
                        // read recyclerBottomSheetViewModel.bottomSheetState
                        recyclerBottomSheetViewModelBottomSheetState = recyclerBottomSheetViewModel.getBottomSheetState();
                    }
            }
            if ((dirtyFlags & 0x81002L) != 0) {

                    if (recyclerBottomSheetViewModel != null) {
                        // read recyclerBottomSheetViewModel.bottomSheetDraggable
                        recyclerBottomSheetViewModelBottomSheetDraggable = recyclerBottomSheetViewModel.getBottomSheetDraggable();
                    }
            }
            // The callback object has no property bit of its own, so it is reread only when the
            // view model itself changes or on a full rebind.
            if ((dirtyFlags & 0x80002L) != 0) {

                    if (recyclerBottomSheetViewModel != null) {
                        // read recyclerBottomSheetViewModel.bottomSheetCallback
                        recyclerBottomSheetViewModelBottomSheetCallback = recyclerBottomSheetViewModel.getBottomSheetCallback();
                    }
            }
            if ((dirtyFlags & 0x84002L) != 0) {

                    if (recyclerBottomSheetViewModel != null) {
                        // read recyclerBottomSheetViewModel.bottomSheetHideable
                        recyclerBottomSheetViewModelBottomSheetHideable = recyclerBottomSheetViewModel.getBottomSheetHideable();
                    }
            }
        }
        // Heading and visibility are read under separate masks, so each compass setter below runs
        // only for its own change.
        if ((dirtyFlags & 0x98008L) != 0) {


            if ((dirtyFlags & 0x88008L) != 0) {

                    if (compassViewModel != null) {
                        // read compassViewModel.heading
                        compassViewModelHeading = compassViewModel.getHeading();
                    }
            }
            if ((dirtyFlags & 0x90008L) != 0) {

                    if (compassViewModel != null) {
                        // read compassViewModel.visibility
                        compassViewModelVisibility = compassViewModel.getVisibility();
                    }
            }
        }
        // These POI-detail values are read only for the translation call.
        if ((dirtyFlags & 0xe0c63L) != 0) {

                    if (poiDetailViewModel != null) {
                        // read poiDetailViewModel.bottomSheetState
                        poiDetailViewModelBottomSheetState = poiDetailViewModel.getBottomSheetState();
                        // read poiDetailViewModel.bottomSheetPeekHeight
                        poiDetailViewModelBottomSheetPeekHeight = poiDetailViewModel.getBottomSheetPeekHeight();
                    }
        }
        // This bit is set only inside the enabled branch above in this same pass, so the visible
        // getter is never called while the button is disabled; with enabled false, visible keeps
        // its default of false.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (resultFragmentViewModel != null) {
                    // read resultFragmentViewModel.centerMyPositionButtonVisible
                    resultFragmentViewModelCenterMyPositionButtonVisible = resultFragmentViewModel.getCenterMyPositionButtonVisible();
                }
        }
        // Completes enabled ? visible : false. Enabled true and visible true gives VISIBLE;
        // enabled false gives INVISIBLE whatever visible would have returned.
        if ((dirtyFlags & 0x80181L) != 0) {

                // read centerMyPositionButtonEnabled ? centerMyPositionButtonVisible : false
                if (!resultFragmentViewModelCenterMyPositionButtonEnabled) {
                    resultFragmentViewModelCenterMyPositionButtonVisible = false;
                }
            if(resultFragmentViewModelCenterMyPositionButtonVisible) {
                    dirtyFlags |= 0x800000L;
            } else {
                    dirtyFlags |= 0x400000L;
            }

                // INVISIBLE keeps the button's space in the layout, unlike the divider, which is
                // hidden with GONE.
                resultFragmentViewModelCenterMyPositionButtonEnabledViewVISIBLEViewINVISIBLE = ((resultFragmentViewModelCenterMyPositionButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Setup that never depends on view-model values runs only on a full rebind: click
        // listeners, window-inset margins, gesture-inset handling for the sheet and a linear
        // layout manager for the list.
        if ((dirtyFlags & 0x80000L) != 0) {

            this.centerButton.setOnClickListener(mCallback143);
            this.mboundView1.setOnClickListener(mCallback142);
            com.brilabex.navi.utils.binding.InsetsBindingAdaptersKt.applySystemWindowsMargin(this.mboundView1, false, true, false, false);
            com.brilabex.navi.utils.binding.InsetsBindingAdaptersKt.applySystemWindowsMargin(this.mboundView6, false, true, false, false);
            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setIgnoreGestureInsets(this.searchBottomSheet, true);
            this.searchRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.searchRecyclerView.getContext()));
        }
        if ((dirtyFlags & 0xe0c63L) != 0) {

            // The five inputs come from three view models, and each defaults to 0 when its view
            // model is null; with no POI-detail view model, both its state and its peek height are
            // passed as 0.
            com.brilabex.navi.search.SearchThisAreaBindingAdaptersKt.setSearchThisAreaTranslation(this.centerButton, recyclerBottomSheetViewModelBottomSheetState, recyclerBottomSheetViewModelBottomSheetPeekHeight, poiDetailViewModelBottomSheetState, poiDetailViewModelBottomSheetPeekHeight, resultFragmentViewModelEmptyViewVisibility);
        }
        if ((dirtyFlags & 0x80181L) != 0) {

            // 300 is passed as the animation's duration argument.
            com.brilabex.navi.utils.binding.ViewBindingAdaptersKt.setVisibilityWithAnimation(this.centerButton, resultFragmentViewModelCenterMyPositionButtonEnabledViewVISIBLEViewINVISIBLE, 300L);
        }
        if ((dirtyFlags & 0x80020L) != 0) {

            // Handing the view model to the included binding only marks it dirty;
            // executeBindingsOn at the end of this pass applies it.
            this.mboundView8.setPoiDetailViewModel(poiDetailViewModel);
        }
        if ((dirtyFlags & 0x88008L) != 0) {

            this.mboundView1.setHeading(compassViewModelHeading);
        }
        if ((dirtyFlags & 0x90008L) != 0) {

            this.mboundView1.setFadingVisibility(compassViewModelVisibility);
        }
        if ((dirtyFlags & 0x80005L) != 0) {

            this.mboundView5.setVisibility(viewModelShowToolbarDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80041L) != 0) {

            this.mboundView6.setVisibility(resultFragmentViewModelEmptyViewVisibility);
        }
        if ((dirtyFlags & 0x80001L) != 0) {

            // Runs whenever the result view model is replaced; the listener argument is null when
            // that view model is null.
            this.peekHole.addOnPeekHoleSizeChangedListener(resultFragmentViewModelOnMapMarginChangedListener);
            // The adapter comes from the view model, so a null view model sets a null adapter.
            this.searchRecyclerView.setAdapter(resultFragmentViewModelResultsAdapter);
        }
        if ((dirtyFlags & 0x80002L) != 0) {

            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setBottomSheetCallback(this.searchBottomSheet, recyclerBottomSheetViewModelBottomSheetCallback);
        }
        if ((dirtyFlags & 0x81002L) != 0) {

            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setDraggable(this.searchBottomSheet, recyclerBottomSheetViewModelBottomSheetDraggable);
        }
        if ((dirtyFlags & 0x82002L) != 0) {

            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setDraggableUp(this.searchBottomSheet, recyclerBottomSheetViewModelBottomSheetExpandable);
        }
        if ((dirtyFlags & 0x84002L) != 0) {

            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setHideable(this.searchBottomSheet, recyclerBottomSheetViewModelBottomSheetHideable);
        }
        if ((dirtyFlags & 0x80201L) != 0) {

            com.brilabex.navi.utils.binding.ViewBindingAdaptersKt.setHeight(this.searchBottomSheet, resultFragmentViewModelRecyclerBottomSheetHeight);
        }
        if ((dirtyFlags & 0x80c02L) != 0) {

            // Uses only the bottom-sheet view model's peek height and state; the POI-detail values
            // affect only the button translation.
            com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt.setPeekHeightAndState(this.searchBottomSheet, recyclerBottomSheetViewModelBottomSheetPeekHeight, recyclerBottomSheetViewModelBottomSheetState);
        }
        // Runs the included layout last so it sees the POI-detail view model set earlier in this
        // same pass.
        executeBindingsOn(mboundView8);
    }
    /**
     * Reusable PeekHole listener that forwards every margin change to the result view model it
     * currently holds; executeBindings retargets it through setValue.
     */
    public static class OnPeekHoleSizeChangedListenerImpl implements com.brilabex.navi.views.PeekHole.OnPeekHoleSizeChangedListener {
        private com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel value;
        @Override
        public void onPeekHoleMarginChanged(int left, int top, int right, int bottom) {
            // Passes the four margins through unchanged, in left, top, right, bottom order.
            value.onMapMarginChanged(left, top, right, bottom);
        }
        public OnPeekHoleSizeChangedListenerImpl setValue(com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass null instead of a listener
            // with nothing to call.
            return value == null ? null : this;
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // compassViewModel != null
                boolean compassViewModelJavaLangObjectNull = false;
                // compassViewModel
                com.brilabex.navi.compass.viewmodel.CompassViewModel compassViewModel = mCompassViewModel;



                // The field was read once into a local, so the null check and the call act on the
                // same instance even if a setter replaces the field on another thread.
                compassViewModelJavaLangObjectNull = (compassViewModel) != (null);
                if (compassViewModelJavaLangObjectNull) {




                    // With no compass view model bound, the click does nothing.
                    compassViewModel.onClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // resultFragmentViewModel
                com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel resultFragmentViewModel = mResultFragmentViewModel;
                // resultFragmentViewModel != null
                boolean resultFragmentViewModelJavaLangObjectNull = false;



                // Same single read as the compass case, so the check and the call see one
                // instance.
                resultFragmentViewModelJavaLangObjectNull = (resultFragmentViewModel) != (null);
                if (resultFragmentViewModelJavaLangObjectNull) {


                    // Centering-button click; it is ignored when no result view model is bound.
                    resultFragmentViewModel.onCenterMyPositionClick();
                }
                break;
            }
            default: {
            }
        }
    }
}
