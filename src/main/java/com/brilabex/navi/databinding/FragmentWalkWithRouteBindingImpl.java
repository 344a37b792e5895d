/*
 * Binding of fragment_walk_with_route: the walk view model and the pedestrian lock action are kept
 * for the fragment; the route info sheet's two view models go to the included route planner sheet
 * and the POI detail view model to the included POI detail sheet.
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
import com.brilabex.navi.lockaction.viewmodel.PedestrianNaviLockActionViewModel;
import com.brilabex.navi.navigation.viewmodel.WalkWithRouteFragmentViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.routescreen.data.RouteInfoData;
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerBottomSheetContentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

/**
 * Holds no observed objects. Each rebind only forwards the three private view models into the two
 * included bindings and then runs those bindings.
 */
public class FragmentWalkWithRouteBindingImpl extends FragmentWalkWithRouteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root in slot 0 includes the route planner sheet, stored in slot 1, and
        // the POI detail sheet, stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_bottomsheet_route_planner", "layout_brilabex_poi_detail"},
            new int[] {1, 2},
            new int[] {R.layout.layout_bottomsheet_route_planner, R.layout.layout_brilabex_poi_detail});
        sViewsWithIds = null;
    }
    @NonNull
    private final View mboundView0;
    /**
     * The POI detail binding has no public field in the base type, so it is kept here and reached
     * only through setPoiDetailViewModel.
     */
    @Nullable
    private final LayoutBrilabexPoiDetailBinding mboundView2;
    /**
     * These three are set through setVariable or their setters and have no getters; they only feed
     * the included bindings.
     */
    @Nullable
    private RoutePlannerBottomSheetContentViewModel<RouteInfoData> mContentViewModel;
    @Nullable
    private BrilabexBottomSheetViewModel mBottomSheetViewModel;
    @Nullable
    private BrilabexPoiDetailViewModel mPoiDetailViewModel;

    public FragmentWalkWithRouteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWalkWithRouteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (LayoutBottomsheetRoutePlannerBinding) bindings[1]
            );
        // Both included bindings are made contained, so their rebind requests go through this
        // binding.
        setContainedBinding(this.bottomSheetRoutePlanner);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LayoutBrilabexPoiDetailBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit. Each of the masks 0x9, 0xa and 0xc includes it, so the
                // first pass hands all three models to the includes.
                mDirtyFlags = 0x8L;
        }
        // Both includes are reset as well, so their own views are rewritten on the next pass.
        bottomSheetRoutePlanner.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSheetRoutePlanner.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.walkWithRouteViewModel == variableId) {
            setWalkWithRouteViewModel((WalkWithRouteFragmentViewModel) variable);
        }
        else if (BR.lockActionViewModel == variableId) {
            setLockActionViewModel((PedestrianNaviLockActionViewModel) variable);
        }
        else if (BR.contentViewModel == variableId) {
            setContentViewModel((RoutePlannerBottomSheetContentViewModel<RouteInfoData>) variable);
        }
        else if (BR.bottomSheetViewModel == variableId) {
            setBottomSheetViewModel((BrilabexBottomSheetViewModel) variable);
        }
        else if (BR.poiDetailViewModel == variableId) {
            setPoiDetailViewModel((BrilabexPoiDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: there is no dirty bit and no rebind request, so nothing on screen
     * changes.
     */
    public void setWalkWithRouteViewModel(@Nullable WalkWithRouteFragmentViewModel WalkWithRouteViewModel) {
        this.mWalkWithRouteViewModel = WalkWithRouteViewModel;
    }
    public void setLockActionViewModel(@Nullable PedestrianNaviLockActionViewModel LockActionViewModel) {
        this.mLockActionViewModel = LockActionViewModel;
    }
    /**
     * 0x1 lies in mask 0x9 only, so the next pass hands just this model to the route planner
     * sheet.
     */
    public void setBottomSheetViewModel(@Nullable BrilabexBottomSheetViewModel BottomSheetViewModel) {
        this.mBottomSheetViewModel = BottomSheetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bottomSheetViewModel);
        super.requestRebind();
    }
    /**
     * 0x2 lies in mask 0xa only.
     */
    public void setContentViewModel(@Nullable RoutePlannerBottomSheetContentViewModel<RouteInfoData> ContentViewModel) {
        this.mContentViewModel = ContentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contentViewModel);
        super.requestRebind();
    }
    /**
     * 0x4 lies in mask 0xc only, which reaches the POI detail sheet.
     */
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
        // Both includes get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheetRoutePlanner.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        BrilabexBottomSheetViewModel bottomSheetViewModel = mBottomSheetViewModel;
        RoutePlannerBottomSheetContentViewModel<RouteInfoData> contentViewModel = mContentViewModel;
        BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel;

        // Example: after setPoiDetailViewModel alone the flags are 0x4. 0x4 & 0x9 and 0x4 & 0xa
        // are both 0, and 0x4 & 0xc is 0x4, so only the POI detail sheet gets a new model.
        if ((dirtyFlags & 0x9L) != 0) {
            this.bottomSheetRoutePlanner.setBottomSheetViewModel(bottomSheetViewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.bottomSheetRoutePlanner.setContentViewModel(contentViewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setPoiDetailViewModel(poiDetailViewModel);
        }
        // The includes run after their variables were set in this pass, so they bind the values
        // just handed to them.
        executeBindingsOn(bottomSheetRoutePlanner);
        executeBindingsOn(mboundView2);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSheetViewModel
        flag 1 (0x2L): contentViewModel
        flag 2 (0x4L): poiDetailViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
