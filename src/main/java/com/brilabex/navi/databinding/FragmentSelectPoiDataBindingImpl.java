/*
 * Binds the fragment_select_poi_data layout to its SelectPoiDataFragmentViewModel, BrilabexPoiDetailViewModel, SearchViewModel, CompassViewModel: bit 0x1 (new variable or a changed
 * property) and 0x2 (full invalidate) rebind every bound view.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;

public class FragmentSelectPoiDataBindingImpl extends FragmentSelectPoiDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.poiDetailHeader, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.poiDetailNestedScrollView, 2);
        sViewsWithIds.put(com.brilabex.navi.R.id.poiDetailRecycler, 3);
        sViewsWithIds.put(com.brilabex.navi.R.id.poiDetailButtonContainer, 4);
        sViewsWithIds.put(com.brilabex.navi.R.id.poiDetailButton, 5);
    }

    private long mDirtyFlags = -1;

    public FragmentSelectPoiDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSelectPoiDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel) variable);
        }
        else if (BR.poiDetailViewModel == variableId) {
            setPoiDetailViewModel((com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel) variable);
        }
        else if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.brilabex.navi.map.viewmodel.SearchViewModel) variable);
        }
        else if (BR.compassViewModel == variableId) {
            setCompassViewModel((com.brilabex.navi.compass.viewmodel.CompassViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPoiDetailViewModel(@Nullable com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel PoiDetailViewModel) {
        this.mPoiDetailViewModel = PoiDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.poiDetailViewModel);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(@Nullable com.brilabex.navi.map.viewmodel.SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setCompassViewModel(@Nullable com.brilabex.navi.compass.viewmodel.CompassViewModel CompassViewModel) {
        this.mCompassViewModel = CompassViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.compassViewModel);
        super.requestRebind();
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
        final com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel viewModel = mViewModel; final com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel; final com.brilabex.navi.map.viewmodel.SearchViewModel searchViewModel = mSearchViewModel; final com.brilabex.navi.compass.viewmodel.CompassViewModel compassViewModel = mCompassViewModel; 
        if ((dirtyFlags & 0x3L) != 0) {

        }
    }
}
