/*
 * Binds the item_favorite_home_work layout to its BaseHomeWorkViewModel: bit 0x1 (new variable or a changed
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

public class ItemFavoriteHomeWorkBindingImpl extends ItemFavoriteHomeWorkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root, which gives five slots: root, icon, title, subtitle and closeButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.icon, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.title, 2);
        sViewsWithIds.put(com.brilabex.navi.R.id.subtitle, 3);
        sViewsWithIds.put(com.brilabex.navi.R.id.closeButton, 4);
    }

    /**
     * Holds the pending-work bits: 0x1 for a new or changed model and 0x2 for a full invalidate.
     * Starting at -1, with every bit set, makes the row count as pending before its first bind.
     */
    private long mDirtyFlags = -1;

    public ItemFavoriteHomeWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteHomeWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model, at slot 0, is watched for changes.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get filled once a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than OR-ing them. 0x2 falls inside the 0x3 mask of
                // executeBindings, so the whole row is rebound.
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
        // Only BR.viewModel is accepted. Any other id returns false, so the caller can tell the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.search.viewmodel.BaseHomeWorkViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.search.viewmodel.BaseHomeWorkViewModel ViewModel) {
        // Moves the change listener at slot 0 from the old model to this one, so later property
        // changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that getViewModel now returns a different object.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change of the view model's bindable properties rebinds the row
        synchronized(this) {
            // Neither localFieldId nor fieldId is checked, so BR._all and any single property are
            // treated the same. Returning true tells the base class to schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock. A change that arrives during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so the listener lambdas call the model bound in this pass, even if a
        // different one is set later.
        com.brilabex.navi.search.viewmodel.BaseHomeWorkViewModel vm = mViewModel;
        // With a null model nothing is written, and the views keep what the previous model put
        // there. For example, setViewModel(null) sets 0x1 and the mask passes, but vm is null, so
        // the block is skipped.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
                this.icon.setImageResource(vm.getIcon());
                this.title.setText(vm.getTitle());
                com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.subtitle, vm.getSubtitle());
                this.closeButton.setOnClickListener(v -> vm.onCloseClick());
                // The tap hands the clicked view to the model, so it can tell which row was used.
                this.getRoot().setOnClickListener(v -> vm.onItemClick(v));
                // Whatever boolean onItemLongClick returns tells Android whether the long press
                // was consumed.
                this.getRoot().setOnLongClickListener(v -> vm.onItemLongClick(v));
        }
    }
}
