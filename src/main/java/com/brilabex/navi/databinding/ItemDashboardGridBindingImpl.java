/*
 * Binding implementation of item_dashboard_grid: the tile's icon, its title, and a
 * click on the tile that goes to the view model.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.map.dashboard.viewmodel.DashboardMenuItemViewModel;
import com.brilabex.navi.utils.FormattedString;
import com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt;

/**
 * The view model is not observed here: the setter never registers it and onFieldChange always
 * returns false, so tile data is read only when a new view model is set or all bindings are
 * invalidated.
 */
public class ItemDashboardGridBindingImpl extends ItemDashboardGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The LinearLayout root from slot 0, kept so the tile's click listener can be attached to it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ItemDashboardGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no id map: root at 0, icon at 1, title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDashboardGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches the unregistered view model.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.dashboardItemIcon.setTag(null);
        this.dashboardItemTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind pass; with no view model set yet, that pass writes the defaults
        // declared in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DashboardMenuItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without change registration, then marks bit 0x1 and asks for a rebind.
     */
    public void setViewModel(@Nullable DashboardMenuItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for change callbacks.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardMenuItemViewModel viewModel = mViewModel;
        // Defaults for a null view model are icon id 0, a null title and a null listener, so a
        // pass without a view model overwrites the tile instead of keeping old values.
        int viewModelIcon = 0;
        FormattedString viewModelTitle = null;
        View.OnClickListener viewModelOnClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelIcon = viewModel.getIcon();
                viewModelTitle = viewModel.getTitle();
                // The lambda captures this pass's viewModel; setting a new view model triggers a
                // pass that replaces it.
                viewModelOnClick = v -> viewModel.onClick();
            }
        }
        // Uses the same 0x3 mask; flags of 0x1 after setViewModel pass both checks, so the icon,
        // the title and the click are written together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dashboardItemIcon.setImageResource(viewModelIcon);
            TextViewBindingAdaptersKt.setStringFormatted(this.dashboardItemTitle, viewModelTitle);
            // The click sits on the whole tile root, not on the icon or the title.
            this.mboundView0.setOnClickListener(viewModelOnClick);
        }
    }
    /**
     * Set to all ones by its initializer, which runs before the constructor body; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
