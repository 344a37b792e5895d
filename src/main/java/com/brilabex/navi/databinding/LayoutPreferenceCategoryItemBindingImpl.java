/*
 * Writes the preferenceCategoryItemTitle variable into the section title.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.BR;

public class LayoutPreferenceCategoryItemBindingImpl extends LayoutPreferenceCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, because the only bound view is the root, which mapBindings finds by its
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root view itself, a TextView that shows the title.
     */
    @NonNull
    private final android.widget.TextView mboundView0;

    public LayoutPreferenceCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutPreferenceCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots; a String cannot be observed, so the title changes only through its
        // setter.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears the tag that mapBindings used to find the view; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.preferenceCategoryItemTitle == variableId) {
            setPreferenceCategoryItemTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreferenceCategoryItemTitle(@Nullable java.lang.String PreferenceCategoryItemTitle) {
        // Stored without updateRegistration, because a String cannot be watched.
        this.mPreferenceCategoryItemTitle = PreferenceCategoryItemTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.preferenceCategoryItemTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change notification ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String preferenceCategoryItemTitle = mPreferenceCategoryItemTitle;
        // Either bit rebinds the title; a null title is passed to the adapter as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            // The library adapter compares the value with the current text and skips it when
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, preferenceCategoryItemTitle);
        }
    }
    /**
     * Declared after the methods, but as an instance field initializer it runs before the
     * constructor body, so the first pass sees the 0x2 set by invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
