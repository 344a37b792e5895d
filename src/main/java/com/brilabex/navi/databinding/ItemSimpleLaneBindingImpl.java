/*
 * Binds the item_simple_lane layout to its SimpleLaneItem: bit 0x1 (new variable or a changed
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
 * Draws one lane by handing its SimpleLaneItem's arrows to the root image view. setLaneItem sets
 * bit 0x1 and invalidateAll sets 0x2. executeBindings swaps the flags out under the lock, and if
 * either bit is set and an item exists, it calls setArrows. The item is not observed, so changes
 * inside it show only after a new setLaneItem or invalidateAll.
 */
public class ItemSimpleLaneBindingImpl extends ItemSimpleLaneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty: the layout has no child views with ids, only the root.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemSimpleLaneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemSimpleLaneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
        if (BR.laneItem == variableId) {
            setLaneItem((com.brilabex.navi.views.laneassist.SimpleLaneItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLaneItem(@Nullable com.brilabex.navi.views.laneassist.SimpleLaneItem LaneItem) {
        // No updateRegistration, matching the local field count of 0 passed to the base
        // constructor.
        this.mLaneItem = LaneItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.laneItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.views.laneassist.SimpleLaneItem vm = mLaneItem;
        // Example: after setLaneItem the flags are 0x1, and 0x1 & 0x3 = 0x1, so the arrows are
        // redrawn; a null item leaves the image as it was.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
                // Casts the root to ImageView, so the item_simple_lane layout's root must be an
                // ImageView or this throws ClassCastException.
                com.brilabex.navi.views.laneassist.SimpleLaneAssistViewKt.setArrows((android.widget.ImageView) getRoot(), vm.getArrows());
        }
    }
}
