/*
 * Data binding implementation of layout sag_spinner, in the form of its generated siblings. The
 * layout binds no expressions: SagSpinnerLayout observes the viewState holder itself.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.bikeapp.ui.customviews.SagSpinnerHolder;

/**
 * Builds the sag spinner binding from an inflated tree. mapBindings fills five slots purely from
 * layout binding tags: slot 0 is the root FrameLayout, and the constructor passes slots 1, 3, 2
 * and 4 to the parent in its parameter order. setVariable sends its one accepted id to
 * setViewState, which only stores the holder. The dirty flags therefore only reflect the pass that
 * invalidateAll schedules, and executeBindings just clears them.
 */
public class SagSpinnerBindingImpl extends SagSpinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is given, so every slot depends on its view carrying a binding tag in the
        // layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SagSpinnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SagSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.NumberPicker) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags of all five views once they are held in fields.
        this.mboundView0.setTag(null);
        this.itemForegroundLayout.setTag(null);
        this.sagSpinnerChosenItem.setTag(null);
        this.sagSpinnerLabel.setTag(null);
        this.sagSpinnerList.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so hasPendingBindings returns true until the first pass has
        // run.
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
        // Only id 233 is accepted, and the value must be a SagSpinnerHolder or null, or the cast
        // throws. Other ids return false.
        if (233 == variableId) {
            setViewState((SagSpinnerHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable SagSpinnerHolder ViewState) {
        // Does not set a dirty bit or request a rebind, so no view is touched by this call.
        this.mViewState = ViewState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
