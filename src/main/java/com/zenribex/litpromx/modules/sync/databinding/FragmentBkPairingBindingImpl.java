/*
 * Binds a layout whose root FrameLayout holds one included loading layout, an instruction TextView
 * and a scan Button, and tracks pending work in one dirty-flag word. The constructor maps the
 * inflated tree into a four-slot array and passes the views to the parent. It then links the
 * include and calls invalidateAll to schedule the first pass. A whole-object change from the
 * include comes back through onFieldChange and sets a flag. executeBindings clears the flags and
 * rebinds only the include, because nothing else here has bound expressions.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sync.R;
import com.zenribex.litpromx.modules.sync.BR;

public class FragmentBkPairingBindingImpl extends FragmentBkPairingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root frame, 1 the include, and 2 and 3 the views with
        // ids. This count must equal the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_loading_bg"},
            new int[] {1},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_loading_bg});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.instruction, 2);
        sViewsWithIds.put(R.id.scanBtn, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentBkPairingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the array by that plan. For example, the view
        // with R.id.scanBtn lands in bindings[3] and is passed on as the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBkPairingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and the include uses it as field id 0;
        // each cast must match what its slot holds.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        // This must follow super, which is what assigns loading.
        this.setContainedBinding(this.loading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This comes last because it calls loading.invalidateAll, which needs loading assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any earlier 0x1 bit with the single bit
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loading.hasPendingBindings()) {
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
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding Loading, int fieldId) {
        // Only BR._all sets bit 0x1 and requests a rebind; a change to a single property of the
        // include returns false.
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
        // Flags are cleared before the include rebinds, so a change reported during
        // executeBindingsOn stays set for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
