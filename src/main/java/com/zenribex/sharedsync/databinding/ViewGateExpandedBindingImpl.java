/*
 * Maps the expanded gate panel's root and five id-only views into the binding's fields. There are
 * no expressions: the constructor drops the root's tag and marks the binding dirty, and
 * executeBindings only clears the dirty flags. Each child view therefore manages its own content
 * through its own code.
 */
package com.zenribex.sharedsync.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenribex.sharedsync.R;
import com.zenribex.sharedsync.views.ExpandedGateErrorView;
import com.zenribex.sharedsync.views.ExpandedGateHowToView;
import com.zenribex.sharedsync.views.ExpandedValidGateView;

public class ViewGateExpandedBindingImpl extends ViewGateExpandedBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewGateExpandedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 gives slots 0 to 5: the root at 0 and the five views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewGateExpandedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to dragIcon and slot 1 to dragIconClickable. Slots 5, 4 and 3 feed the
        // error, how-to and valid-gate views, matching the static map.
        super(bindingComponent, root, 0, (View) bindings[2], (View) bindings[1], (ExpandedGateErrorView) bindings[5],
                (ExpandedGateHowToView) bindings[4], (ExpandedValidGateView) bindings[3]);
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
        // This only resets the flags, so hasPendingBindings turns false without any view being
        // touched.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot; a changed number here must match the cast index
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragIconClickable, 1);
        sViewsWithIds.put(R.id.dragIcon, 2);
        sViewsWithIds.put(R.id.expandedValidGateView, 3);
        sViewsWithIds.put(R.id.expandedHowToView, 4);
        sViewsWithIds.put(R.id.expandedGateErrorView, 5);
    }
}
