/*
 * Binds the item_trip_tab layout to its TripViewModel: bit 0x1 (new variable or a changed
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
 * Views are refreshed only from executeBindings, which reads one mDirtyFlags mask that
 * setViewModel and invalidateAll set and that each pass clears. No view is touched while the view
 * model is null.
 */
public class ItemTripTabBindingImpl extends ItemTripTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the title view in slot 1 and the remove button in slot 2 of the array that
        // mapBindings fills. Slot 0 is the root, so the size 3 passed to mapBindings covers slots
        // 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.title, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.removeButton, 2);
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemTripTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTripTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered. Changes inside the view
        // model reach the views only through setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 is replaced. Nothing is lost, because
        // executeBindings tests 0x1 and 0x2 together with the mask 0x3.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. Once executeBindings has zeroed the mask, this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the binding unchanged and returns
        // false. A value of the wrong type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.multiday.adapter.TripAdapter.TripViewHolder.TripViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.multiday.adapter.TripAdapter.TripViewHolder.TripViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in the bit so that a full-invalidate bit already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. A flag set by another thread during the pass
        // is then kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The lambdas below capture this local copy, so the listeners keep calling the view model
        // that was bound in this pass.
        com.brilabex.navi.multiday.adapter.TripAdapter.TripViewHolder.TripViewModel vm = mViewModel;
        // With a null view model, the views keep their previous text, colour, selection and click
        // listeners.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
                this.title.setText(vm.getTitle());
                com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setTextColorRes(this.title, vm.getTextColor());
                this.getRoot().setSelected(vm.getSelected());
                this.getRoot().setOnClickListener(v -> vm.onItemClick());
                this.removeButton.setOnClickListener(v -> vm.onRemoveItemClick());
        }
    }
}
