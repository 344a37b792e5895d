/*
 * Binding of fragment_drive_with_route: the drive view model, junction, lane assist and scout compute view models
 * are kept for the fragment; the route info sheet's two view models go to the included route planner sheet and the
 * POI detail view model to the included POI detail sheet; the quick menu (and its button), compass, zoom controls,
 * current street, speed and speed limit follow their view models and hand their clicks back to them.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.laneassist.viewmodel.SimpleLaneAssistViewModel;
import com.brilabex.navi.navigation.viewmodel.DriveWithRouteFragmentViewModel;
import com.brilabex.navi.navigation.viewmodel.JunctionViewViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.routescreen.data.RouteInfoData;
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerBottomSheetContentViewModel;
import com.brilabex.navi.scoutcompute.viewmodel.ScoutComputeViewModel;
import com.brilabex.navi.speed.viewmodel.SpeedLimitViewModel;
import com.brilabex.navi.speed.viewmodel.SpeedViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import com.brilabex.navi.compass.viewmodel.CompassViewModel;
import com.brilabex.navi.mapinfo.viewmodel.CurrentStreetViewModel;
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel;
import com.brilabex.navi.utils.binding.CurrentSpeedViewBindingAdaptersKt;
import com.brilabex.navi.views.actionmenu.QuickMenuView;
import com.brilabex.navi.views.compass.CompassView;
import com.brilabex.navi.views.mapinfo.CurrentStreetView;
import com.brilabex.navi.views.speed.CurrentSpeedView;
import com.brilabex.navi.views.speed.SpeedLimitView;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsMenu;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsMenuBindingAdaptersKt;
import com.brilabex.navi.zoomcontrols.viewmodel.ZoomControlsViewModel;

/**
 * Every view update flows from a set or changed view model, through a dirty bit, into one
 * executeBindings pass, which also forwards variables to the two included bindings and runs them.
 */
public class FragmentDriveWithRouteBindingImpl extends FragmentDriveWithRouteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots; under the root (index 0) the two included layouts go into slots 1 and
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_bottomsheet_route_planner", "layout_brilabex_poi_detail"},
            new int[] {1, 2},
            new int[] {R.layout.layout_bottomsheet_route_planner, R.layout.layout_brilabex_poi_detail});
        // With no id map, views 3 to 9 are found only through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final View mboundView0;
    /**
     * Held for the route planner sheet and handed to it in executeBindings when bit 0x2 is set.
     */
    @Nullable
    private RoutePlannerBottomSheetContentViewModel<RouteInfoData> mContentViewModel;
    @Nullable
    private BrilabexBottomSheetViewModel mBottomSheetViewModel;
    @Nullable
    private BrilabexPoiDetailViewModel mPoiDetailViewModel;
    /**
     * Observed in slot 0; a change of any of its properties sets bit 0x10.
     */
    @Nullable
    private QuickMenuViewModel mQuickMenuViewModel;
    @Nullable
    private CompassViewModel mCompassViewModel;
    @Nullable
    private ZoomControlsViewModel mZoomControlsViewModel;
    @Nullable
    private CurrentStreetViewModel mCurrentStreetViewModel;
    @NonNull
    private final View quickMenuButton;
    @NonNull
    private final CompassView compass;
    @NonNull
    private final SpeedLimitView speedLimit;
    @NonNull
    private final ZoomControlsMenu zoomControls;
    @NonNull
    private final CurrentSpeedView currentSpeed;
    @NonNull
    private final CurrentStreetView currentStreet;
    @NonNull
    private final QuickMenuView quickMenuView;
    /** The zoom controls' and quick menu's listeners are handed over once, for the first view model bound. */
    private boolean zoomListenerSet;
    /**
     * The quick menu view model whose listeners were installed last, compared by identity, so a
     * new instance gets its own listeners.
     */
    private QuickMenuViewModel quickMenuBound;
    /** The quick menu view holds its state listeners weakly; the binding keeps the one it hands over. */
    private com.brilabex.navi.views.actionmenu.BaseActionMenuView.BottomSheetStateListener quickMenuStateListener;

    public FragmentDriveWithRouteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots, matching the indices the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDriveWithRouteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local fields give observation slots 0 to 9: slots 0 to 3 hold Observable view models
        // and slots 4 to 9 hold LiveData from the speed and speed limit view models.
        super(bindingComponent, root, 10
            , (LayoutBottomsheetRoutePlannerBinding) bindings[1]
            , (LayoutBrilabexPoiDetailBinding) bindings[2]
            );
        // Registering the included bindings as contained ties them to this binding, for example
        // for the lifecycle owner.
        setContainedBinding(this.bottomSheetRoutePlanner);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutPoiDetail);
        this.quickMenuButton = (View) bindings[3];
        this.quickMenuButton.setTag(null);
        this.compass = (CompassView) bindings[4];
        this.compass.setTag(null);
        this.speedLimit = (SpeedLimitView) bindings[5];
        this.speedLimit.setTag(null);
        this.zoomControls = (ZoomControlsMenu) bindings[6];
        this.zoomControls.setTag(null);
        this.currentSpeed = (CurrentSpeedView) bindings[7];
        this.currentSpeed.setTag(null);
        this.currentStreet = (CurrentStreetView) bindings[8];
        this.currentStreet.setTag(null);
        this.quickMenuView = (QuickMenuView) bindings[9];
        this.quickMenuView.setTag(null);
        setRootTag(root);
        // The field initializer of mDirtyFlags has already run before this body, and invalidateAll
        // now narrows it to 0x3ff.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3ff sets bits 0 to 9, one per variable plus bit 0x8, which appears in every
                // mask executeBindings tests.
                mDirtyFlags = 0x3ffL;
        }
        // The included bindings are invalidated too, so a full rebind also refreshes the two
        // sheets.
        bottomSheetRoutePlanner.invalidateAll();
        layoutPoiDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (bottomSheetRoutePlanner.hasPendingBindings()) {
            return true;
        }
        if (layoutPoiDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Thirteen variable ids are accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.driveWithRouteViewModel == variableId) {
            setDriveWithRouteViewModel((DriveWithRouteFragmentViewModel) variable);
        }
        else if (BR.speedViewModel == variableId) {
            setSpeedViewModel((SpeedViewModel) variable);
        }
        else if (BR.speedLimitViewModel == variableId) {
            setSpeedLimitViewModel((SpeedLimitViewModel) variable);
        }
        else if (BR.junctionViewViewModel == variableId) {
            setJunctionViewViewModel((JunctionViewViewModel) variable);
        }
        else if (BR.simpleLaneAssistViewModel == variableId) {
            setSimpleLaneAssistViewModel((SimpleLaneAssistViewModel) variable);
        }
        else if (BR.scoutComputeViewModel == variableId) {
            setScoutComputeViewModel((ScoutComputeViewModel) variable);
        }
        else if (BR.contentViewModel == variableId) {
            // The cast cannot check the generic argument at run time, hence the suppressed
            // warning.
            setContentViewModel((RoutePlannerBottomSheetContentViewModel<RouteInfoData>) variable);
        }
        else if (BR.bottomSheetViewModel == variableId) {
            setBottomSheetViewModel((BrilabexBottomSheetViewModel) variable);
        }
        else if (BR.poiDetailViewModel == variableId) {
            setPoiDetailViewModel((BrilabexPoiDetailViewModel) variable);
        }
        else if (BR.quickMenuViewModel == variableId) {
            setQuickMenuViewModel((QuickMenuViewModel) variable);
        }
        else if (BR.compassViewModel == variableId) {
            setCompassViewModel((CompassViewModel) variable);
        }
        else if (BR.zoomControlsViewModel == variableId) {
            setZoomControlsViewModel((ZoomControlsViewModel) variable);
        }
        else if (BR.currentStreetViewModel == variableId) {
            setCurrentStreetViewModel((CurrentStreetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDriveWithRouteViewModel(@Nullable DriveWithRouteFragmentViewModel DriveWithRouteViewModel) {
        // Only stored: no observer is registered and no dirty bit is set, so no rebind follows.
        // The junction, lane assist and scout compute setters below work the same way.
        this.mDriveWithRouteViewModel = DriveWithRouteViewModel;
    }
    public void setSpeedViewModel(@Nullable SpeedViewModel SpeedViewModel) {
        this.mSpeedViewModel = SpeedViewModel;
        if (SpeedViewModel != null) {
            // Speed, units and speeding go into slots 4, 5 and 8, which onFieldChange maps to bit
            // 0x100.
            updateLiveDataRegistration(4, SpeedViewModel.getSpeed());
            updateLiveDataRegistration(5, SpeedViewModel.getSpeedUnits());
            updateLiveDataRegistration(8, SpeedViewModel.isSpeeding());
        }
        // Marked even for a null view model, so that executeBindings hides currentSpeed.
        dirty(0x100L);
        super.requestRebind();
    }
    public void setSpeedLimitViewModel(@Nullable SpeedLimitViewModel SpeedLimitViewModel) {
        this.mSpeedLimitViewModel = SpeedLimitViewModel;
        if (SpeedLimitViewModel != null) {
            // Limit, visibility and style go into slots 6, 7 and 9, all mapped to bit 0x200.
            updateLiveDataRegistration(6, SpeedLimitViewModel.getSpeedLimit());
            updateLiveDataRegistration(7, SpeedLimitViewModel.getVisibility());
            updateLiveDataRegistration(9, SpeedLimitViewModel.getSpeedLimitStyle());
        }
        dirty(0x200L);
        super.requestRebind();
    }
    public void setQuickMenuViewModel(@Nullable QuickMenuViewModel QuickMenuViewModel) {
        // updateRegistration moves the slot-0 observer from the previous view model to this one.
        updateRegistration(0, QuickMenuViewModel);
        this.mQuickMenuViewModel = QuickMenuViewModel;
        dirty(0x10L);
        super.requestRebind();
    }
    public void setCompassViewModel(@Nullable CompassViewModel CompassViewModel) {
        updateRegistration(1, CompassViewModel);
        this.mCompassViewModel = CompassViewModel;
        dirty(0x20L);
        super.requestRebind();
    }
    public void setZoomControlsViewModel(@Nullable ZoomControlsViewModel ZoomControlsViewModel) {
        updateRegistration(2, ZoomControlsViewModel);
        this.mZoomControlsViewModel = ZoomControlsViewModel;
        dirty(0x40L);
        super.requestRebind();
    }
    public void setCurrentStreetViewModel(@Nullable CurrentStreetViewModel CurrentStreetViewModel) {
        updateRegistration(3, CurrentStreetViewModel);
        this.mCurrentStreetViewModel = CurrentStreetViewModel;
        dirty(0x80L);
        super.requestRebind();
    }
    /**
     * ORs bits into mDirtyFlags under the same lock that executeBindings takes when it reads and
     * clears them.
     */
    private void dirty(long flag) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
    }
    public void setJunctionViewViewModel(@Nullable JunctionViewViewModel JunctionViewViewModel) {
        this.mJunctionViewViewModel = JunctionViewViewModel;
    }
    public void setSimpleLaneAssistViewModel(@Nullable SimpleLaneAssistViewModel SimpleLaneAssistViewModel) {
        this.mSimpleLaneAssistViewModel = SimpleLaneAssistViewModel;
    }
    public void setScoutComputeViewModel(@Nullable ScoutComputeViewModel ScoutComputeViewModel) {
        this.mScoutComputeViewModel = ScoutComputeViewModel;
    }
    /**
     * Bit 0x1 makes the next pass forward this view model to the route planner sheet.
     */
    public void setBottomSheetViewModel(@Nullable BrilabexBottomSheetViewModel BottomSheetViewModel) {
        this.mBottomSheetViewModel = BottomSheetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the variable changed; the included sheet
        // gets the value only in executeBindings.
        notifyPropertyChanged(BR.bottomSheetViewModel);
        super.requestRebind();
    }
    public void setContentViewModel(@Nullable RoutePlannerBottomSheetContentViewModel<RouteInfoData> ContentViewModel) {
        this.mContentViewModel = ContentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contentViewModel);
        super.requestRebind();
    }
    public void setPoiDetailViewModel(@Nullable BrilabexPoiDetailViewModel PoiDetailViewModel) {
        this.mPoiDetailViewModel = PoiDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.poiDetailViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so their LiveData observation follows the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheetRoutePlanner.setLifecycleOwner(lifecycleOwner);
        layoutPoiDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a changed property of a view model (or a new value of its LiveData) rebinds that view model's views
        switch (localFieldId) {
            // Every field id of an observed view model counts as a change, so any property change
            // rebinds all views that view model feeds.
            case 0: dirty(0x10L); return true;
            case 1: dirty(0x20L); return true;
            case 2: dirty(0x40L); return true;
            case 3: dirty(0x80L); return true;
            case 4:
            case 5:
            // Any of the three speed LiveData values rebinds the whole speed view.
            case 8: dirty(0x100L); return true;
            case 6:
            case 7:
            case 9: dirty(0x200L); return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step keeps any bit set during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrilabexBottomSheetViewModel bottomSheetViewModel = mBottomSheetViewModel;
        RoutePlannerBottomSheetContentViewModel<RouteInfoData> contentViewModel = mContentViewModel;
        BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel;

        // 0x9 is 0x1 plus the full-invalidate bit 0x8, so the variable is forwarded when it is set
        // or when everything is invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
            this.bottomSheetRoutePlanner.setBottomSheetViewModel(bottomSheetViewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.bottomSheetRoutePlanner.setContentViewModel(contentViewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.layoutPoiDetail.setPoiDetailViewModel(poiDetailViewModel);
        }
        // Fields are copied into finals once, and the lambdas below capture these copies.
        final QuickMenuViewModel quickMenuViewModel = mQuickMenuViewModel;
        final CompassViewModel compassViewModel = mCompassViewModel;
        final ZoomControlsViewModel zoomControlsViewModel = mZoomControlsViewModel;
        final CurrentStreetViewModel currentStreetViewModel = mCurrentStreetViewModel;
        final SpeedViewModel speedViewModel = mSpeedViewModel;
        final SpeedLimitViewModel speedLimitViewModel = mSpeedLimitViewModel;
        // 0x18 is 0x10 plus 0x8; a null quick menu view model skips the block entirely.
        if ((dirtyFlags & 0x18L) != 0 && quickMenuViewModel != null) {
            // Listeners are installed once per view model instance. A property change on the same
            // instance sets 0x10 again and only refreshes the items and the open state.
            if (quickMenuBound != quickMenuViewModel) {
                quickMenuBound = quickMenuViewModel;
                this.quickMenuView.setViewModel(quickMenuViewModel);
                // Each method reference is a new object; keeping it in a field keeps it reachable
                // while the view holds it.
                quickMenuStateListener = quickMenuViewModel::onActionMenuStateChanged;
                this.quickMenuView.addStateListener(quickMenuStateListener);
                this.quickMenuView.setOnItemClickListener(quickMenuViewModel::onItemClick);
                // The lambda captures this pass's view model, not the field, so it keeps calling
                // the instance bound here.
                this.quickMenuButton.setOnClickListener(v -> quickMenuViewModel.onOpenActionMenu());
            }
            this.quickMenuView.setItems(quickMenuViewModel.getItems());
            this.quickMenuView.setIsOpen(quickMenuViewModel.getActionMenuOpened());
        }
        // The click listener is replaced on each pass, capturing the current compass view model.
        if ((dirtyFlags & 0x28L) != 0 && compassViewModel != null) {
            this.compass.setHeading(compassViewModel.getHeading());
            this.compass.setFadingVisibility(compassViewModel.getVisibility());
            this.compass.setOnClickListener(v -> compassViewModel.onClick());
        }
        if ((dirtyFlags & 0x48L) != 0 && zoomControlsViewModel != null) {
            if (!zoomListenerSet) {
                // Set before the two calls, so listeners are handed over only on the first pass
                // that has a view model.
                zoomListenerSet = true;
                this.zoomControls.addOnStateChangedListener(zoomControlsViewModel);
                ZoomControlsMenuBindingAdaptersKt.setInteractionListener(this.zoomControls, zoomControlsViewModel);
            }
            // Open state and camera projection are pushed on every matching pass, not only the
            // first.
            this.zoomControls.setOpenState(zoomControlsViewModel.getOpenState());
            ZoomControlsMenuBindingAdaptersKt.cameraProjectionChanged(this.zoomControls, zoomControlsViewModel.getCameraProjection());
        }
        if ((dirtyFlags & 0x88L) != 0 && currentStreetViewModel != null) {
            this.currentStreet.setStreet(currentStreetViewModel.getStreet());
            this.currentStreet.setCity(currentStreetViewModel.getCity());
            this.currentStreet.setVisibility(currentStreetViewModel.getVisibility());
        }
        // 0x108 is 0x100 plus 0x8; this block also runs with a null view model, where all three
        // values are null and the view is hidden.
        if ((dirtyFlags & 0x108L) != 0) {
            Integer speed = speedViewModel == null ? null : speedViewModel.getSpeed().getValue();
            String units = speedViewModel == null ? null : speedViewModel.getSpeedUnits().getValue();
            Boolean speeding = speedViewModel == null ? null : speedViewModel.isSpeeding().getValue();
            // For example, speed 50 with units set and speeding null shows the view and passes
            // speeding as false; a missing speed or units hides it.
            this.currentSpeed.setVisibility(speed != null && units != null ? View.VISIBLE : View.GONE);
            if (speed != null && units != null) {
                CurrentSpeedViewBindingAdaptersKt.setCurrentSpeed(this.currentSpeed, speed, units, speeding != null && speeding);
            }
        }
        // Unlike the speed block, this one requires a non-null view model; with null the view is
        // not changed.
        if ((dirtyFlags & 0x208L) != 0 && speedLimitViewModel != null) {
            Integer limit = speedLimitViewModel.getSpeedLimit().getValue();
            Integer style = speedLimitViewModel.getSpeedLimitStyle().getValue();
            Boolean visible = speedLimitViewModel.getVisibility().getValue();
            // A null or false visibility value gives GONE.
            this.speedLimit.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
            // A null style or limit leaves the view's previous value in place.
            if (style != null) this.speedLimit.setSpeedLimitStyle(style);
            if (limit != null) this.speedLimit.setSpeedLimitValue(limit);
        }
        // The included bindings run after their variables were forwarded above, so both sheets see
        // the new values in this same pass.
        executeBindingsOn(bottomSheetRoutePlanner);
        executeBindingsOn(layoutPoiDetail);
    }
    /**
     * Bit 0x8 belongs to no variable; it is the full-invalidate bit. The all-ones start value
     * exists only until the constructor's invalidateAll sets 0x3ff.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSheetViewModel
        flag 1 (0x2L): contentViewModel
        flag 2 (0x4L): poiDetailViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): quickMenuViewModel
        flag 5 (0x20L): compassViewModel
        flag 6 (0x40L): zoomControlsViewModel
        flag 7 (0x80L): currentStreetViewModel
        flag 8 (0x100L): speedViewModel
        flag 9 (0x200L): speedLimitViewModel
    flag mapping end*/
}
