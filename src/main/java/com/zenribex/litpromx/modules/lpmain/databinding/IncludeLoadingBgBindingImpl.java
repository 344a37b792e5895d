/*
 * Finds the four child views of include_loading_bg by id and hands them to the base class. It
 * applies no values, so a rebind only clears its single dirty bit. The flag field starts with all
 * bits set, invalidateAll in the constructor replaces it with 0x1, and executeBindings resets it
 * to 0. After that, hasPendingBindings reports false until invalidateAll runs again. There are no
 * variables and no observed fields, so only invalidateAll marks this binding dirty.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenribex.litpromx.modules.lpmain.R;

public class IncludeLoadingBgBindingImpl extends IncludeLoadingBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child view carries an id, so all four are located through this map. Only the root,
        // at index 0, is found by its tag.
        sViewsWithIds.put(R.id.cardWrapper, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.spinnerOnly, 3);
        sViewsWithIds.put(R.id.bg, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludeLoadingBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeLoadingBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (CardView) bindings[1]
            , (LinearProgressIndicator) bindings[2]
            , (LinearProgressIndicator) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag left by mapBindings. setRootTag then stores this binding on the
        // root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound. The pass only consumes the flags, so that hasPendingBindings returns
        // false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
