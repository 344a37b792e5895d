/*
 * Binds the fragment_favorites_list layout to its PlacesFragmentViewModel: bit 0x1 (new variable or a changed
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

/**
 * Binds the places view model. It sets up the RecyclerView when the view model's adapter changes,
 * and it drives the add-favourite button's click handler and visibility.
 */
public class FragmentFavoritesListBindingImpl extends FragmentFavoritesListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.favoritesContainer, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.recycler, 2);
        // The add button has an id but no public field. The Impl keeps it privately, taken from
        // slot 3.
        sViewsWithIds.put(com.brilabex.navi.R.id.addFavorite, 3);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1;
    /** The button that adds a favourite place (picked on the map or in the search). */
    @NonNull
    private final View addFavorite;

    public FragmentFavoritesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: the root, the container, the recycler and the add button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Set before invalidateAll, which schedules the pass that uses it.
        this.addFavorite = (View) bindings[3];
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel ViewModel) {
        // Slot 0 watches the view model's properties. Passing a new value drops the watch on the
        // previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed, so a pending full invalidate (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change of the view model's bindable properties rebinds the row
        synchronized(this) {
            // Every field id on slot 0 counts. Returning true lets the base class schedule the
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a change during the pass sets bits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel vm = mViewModel;
        // With no view model nothing is touched. The recycler, the click listener and the button's
        // visibility keep their last values.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
                // The layout manager, touch helper and click listener are set only when the
                // adapter object differs by identity. This happens on the first pass, or when a
                // view model with another adapter arrives.
                if (this.recycler.getAdapter() != vm.getAdapter()) {
                    this.recycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.recycler.getContext()));
                    this.recycler.setAdapter(vm.getAdapter());
                    vm.getAdapter().getItemTouchHelper().attachToRecyclerView(this.recycler);
                    // The lambda captures vm, so clicks go to the view model that was current when
                    // the adapter was last attached.
                    this.addFavorite.setOnClickListener(v -> vm.onAddFavoriteClick());
                }
                // Runs on every pass that has a view model. A property change that alters
                // getAddFavoriteVisibility therefore shows or hides the button without touching
                // the list.
                this.addFavorite.setVisibility(vm.getAddFavoriteVisibility());
        }
    }
}
