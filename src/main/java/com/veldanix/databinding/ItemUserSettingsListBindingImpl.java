/*
 * Data binding implementation of layout item_user_settings_list, in the form of its generated
 * siblings: itemState's name goes to the title, its last-upload text and colour to the label.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.bikeapp.ui.adapter.SettingsListAdapter;

/**
 * Binds an inflated user settings row. mapBindings locates all five views by their layout binding
 * tags, because no id map is provided. The TextView in slot 3 stays private, and the other four go
 * to the parent's fields. setItemState records the state, raises bit 0x1, notifies property
 * listeners and requests a rebind. executeBindings then writes the name into the private TextView
 * and the last-upload text and colour into the label. invalidateAll raises bit 0x2 to force the
 * same work.
 */
public class ItemUserSettingsListBindingImpl extends ItemUserSettingsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without an id map, a view that loses its binding tag in the layout leaves its slot null,
        // and the matching cast field null with it.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemUserSettingsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUserSettingsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings relied on, now that each view is held in a
        // field.
        this.itemDeleteLayout.setTag(null);
        this.itemForegroundLayout.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.settingsLastUploadLabel.setTag(null);
        this.settingsListItemSwipeLayout.setTag(null);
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
        // Only id 240 is accepted, and the value must be a SettingsListAdapter.SettingsItemState
        // or null, otherwise ClassCastException is thrown. Other ids return false.
        if (240 == variableId) {
            setItemState((SettingsListAdapter.SettingsItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemState(@Nullable SettingsListAdapter.SettingsItemState ItemState) {
        this.mItemState = ItemState;
        synchronized(this) {
            // Raised under the lock that executeBindings holds while it reads and zeroes the
            // flags, so the change is never dropped.
            mDirtyFlags |= 0x1L;
        }
        // Uses the id that setVariable accepts, so listeners registered on the binding see the new
        // itemState.
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and then resets the flags atomically; a setItemState that lands mid-pass
            // sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsListAdapter.SettingsItemState itemState = mItemState;
        // For example, a setItemState right after construction gives 0x2 | 0x1 = 0x3. Masked with
        // 0x3 that is non-zero, so the name, label text and colour are all written. With a null
        // itemState nothing is written and the old values stay.
        if ((dirtyFlags & 0x3L) != 0 && itemState != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemState.getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsLastUploadLabel, itemState.getLastUploadedText());
            // Applied in the same pass as the label text, so the text and its colour always come
            // from the same itemState.
            this.settingsLastUploadLabel.setTextColor(itemState.getLastUploadedTextColor());
        }
    }
    /**
     * Reset to 0x2 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
