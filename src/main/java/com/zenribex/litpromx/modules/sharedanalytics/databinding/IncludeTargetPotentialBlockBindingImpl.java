/*
 * The concrete binding of include_target_potential_block: finds its views once and hands them to IncludeTargetPotentialBlockBinding; the layout has no
 * variables, so a rebind only clears its dirty flags.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sharedanalytics.R;

public class IncludeTargetPotentialBlockBindingImpl extends IncludeTargetPotentialBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives title slot 1. Slot 0 is the root, so the constructor asks mapBindings for 2 slots.
        sViewsWithIds.put(R.id.title, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeTargetPotentialBlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeTargetPotentialBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to TextView for the base class's title. 0 observable fields are watched,
        // so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, then marks all dirty so the first pass writes
        // the title even when boundTitle was never set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the full-rebind bit; the 0x3 mask in executeBindings includes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the params bit 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare, so a caller setting variables
     * generically can tell. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.zenribex.litpromx.modules.sharedanalytics.BR.boundTitle == variableId) {
            setBoundTitle((String) variable);
        }
        else if (com.zenribex.litpromx.modules.sharedanalytics.BR.params == variableId) {
            setParams((com.zenribex.litpromx.modules.sharedanalytics.model.TargetPotentialBlockParameters) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setBoundTitle(@Nullable String boundTitle) {
        this.mBoundTitle = boundTitle;
        synchronized(this) {
            // Set under the lock that executeBindings takes to read and clear the bits; the field
            // itself is written first.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zenribex.litpromx.modules.sharedanalytics.BR.boundTitle);
        super.requestRebind();
    }
    public void setParams(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.TargetPotentialBlockParameters params) {
        this.mParams = params;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.zenribex.litpromx.modules.sharedanalytics.BR.params);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step keeps a change made during the pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        String boundTitle = mBoundTitle;
        // Example: setBoundTitle gives flags 0x2, and 0x2 & 0x3 is nonzero, so title is written.
        // setParams alone gives 0x4, and 0x4 & 0x3 is 0, so the title is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, boundTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): boundTitle
        flag 2 (0x4L): params
    flag mapping end*/
}
