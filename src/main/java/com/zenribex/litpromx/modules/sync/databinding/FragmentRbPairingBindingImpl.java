/*
 * Concrete binding for fragment_rb_pairing: it finds each view once, hands the views to the parent
 * constructor, and tracks whether anything needs rebinding. The layout has no variables of its
 * own, so the real work is keeping the included loading binding in step, with invalidation,
 * lifecycle owner, change notices and pending-work checks all forwarded to it. A long mDirtyFlags
 * word, guarded by synchronizing on this, records what changed; executeBindings clears it and then
 * runs the nested binding.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sync.R;
import com.zenribex.litpromx.modules.sync.BR;

public class FragmentRbPairingBindingImpl extends FragmentRbPairingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: index 0 is the root CoordinatorLayout, 1 is the included loading layout,
        // and 2 to 6 are the views with ids mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_loading_bg"},
            new int[] {1},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_loading_bg});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the array mapBindings fills; for example, R.id.title lands in
        // bindings[2], which the constructor passes on as title.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.instruction, 3);
        sViewsWithIds.put(R.id.scanStatus, 4);
        sViewsWithIds.put(R.id.bluetoothScanningSpinner, 5);
        sViewsWithIds.put(R.id.recView, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentRbPairingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns a seven-element array, which the private
        // constructor then reads using the indices above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRbPairingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Registers loading as a child, so its change notices arrive in onFieldChange as
        // localFieldId 0.
        this.setContainedBinding(this.loading);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the lookup tag left on the root view now that its slot has been read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the "everything" bit, replacing any pending bits, before the child is
                // invalidated as well.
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
        // Pending work inside the included loading layout also counts, so this binding reports
        // work even when its own flags are zero.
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
        // Forwarded so that observers inside the included layout follow the same lifecycle as this
        // one.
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
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
        // returns false and sets no flag.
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
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives during the run
            // sets fresh bits instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
}
