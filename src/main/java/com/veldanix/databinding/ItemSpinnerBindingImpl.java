/*
 * Concrete binding of item_spinner. The state is only stored; ItemSpinnerLayout reads it and
 * drives the views itself.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Turns an inflated item_spinner tree into a binding. mapBindings fills six slots: slot 0 holds
 * the root LinearLayout, and slots 1 to 5 hold the views found by id through sViewsWithIds. The
 * constructor passes slots 3, 5, 2, 1 and 4 to the parent, matching its parameter order.
 * setVariable routes its one accepted id to setViewState, which stores the state without marking
 * anything dirty, so the flags only track the pass that invalidateAll schedules.
 */
public class ItemSpinnerBindingImpl extends ItemSpinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its array slot; the size 6 given to mapBindings covers the
        // root plus these five.
        sViewsWithIds.put(R.id.itemSpinnerLabel, 1);
        sViewsWithIds.put(R.id.itemSpinnerChosenItem, 2);
        sViewsWithIds.put(R.id.imageViewEnd, 3);
        sViewsWithIds.put(R.id.itemSpinnerList, 4);
        sViewsWithIds.put(R.id.itemForegroundLayout, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSpinnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.NumberPicker) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so hasPendingBindings reports true until the scheduled pass
        // clears them.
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
        // Only id 29 is accepted, and the value must be an ItemSpinnerState or null, or the cast
        // throws ClassCastException. Any other id returns false.
        if (29 == variableId) {
            setViewState((com.veldanix.bikeapp.ui.customviews.ItemSpinnerState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable com.veldanix.bikeapp.ui.customviews.ItemSpinnerState ViewState) {
        // Neither sets a dirty bit nor calls requestRebind, so hasPendingBindings and the views
        // are unaffected by a new state.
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
        // batch finished
    }
    /**
     * The constructor's invalidateAll replaces this with 0x2. Bit 0x1 is never set anywhere in
     * this class.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): null
    flag mapping end*/
}
