/*
 * Binding implementation of activity_map: the dashboard menu gets the dashboard view model's grid
 * adapter (a grid of two columns), and the drawer opens and closes with its drawer status.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.BR;
import com.brilabex.navi.map.dashboard.DashboardMenuGridAdapter;
import com.brilabex.navi.map.dashboard.viewmodel.DashboardViewModel;

/**
 * Dirty bits: 0x1 means the view model was set, 0x2 means everything must be rebound, and 0x4
 * means the view model's drawer status changed. executeBindings reads them so it touches only what
 * changed.
 */
public class ActivityMapBindingImpl extends ActivityMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ActivityMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds two views: index 0 is the drawer layout at the root and index 1 is the
        // dashboard menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the observed dashboard view model that updateRegistration
        // watches.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (DrawerLayout) bindings[0]
            );
        this.dashboardMenu.setTag(null);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit, replacing the all-ones initial flags, and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any single bits, since 0x2 alone already
                // passes the 0x3, 0x2 and 0x7 tests in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dashboardViewModel == variableId) {
            setDashboardViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDashboardViewModel(@Nullable DashboardViewModel DashboardViewModel) {
        // Moves the change listener from the old view model to the new one in slot 0. After that,
        // only the current model's changes reach onFieldChange.
        updateRegistration(0, DashboardViewModel);
        this.mDashboardViewModel = DashboardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dashboardViewModel);
        super.requestRebind();
    }

    /**
     * Returning true makes the base binding request a rebind. Any other property change of the
     * view model is ignored and triggers none.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the dashboard view model's drawer status changed: the drawer follows it
        if (localFieldId == 0 && fieldId == BR.drawerStatus) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock keeps a change flagged during
        // this pass for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardViewModel dashboardViewModel = mDashboardViewModel;
        DashboardMenuGridAdapter dashboardViewModelDashboardGridAdapter = null;

        // The adapter is read again on a new view model or a full rebind. A null view model leaves
        // it null, which clears the menu's adapter below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dashboardViewModel != null) {
                dashboardViewModelDashboardGridAdapter = dashboardViewModel.getDashboardGridAdapter();
            }
        }
        // Only a full rebind sets the layout manager, so setting a view model later keeps the
        // existing two-column grid.
        if ((dirtyFlags & 0x2L) != 0) {
            this.dashboardMenu.setLayoutManager(new GridLayoutManager(this.dashboardMenu.getContext(), 2));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.dashboardMenu.setAdapter(dashboardViewModelDashboardGridAdapter);
        }
        // Any of the three bits updates the drawer. For example, a drawer status change alone
        // (0x4) runs only this step and leaves the adapter and layout manager untouched. With no
        // view model, the drawer is left as it is.
        if ((dirtyFlags & 0x7L) != 0 && dashboardViewModel != null) {
            com.brilabex.navi.utils.binding.DrawerBindingAdapterKt.setStartDrawerStatus(this.drawerLayout, dashboardViewModel.getDrawerStatus());
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
