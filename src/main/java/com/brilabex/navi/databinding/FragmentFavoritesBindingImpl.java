/*
 * Binds the fragment_favorites layout: bit 0x1 (new variable or a changed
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
 * Holds no variables: setVariable refuses every id and onFieldChange ignores every change. A bind
 * pass therefore only resets the dirty flags.
 */
public class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the pager take slots 1 and 2, and slot 0 is the root.
        sViewsWithIds.put(com.brilabex.navi.R.id.toolbar, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.pager, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentFavoritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root, the toolbar and the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no slot is registered, so there is no change here to act
        // on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings report false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        // After invalidateAll the flags are 0x2, which passes the 0x3 mask, but the block sets no
        // view.
        if ((dirtyFlags & 0x3L) != 0) {

        }
    }
}
