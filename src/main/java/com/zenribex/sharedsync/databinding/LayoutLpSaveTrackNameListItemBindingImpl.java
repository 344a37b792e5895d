/*
 * Wires the LP row without any expressions. The constructor maps the root and the two text views
 * found by id, drops the root's tag and marks the binding dirty. executeBindings only clears the
 * dirty flags, so a rebind changes nothing on screen and any styling must come from the layout or
 * from callers.
 */
package com.zenribex.sharedsync.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenribex.sharedsync.R;

public class LayoutLpSaveTrackNameListItemBindingImpl extends LayoutLpSaveTrackNameListItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutLpSaveTrackNameListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 means slots 0 to 2: the root, then the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutLpSaveTrackNameListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 feeds suggestionTypeLabel and slot 1 feeds trackName, matching the indices put
        // into sViewsWithIds.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clearing the flags is needed so hasPendingBindings reports false after a pass, even
        // though nothing is written to the views.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Views that only need an id go into this map, keyed by view id with their slot in the
        // bindings array as the value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trackName, 1);
        sViewsWithIds.put(R.id.suggestionTypeLabel, 2);
    }
}
