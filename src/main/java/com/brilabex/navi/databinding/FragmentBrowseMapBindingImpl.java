/*
 * Binding of fragment_browse_map: the search bar (included layout_toolbar_search) gets the search view model, the
 * POI detail sheet (included layout_brilabex_poi_detail) the POI detail view model; the compass, speed limit, zoom
 * controls, inaccurate-GPS notice, lock action button, current speed and street and the quick menu follow their
 * view models' bindable properties and LiveData and hand their clicks back to them. The toolbar is found by id.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.compass.viewmodel.CompassViewModel;
import com.brilabex.navi.lockaction.viewmodel.LockActionViewModel;
import com.brilabex.navi.map.viewmodel.BrowseMapFragmentViewModel;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.mapinfo.viewmodel.CurrentStreetViewModel;
import com.brilabex.navi.mapinfo.viewmodel.InaccurateGpsViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel;
import com.brilabex.navi.speed.viewmodel.SpeedLimitViewModel;
import com.brilabex.navi.speed.viewmodel.SpeedViewModel;
import com.brilabex.navi.utils.binding.CurrentSpeedViewBindingAdaptersKt;
import com.brilabex.navi.views.compass.CompassView;
import com.brilabex.navi.views.actionmenu.QuickMenuView;
import com.brilabex.navi.views.lockaction.LockActionFloatingButton;
import com.brilabex.navi.views.mapinfo.CurrentStreetView;
import com.brilabex.navi.views.mapinfo.InaccurateGpsView;
import com.brilabex.navi.views.speed.CurrentSpeedView;
import com.brilabex.navi.views.speed.SpeedLimitView;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsMenu;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsMenuBindingAdaptersKt;
import com.brilabex.navi.zoomcontrols.viewmodel.ZoomControlsViewModel;

/**
 * Setters raise one dirty bit per view model, onFieldChange maps observed fields back to those
 * bits, and executeBindings pushes each dirty view model into its views or its included binding.
 */
public class FragmentBrowseMapBindingImpl extends FragmentBrowseMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root in slot 0 contains two includes, the search toolbar in slot 1 and
        // the POI detail sheet in slot 11. Slots 2 to 10 are the root's bound views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_search", "layout_brilabex_poi_detail"},
            new int[] {1, 11},
            new int[] {R.layout.layout_toolbar_search, R.layout.layout_brilabex_poi_detail});
        // No views are mapped by id, so mapBindings fills every slot from the bound views and the
        // include table.
        sViewsWithIds = null;
    }
    /**
     * Root view; the constructor clears its binding tag.
     */
    @NonNull
    private final View mboundView0;
    /**
     * Included search toolbar binding. This binding's executeBindings sets its variable and runs
     * its bindings.
     */
    @Nullable
    private final LayoutToolbarSearchBinding mboundView1;
    @NonNull
    private final CompassView compass;
    @NonNull
    private final SpeedLimitView speedLimit;
    @NonNull
    private final ZoomControlsMenu zoomControls;
    @NonNull
    private final InaccurateGpsView inaccurateGps;
    @NonNull
    private final LockActionFloatingButton lockActionButton;
    @NonNull
    private final CurrentSpeedView currentSpeed;
    @NonNull
    private final CurrentStreetView currentStreet;
    /**
     * Plain view whose click opens the quick menu through the quick menu view model bound with it.
     */
    @NonNull
    private final View quickMenuButton;
    @NonNull
    private final QuickMenuView quickMenuView;
    @Nullable
    private final LayoutBrilabexPoiDetailBinding mboundView11;

    /** The zoom controls' and quick menu's listeners are handed over once, for the first view model bound. */
    private boolean zoomListenerSet;
    /**
     * The quick menu view model that the view's listeners were last wired to. It is compared by
     * reference, so rewiring happens only when a different instance arrives.
     */
    private QuickMenuViewModel quickMenuBound;
    /** The quick menu view holds its state listeners weakly; the binding keeps the one it hands over. */
    private com.brilabex.navi.views.actionmenu.BaseActionMenuView.BottomSheetStateListener quickMenuStateListener;

    public FragmentBrowseMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve binding slots: the root, two includes and nine bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBrowseMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local fields: 0 to 5 hold the observable view models, and 6 to 11 the speed and
        // speed-limit LiveData.
        super(bindingComponent, root, 12);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutToolbarSearchBinding) bindings[1];
        // Registers the include as a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView1);
        this.compass = (CompassView) bindings[2];
        this.compass.setTag(null);
        this.speedLimit = (SpeedLimitView) bindings[3];
        this.speedLimit.setTag(null);
        this.zoomControls = (ZoomControlsMenu) bindings[4];
        this.zoomControls.setTag(null);
        this.inaccurateGps = (InaccurateGpsView) bindings[5];
        this.inaccurateGps.setTag(null);
        this.lockActionButton = (LockActionFloatingButton) bindings[6];
        this.lockActionButton.setTag(null);
        this.currentSpeed = (CurrentSpeedView) bindings[7];
        this.currentSpeed.setTag(null);
        this.currentStreet = (CurrentStreetView) bindings[8];
        this.currentStreet.setTag(null);
        this.quickMenuButton = (View) bindings[9];
        this.quickMenuButton.setTag(null);
        this.quickMenuView = (QuickMenuView) bindings[10];
        this.quickMenuView.setTag(null);
        this.mboundView11 = (LayoutBrilabexPoiDetailBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7ff sets all eleven flags, including 0x400, which only this method raises.
                // Every section of executeBindings tests 0x400, so a full invalidate rebinds
                // everything; both includes are invalidated as well.
                mDirtyFlags = 0x7ffL;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either include has dirty flags.
        return mboundView1.hasPendingBindings() || mboundView11.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.browseMapViewModel == variableId) {
            setBrowseMapViewModel((BrowseMapFragmentViewModel) variable);
        }
        else if (BR.poiDetailViewModel == variableId) {
            setPoiDetailViewModel((BrilabexPoiDetailViewModel) variable);
        }
        else if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        }
        else if (BR.quickMenuViewModel == variableId) {
            setQuickMenuViewModel((QuickMenuViewModel) variable);
        }
        else if (BR.compassViewModel == variableId) {
            setCompassViewModel((CompassViewModel) variable);
        }
        else if (BR.lockActionViewModel == variableId) {
            setLockActionViewModel((LockActionViewModel) variable);
        }
        else if (BR.inaccurateGpsViewModel == variableId) {
            setInaccurateGpsViewModel((InaccurateGpsViewModel) variable);
        }
        else if (BR.zoomControlsViewModel == variableId) {
            setZoomControlsViewModel((ZoomControlsViewModel) variable);
        }
        else if (BR.currentStreetViewModel == variableId) {
            setCurrentStreetViewModel((CurrentStreetViewModel) variable);
        }
        else if (BR.speedViewModel == variableId) {
            setSpeedViewModel((SpeedViewModel) variable);
        }
        else if (BR.speedLimitViewModel == variableId) {
            setSpeedLimitViewModel((SpeedLimitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // False means no variable of this layout has that id. A value of the wrong type throws
            // ClassCastException at its cast.
            return variableSet;
    }

    /**
     * ORs a flag under the lock, so several changes before a pass merge. For example, a compass
     * change then a lock action change give 0x8 | 0x10 = 0x18, and one pass rebinds both sections.
     */
    private void dirty(long flag) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
    }

    public void setBrowseMapViewModel(@Nullable BrowseMapFragmentViewModel BrowseMapViewModel) {
        this.mBrowseMapViewModel = BrowseMapViewModel;
    }
    public void setPoiDetailViewModel(@Nullable BrilabexPoiDetailViewModel PoiDetailViewModel) {
        this.mPoiDetailViewModel = PoiDetailViewModel;
        // This view model is not observed: only setting an instance raises 0x1, which hands it to
        // the POI detail include on the next pass.
        dirty(0x1L);
        notifyPropertyChanged(BR.poiDetailViewModel);
        super.requestRebind();
    }
    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        dirty(0x2L);
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }
    public void setQuickMenuViewModel(@Nullable QuickMenuViewModel QuickMenuViewModel) {
        // Observes the view model as field 0 and drops the listener on the previous one; with
        // null, nothing is observed.
        updateRegistration(0, QuickMenuViewModel);
        this.mQuickMenuViewModel = QuickMenuViewModel;
        dirty(0x4L);
        notifyPropertyChanged(BR.quickMenuViewModel);
        super.requestRebind();
    }
    public void setCompassViewModel(@Nullable CompassViewModel CompassViewModel) {
        // Fields 1 to 5 follow the same pattern for compass, lock action, inaccurate GPS, zoom
        // controls and current street, each with its own flag.
        updateRegistration(1, CompassViewModel);
        this.mCompassViewModel = CompassViewModel;
        dirty(0x8L);
        notifyPropertyChanged(BR.compassViewModel);
        super.requestRebind();
    }
    public void setLockActionViewModel(@Nullable LockActionViewModel LockActionViewModel) {
        updateRegistration(2, LockActionViewModel);
        this.mLockActionViewModel = LockActionViewModel;
        dirty(0x10L);
        notifyPropertyChanged(BR.lockActionViewModel);
        super.requestRebind();
    }
    public void setInaccurateGpsViewModel(@Nullable InaccurateGpsViewModel InaccurateGpsViewModel) {
        updateRegistration(3, InaccurateGpsViewModel);
        this.mInaccurateGpsViewModel = InaccurateGpsViewModel;
        dirty(0x20L);
        notifyPropertyChanged(BR.inaccurateGpsViewModel);
        super.requestRebind();
    }
    public void setZoomControlsViewModel(@Nullable ZoomControlsViewModel ZoomControlsViewModel) {
        updateRegistration(4, ZoomControlsViewModel);
        this.mZoomControlsViewModel = ZoomControlsViewModel;
        dirty(0x40L);
        notifyPropertyChanged(BR.zoomControlsViewModel);
        super.requestRebind();
    }
    public void setCurrentStreetViewModel(@Nullable CurrentStreetViewModel CurrentStreetViewModel) {
        updateRegistration(5, CurrentStreetViewModel);
        this.mCurrentStreetViewModel = CurrentStreetViewModel;
        dirty(0x80L);
        notifyPropertyChanged(BR.currentStreetViewModel);
        super.requestRebind();
    }
    public void setSpeedViewModel(@Nullable SpeedViewModel SpeedViewModel) {
        this.mSpeedViewModel = SpeedViewModel;
        // LiveData registrations are made only for a non-null view model, and their values are
        // observed only once a lifecycle owner is set.
        if (SpeedViewModel != null) {
            updateLiveDataRegistration(6, SpeedViewModel.getSpeed());
            updateLiveDataRegistration(7, SpeedViewModel.getSpeedUnits());
            // isSpeeding takes field 10, so speed uses fields 6, 7 and 10 and speed limit uses 8,
            // 9 and 11. onFieldChange maps both groups back to their flags.
            updateLiveDataRegistration(10, SpeedViewModel.isSpeeding());
        }
        dirty(0x100L);
        notifyPropertyChanged(BR.speedViewModel);
        super.requestRebind();
    }
    public void setSpeedLimitViewModel(@Nullable SpeedLimitViewModel SpeedLimitViewModel) {
        this.mSpeedLimitViewModel = SpeedLimitViewModel;
        if (SpeedLimitViewModel != null) {
            updateLiveDataRegistration(8, SpeedLimitViewModel.getSpeedLimit());
            updateLiveDataRegistration(9, SpeedLimitViewModel.getVisibility());
            updateLiveDataRegistration(11, SpeedLimitViewModel.getSpeedLimitStyle());
        }
        dirty(0x200L);
        notifyPropertyChanged(BR.speedLimitViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both includes so their LiveData bindings are observed too.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a changed property of a view model (or a new value of its LiveData) rebinds that view model's views
        switch (localFieldId) {
            // For example, a compass property change arrives as field 1 and raises 0x8. The next
            // pass then passes the 0x408 mask and refreshes the compass.
            case 0: dirty(0x4L); return true;
            case 1: dirty(0x8L); return true;
            case 2: dirty(0x10L); return true;
            case 3: dirty(0x20L); return true;
            case 4: dirty(0x40L); return true;
            case 5: dirty(0x80L); return true;
            case 6:
            case 7:
            case 10: dirty(0x100L); return true;
            case 8:
            case 9:
            case 11: dirty(0x200L); return true;
        }
        // Unknown fields report no change and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock; changes that arrive during the pass
            // raise fresh flags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view model is read once into a local, so a pass and the lambdas it creates all use
        // one set of references.
        final BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel;
        final SearchViewModel searchViewModel = mSearchViewModel;
        final QuickMenuViewModel quickMenuViewModel = mQuickMenuViewModel;
        final CompassViewModel compassViewModel = mCompassViewModel;
        final LockActionViewModel lockActionViewModel = mLockActionViewModel;
        final InaccurateGpsViewModel inaccurateGpsViewModel = mInaccurateGpsViewModel;
        final ZoomControlsViewModel zoomControlsViewModel = mZoomControlsViewModel;
        final CurrentStreetViewModel currentStreetViewModel = mCurrentStreetViewModel;
        final SpeedViewModel speedViewModel = mSpeedViewModel;
        final SpeedLimitViewModel speedLimitViewModel = mSpeedLimitViewModel;

        if ((dirtyFlags & 0x401L) != 0) {
            // A null view model is passed through to the include as well.
            this.mboundView11.setPoiDetailViewModel(poiDetailViewModel);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.mboundView1.setSearchViewModel(searchViewModel);
        }
        // With no quick menu view model, the quick menu is left as it was.
        if ((dirtyFlags & 0x404L) != 0 && quickMenuViewModel != null) {
            // Listeners and the view model are wired only for a new instance. The items and open
            // state below are refreshed on every pass that reaches this point.
            if (quickMenuBound != quickMenuViewModel) {
                quickMenuBound = quickMenuViewModel;
                this.quickMenuView.setViewModel(quickMenuViewModel);
                quickMenuStateListener = quickMenuViewModel::onActionMenuStateChanged;
                this.quickMenuView.addStateListener(quickMenuStateListener);
                this.quickMenuView.setOnItemClickListener(quickMenuViewModel::onItemClick);
                this.quickMenuButton.setOnClickListener(v -> quickMenuViewModel.onOpenActionMenu());
            }
            this.quickMenuView.setItems(quickMenuViewModel.getItems());
            this.quickMenuView.setIsOpen(quickMenuViewModel.getActionMenuOpened());
        }
        if ((dirtyFlags & 0x408L) != 0 && compassViewModel != null) {
            this.compass.setHeading(compassViewModel.getHeading());
            this.compass.setFadingVisibility(compassViewModel.getVisibility());
            // On every compass pass a new lambda replaces the previous click listener and captures
            // the view model of that pass.
            this.compass.setOnClickListener(v -> compassViewModel.onClick());
        }
        if ((dirtyFlags & 0x410L) != 0 && lockActionViewModel != null) {
            this.lockActionButton.setState(lockActionViewModel.getState());
            this.lockActionButton.setTransportMode(lockActionViewModel.getTransportMode());
            // isLocked true picks map_location_arrow_on; false picks map_location_arrow_off.
            this.lockActionButton.setImageResource(lockActionViewModel.isLocked() ? R.drawable.map_location_arrow_on : R.drawable.map_location_arrow_off);
            this.lockActionButton.setOnClickListener(lockActionViewModel::onClick);
        }
        if ((dirtyFlags & 0x420L) != 0 && inaccurateGpsViewModel != null) {
            // GONE rather than INVISIBLE, so the hidden notice takes no space.
            this.inaccurateGps.setVisibility(inaccurateGpsViewModel.isGpsInaccurate() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x440L) != 0 && zoomControlsViewModel != null) {
            if (!zoomListenerSet) {
                zoomListenerSet = true;
                this.zoomControls.addOnStateChangedListener(zoomControlsViewModel);
                ZoomControlsMenuBindingAdaptersKt.setInteractionListener(this.zoomControls, zoomControlsViewModel);
            }
            // Open state and camera projection are pushed on every zoom pass, unlike the one-time
            // listeners above.
            this.zoomControls.setOpenState(zoomControlsViewModel.getOpenState());
            ZoomControlsMenuBindingAdaptersKt.cameraProjectionChanged(this.zoomControls, zoomControlsViewModel.getCameraProjection());
        }
        if ((dirtyFlags & 0x480L) != 0 && currentStreetViewModel != null) {
            this.currentStreet.setStreet(currentStreetViewModel.getStreet());
            this.currentStreet.setCity(currentStreetViewModel.getCity());
            this.currentStreet.setVisibility(currentStreetViewModel.getVisibility());
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // This section also runs with a null speed view model: speed is then null, the view is
            // hidden and nothing is drawn. For example, speed 0 hides the view, while speed 57
            // shows it.
            Integer speed = speedViewModel == null ? null : speedViewModel.getSpeed().getValue();
            String units = speedViewModel == null ? null : speedViewModel.getSpeedUnits().getValue();
            Boolean speeding = speedViewModel == null ? null : speedViewModel.isSpeeding().getValue();
            // the current speed shows once the position has one
            this.currentSpeed.setVisibility(speed != null && speed > 0 ? View.VISIBLE : View.GONE);
            // A value is drawn only when both speed and units have values; a null speeding value
            // counts as not speeding.
            if (speed != null && units != null) {
                CurrentSpeedViewBindingAdaptersKt.setCurrentSpeed(this.currentSpeed, speed, units, speeding != null && speeding);
            }
        }
        // A null speed-limit view model leaves the view as it was. A null visibility hides it, and
        // a null style or limit keeps the view's previous one.
        if ((dirtyFlags & 0x600L) != 0 && speedLimitViewModel != null) {
            Integer limit = speedLimitViewModel.getSpeedLimit().getValue();
            Integer style = speedLimitViewModel.getSpeedLimitStyle().getValue();
            Boolean visible = speedLimitViewModel.getVisibility().getValue();
            this.speedLimit.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
            if (style != null) this.speedLimit.setSpeedLimitStyle(style);
            if (limit != null) this.speedLimit.setSpeedLimitValue(limit);
        }
        // Runs the includes' own pending bindings after their variables were set above, so they
        // update in the same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x7ff.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): poiDetailViewModel
        flag 1 (0x2L): searchViewModel
        flag 2 (0x4L): quickMenuViewModel
        flag 3 (0x8L): compassViewModel
        flag 4 (0x10L): lockActionViewModel
        flag 5 (0x20L): inaccurateGpsViewModel
        flag 6 (0x40L): zoomControlsViewModel
        flag 7 (0x80L): currentStreetViewModel
        flag 8 (0x100L): speedViewModel
        flag 9 (0x200L): speedLimitViewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
