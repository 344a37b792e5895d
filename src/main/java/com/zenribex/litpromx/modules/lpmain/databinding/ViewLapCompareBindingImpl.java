/*
 * Concrete binding for view_lap_compare that maps the inflated views by id and treats the included
 * chip layout as a child binding. Invalidation, pending checks, the lifecycle owner and execution
 * are all passed on to that child. Bit 0x1 means the chip binding reported a full change, and bit
 * 0x2 means invalidateAll was called. executeBindings clears the bits and then runs the child's
 * bindings.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.BR;

public class ViewLapCompareBindingImpl extends ViewLapCompareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0 is the view holding the include. The include named include_compare_lap_chip goes
        // to slot 1 and is built from the include_compare_lap_chip layout.
        sIncludes.setIncludes(0, 
            new String[] {"include_compare_lap_chip"},
            new int[] {1},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_compare_lap_chip});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 follow the include, so the array of 5 covers the root, the include and
        // three id views.
        sViewsWithIds.put(R.id.viewContainer, 2);
        sViewsWithIds.put(R.id.lapView, 3);
        sViewsWithIds.put(R.id.privateHotLapContainer, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewLapCompareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewLapCompareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; onFieldChange treats local field 0 as the chip binding.
        super(bindingComponent, root, 1
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeCompareLapChipBinding) bindings[1]
            , (com.zenribex.litpromx.modules.lpmain.views.LapDetailLapView) bindings[3]
            , (com.zenribex.litpromx.modules.lpmain.views.PrivateHotLapPanelView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Registering the child as contained routes its rebind requests through this binding. That
        // is why executeBindings must call executeBindingsOn for it.
        this.setContainedBinding(this.compareChipCard);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one call here refreshes both bindings; bit 0x2 alone
        // would not reach the child.
        compareChipCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child's bindings run from
        // this binding's executeBindings.
        if (compareChipCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the child's rebinds gated by the same lifecycle as this
        // binding.
        compareChipCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCompareChipCard((com.zenribex.litpromx.modules.lpmain.databinding.IncludeCompareLapChipBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompareChipCard(com.zenribex.litpromx.modules.lpmain.databinding.IncludeCompareLapChipBinding CompareChipCard, int fieldId) {
        // BR._all signals a change to every property of the child and sets bit 0x1; for example,
        // flags of 0x2 become 0x3. Any other id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The child's bindings are executed on every pass, whether or not bit 0x1 was set.
        executeBindingsOn(compareChipCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
