/*
 * Keeps the results list in step with a SearchResultsListViewModel using a bit set of dirty flags.
 * The bits are 0x1 for a new or wholly changed model, 0x2 for the included binding, 0x4 for the
 * model's adapter property and 0x8 for a full invalidation. Setters and change callbacks only set
 * bits and request a rebind. executeBindings later takes and clears the bits under the lock,
 * updates only the views those bits cover, and then runs the included binding's pending work.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.search.viewmodel.SearchResultsListViewModel;
import com.brilabex.navi.utils.binding.InsetsBindingAdaptersKt;
import com.brilabex.navi.utils.binding.RecyclerViewBindingAdaptersKt;
import com.brilabex.navi.views.emptyviewrecycler.EmptyViewRecyclerView;

public class FragmentSearchResultsListBindingImpl extends FragmentSearchResultsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The entry says the view at index 0 holds an include of layout_search_no_results, whose
        // binding goes into slot 2 of three.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_no_results"},
            new int[] {2},
            new int[] {R.layout.layout_search_no_results});
        sViewsWithIds = null;
    }

    public FragmentSearchResultsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1 and 2 are the CoordinatorLayout, the recycler and the included binding. There
        // are two local fields: 0 observes the search model and 1 the included binding, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (CoordinatorLayout) bindings[0]
            , (LayoutSearchNoResultsBinding) bindings[2]
            , (EmptyViewRecyclerView) bindings[1]
            );
        this.container.setTag(null);
        // Registers the included binding as a child of this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.emptyView);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but every mask tested in executeBindings contains it, so a full
                // invalidation refreshes everything, including the window padding that only this
                // bit triggers.
                mDirtyFlags = 0x8L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings is
        // what runs it.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchResultsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable SearchResultsListViewModel SearchViewModel) {
        // Moves observation slot 0 to the new model, so the previous model's change events no
        // longer reach onChangeSearchViewModel.
        updateRegistration(0, SearchViewModel);
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so its observers follow this
        // binding's owner.
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModel((SearchResultsListViewModel) object, fieldId);
            case 1 :
                return onChangeEmptyView((LayoutSearchNoResultsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModel(SearchResultsListViewModel SearchViewModel, int fieldId) {
        // BR._all is treated like a new model (0x1), and only the adapter property gets its own
        // bit. Other property ids return false, so no rebind is requested for them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.adapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(LayoutSearchNoResultsBinding EmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during the pass
            // sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultsListViewModel searchViewModel = mSearchViewModel;
        RecyclerView.Adapter adapterSearchViewModel = null;

        // 0xd is 0x1|0x4|0x8. For example, an adapter-only change sets 0x4: 0x4&0xd is non-zero,
        // so the recycler gets the new adapter, while 0x4&0x9 is zero, so the empty view and load
        // listener are left as they are.
        if ((dirtyFlags & 0xdL) != 0) {
                if (searchViewModel != null) {
                    // read SearchViewModel.adapter
                    adapterSearchViewModel = searchViewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            InsetsBindingAdaptersKt.applySystemWindowsPadding(this.container, false, true, false, false);
        }
        // 0x9 is 0x1|0x8, so this runs only when the model itself changed or everything was
        // invalidated; a null model is passed on as null.
        if ((dirtyFlags & 0x9L) != 0) {

                this.emptyView.setResultViewModel(searchViewModel);

                RecyclerViewBindingAdaptersKt.setLoadListener(this.recycler, searchViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.recycler.setAdapter(adapterSearchViewModel);
        }
        // Runs after this binding's updates, so the included binding acts on the model just handed
        // to it.
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
