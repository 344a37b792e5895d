/*
 * Binds a zoom-control layout with four views and no binding variables, so all binding work comes
 * down to keeping a dirty flag. The public constructor maps the root views into four slots and
 * passes them to the base class as the menu, view-mode, zoom-in and zoom-out buttons. The private
 * constructor then clears each button's tag, tags the roots and marks everything dirty.
 * invalidateAll sets the flag and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether it is nonzero. Every read and write of the flag happens under
 * the instance lock.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.views.zoomcontrols.ZoomControlsMapViewModeButton;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsMenuButton;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsZoomInButton;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsZoomOutButton;

public class LayoutZoomControlsMenuBindingImpl extends LayoutZoomControlsMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    public LayoutZoomControlsMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 4 is the number of view slots mapBindings fills, so the indices 0 to 3 read in the
        // private constructor must stay below it.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutZoomControlsMenuBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order is not parameter order: slot 3 is the menu button, slot 0 the view-mode
        // button, slot 2 zoom in and slot 1 zoom out.
        super(bindingComponent, roots[0], 0
            , (ZoomControlsMenuButton) bindings[3]
            , (ZoomControlsMapViewModeButton) bindings[0]
            , (ZoomControlsZoomInButton) bindings[2]
            , (ZoomControlsZoomOutButton) bindings[1]
            );
        // Clears the tags that the mapping step used to find these views.
        this.menuButton.setTag(null);
        this.viewModeButton.setTag(null);
        this.zoomInButton.setTag(null);
        this.zoomOutButton.setTag(null);
        setRootTag(roots);
        // At this point the flag still holds its all-ones initial value, so the binding already
        // counts as pending, but no rebind has been requested until this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0 is the only flag this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
