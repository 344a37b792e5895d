/*
 * Binding of fragment_browse_map: the map screen's view models are kept for the fragment; the POI
 * detail view model also goes to the included POI detail sheet. The toolbar is found by id.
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
import com.brilabex.navi.zoomcontrols.viewmodel.ZoomControlsViewModel;

public class FragmentBrowseMapBindingImpl extends FragmentBrowseMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"layout_brilabex_poi_detail"},
            new int[] {1},
            new int[] {R.layout.layout_brilabex_poi_detail});
        sViewsWithIds = null;
    }
    @NonNull
    private final View mboundView0;
    @Nullable
    private final LayoutBrilabexPoiDetailBinding mboundView1;

    public FragmentBrowseMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentBrowseMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutBrilabexPoiDetailBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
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
            return variableSet;
    }

    public void setBrowseMapViewModel(@Nullable BrowseMapFragmentViewModel BrowseMapViewModel) {
        this.mBrowseMapViewModel = BrowseMapViewModel;
    }
    public void setPoiDetailViewModel(@Nullable BrilabexPoiDetailViewModel PoiDetailViewModel) {
        this.mPoiDetailViewModel = PoiDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.poiDetailViewModel);
        super.requestRebind();
    }
    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
    }
    public void setQuickMenuViewModel(@Nullable QuickMenuViewModel QuickMenuViewModel) {
        this.mQuickMenuViewModel = QuickMenuViewModel;
    }
    public void setCompassViewModel(@Nullable CompassViewModel CompassViewModel) {
        this.mCompassViewModel = CompassViewModel;
    }
    public void setLockActionViewModel(@Nullable LockActionViewModel LockActionViewModel) {
        this.mLockActionViewModel = LockActionViewModel;
    }
    public void setInaccurateGpsViewModel(@Nullable InaccurateGpsViewModel InaccurateGpsViewModel) {
        this.mInaccurateGpsViewModel = InaccurateGpsViewModel;
    }
    public void setZoomControlsViewModel(@Nullable ZoomControlsViewModel ZoomControlsViewModel) {
        this.mZoomControlsViewModel = ZoomControlsViewModel;
    }
    public void setCurrentStreetViewModel(@Nullable CurrentStreetViewModel CurrentStreetViewModel) {
        this.mCurrentStreetViewModel = CurrentStreetViewModel;
    }
    public void setSpeedViewModel(@Nullable SpeedViewModel SpeedViewModel) {
        this.mSpeedViewModel = SpeedViewModel;
    }
    public void setSpeedLimitViewModel(@Nullable SpeedLimitViewModel SpeedLimitViewModel) {
        this.mSpeedLimitViewModel = SpeedLimitViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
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
        BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setPoiDetailViewModel(poiDetailViewModel);
        }
        executeBindingsOn(mboundView1);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): poiDetailViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
