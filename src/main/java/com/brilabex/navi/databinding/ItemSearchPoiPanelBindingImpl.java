/*
 * Binds the item_search_poi_panel layout to its SearchPoiPanelViewModel: bit 0x1 (new variable or a changed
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
 * Keeps the poi panel's five buttons wired to the current SearchPoiPanelViewModel. Setting the
 * view model or calling invalidateAll sets a dirty bit and requests a rebind. executeBindings then
 * takes and clears the flags under the lock. If bit 0x1 or 0x2 is set and a view model exists, it
 * installs one click listener per button. Property changes on the view model are not observed, so
 * only a new view model or a full invalidate rebinds.
 */
public class ItemSearchPoiPanelBindingImpl extends ItemSearchPoiPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each button id to its slot in the bindings array; slot 0 holds the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.petrolStationButton, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.parkingButton, 2);
        sViewsWithIds.put(com.brilabex.navi.R.id.foodAndDrinkButton, 3);
        sViewsWithIds.put(com.brilabex.navi.R.id.favoritesButton, 4);
        sViewsWithIds.put(com.brilabex.navi.R.id.moreButton, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemSearchPoiPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five buttons listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchPoiPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full invalidate covers whatever bits were
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed; the flags clear only when
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.poiPanelViewModel == variableId) {
            setPoiPanelViewModel((com.brilabex.navi.search.viewmodel.items.SearchPoiPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPoiPanelViewModel(@Nullable com.brilabex.navi.search.viewmodel.items.SearchPoiPanelViewModel PoiPanelViewModel) {
        // No updateRegistration here, so the new view model is not observed for property changes.
        this.mPoiPanelViewModel = PoiPanelViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the poiPanelViewModel property change to callbacks on this binding before
        // scheduling the rebind.
        notifyPropertyChanged(BR.poiPanelViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, as nothing is registered with a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a bit set after this point lands in the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.search.viewmodel.items.SearchPoiPanelViewModel vm = mPoiPanelViewModel;
        // Example: after setPoiPanelViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // listeners are set; with a null view model nothing is touched.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
                // Each lambda captures vm, so a later view model takes effect only once this block
                // runs again.
                this.petrolStationButton.setOnClickListener(v -> vm.onCategoryGroupClick("SYPetrolStation"));
                this.parkingButton.setOnClickListener(v -> vm.onCategoryGroupClick("SYParking"));
                this.foodAndDrinkButton.setOnClickListener(v -> vm.onCategoryGroupClick("SYFoodandDrink"));
                this.favoritesButton.setOnClickListener(v -> vm.onFavoritesClick());
                this.moreButton.setOnClickListener(v -> vm.onMoreClick());
        }
    }
}
