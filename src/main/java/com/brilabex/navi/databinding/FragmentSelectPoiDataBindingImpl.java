/*
 * Binding of fragment_select_poi_data: the search bar (included layout_toolbar_search) gets the search view model,
 * the POI detail sheet (included layout_brilabex_poi_detail) the POI detail view model; the compass follows its view
 * model and hands its click back to it. The select view model is kept for the fragment.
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
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel;
import com.brilabex.navi.views.compass.CompassView;

/**
 * Passes the POI detail and search view models down to the included bindings, and the compass view
 * model's values to the compass. Each setter sets its own dirty bit, so a pass touches only the
 * views whose inputs changed.
 */
public class FragmentSelectPoiDataBindingImpl extends FragmentSelectPoiDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares four binding slots. Both includes sit inside slot 0, the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The two included layouts get slots 1 and 3, which leaves slot 2 to the compass.
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_search", "layout_brilabex_poi_detail"},
            new int[] {1, 3},
            new int[] {R.layout.layout_toolbar_search, R.layout.layout_brilabex_poi_detail});
        // No views are looked up by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final View mboundView0;
    @Nullable
    private final LayoutToolbarSearchBinding mboundView1;
    @NonNull
    private final CompassView compass;
    @Nullable
    private final LayoutBrilabexPoiDetailBinding mboundView3;

    public FragmentSelectPoiDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: the root, the search binding, the compass and the POI detail
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSelectPoiDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutToolbarSearchBinding) bindings[1];
        // Links the included search binding to this one. This binding also runs the search
        // binding's pending work at the end of executeBindings.
        setContainedBinding(this.mboundView1);
        this.compass = (CompassView) bindings[2];
        this.compass.setTag(null);
        this.mboundView3 = (LayoutBrilabexPoiDetailBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1f sets all five bits, including 0x10. Every mask in executeBindings contains
                // 0x10, so a full invalidate passes every view model down again.
                mDirtyFlags = 0x1fL;
        }
        // The included bindings are invalidated too, so they rebind their own views on the next
        // pass.
        mboundView1.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings runs it.
        return mboundView1.hasPendingBindings() || mboundView3.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Four variable ids are accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SelectPoiDataFragmentViewModel) variable);
        }
        else if (BR.poiDetailViewModel == variableId) {
            setPoiDetailViewModel((BrilabexPoiDetailViewModel) variable);
        }
        else if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        }
        else if (BR.compassViewModel == variableId) {
            setCompassViewModel((CompassViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bits under the same lock that executeBindings uses to read and clear them.
     */
    private void dirty(long flag) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
    }

    @Override
    public void setViewModel(@Nullable SelectPoiDataFragmentViewModel ViewModel) {
        // Only stored: there is no dirty bit, no notification and no rebind, and executeBindings
        // does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setPoiDetailViewModel(@Nullable BrilabexPoiDetailViewModel PoiDetailViewModel) {
        this.mPoiDetailViewModel = PoiDetailViewModel;
        // Bit 0x2 selects only the POI detail step. For flags 0x2, the test 0x2 & 0x12 gives 0x2,
        // while 0x2 & 0x14 and 0x2 & 0x18 both give 0.
        dirty(0x2L);
        notifyPropertyChanged(BR.poiDetailViewModel);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        // Bit 0x4 selects only the search step. For flags 0x4, only 0x4 & 0x14 is non-zero.
        dirty(0x4L);
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setCompassViewModel(@Nullable CompassViewModel CompassViewModel) {
        // Slot 0 watches the compass view model. Passing a new value drops the watch on the
        // previous one.
        updateRegistration(0, CompassViewModel);
        this.mCompassViewModel = CompassViewModel;
        dirty(0x8L);
        notifyPropertyChanged(BR.compassViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings, so their lifecycle-aware bindings use the same
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a changed property of the compass view model rebinds the compass
        if (localFieldId == 0) {
            dirty(0x8L);
            return true;
        }
        // No other slot is registered. Returning false tells the base class that no rebind is
        // needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a setter that runs during the pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to final locals, so the click lambda captures the compass view model as it was in
        // this pass.
        final BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel;
        final SearchViewModel searchViewModel = mSearchViewModel;
        final CompassViewModel compassViewModel = mCompassViewModel;
        if ((dirtyFlags & 0x12L) != 0) {
            // Null is passed down as well, so clearing the POI detail view model here clears it in
            // the included binding.
            this.mboundView3.setPoiDetailViewModel(poiDetailViewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView1.setSearchViewModel(searchViewModel);
        }
        // Unlike the two steps above, a null compass view model skips this step. The compass keeps
        // the heading, visibility and click listener from the last pass.
        if ((dirtyFlags & 0x18L) != 0 && compassViewModel != null) {
            this.compass.setHeading(compassViewModel.getHeading());
            this.compass.setFadingVisibility(compassViewModel.getVisibility());
            // Replaced on every compass pass, so clicks reach the last non-null compass view model
            // that was bound.
            this.compass.setOnClickListener(v -> compassViewModel.onClick());
        }
        // Runs the included bindings' pending work now, after they have received their new view
        // models, so the search bar and the detail sheet update in the same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView3);
    }
    /**
     * Declared with every bit set. The constructor's invalidateAll then sets the flags to 0x1f.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): poiDetailViewModel
        flag 2 (0x4L): searchViewModel
        flag 3 (0x8L): compassViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
