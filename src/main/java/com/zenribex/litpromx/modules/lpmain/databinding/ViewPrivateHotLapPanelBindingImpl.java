/*
 * Concrete binding for view_private_hot_lap_panel that maps eight id-tagged views plus the
 * LinearLayout root and holds the HotLapViewModel variable. setVariable routes BR.viewModel to
 * setViewModel, which stores the model, sets dirty bit 0x1, notifies property listeners and
 * requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits
 * under the lock.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.BR;

public class ViewPrivateHotLapPanelBindingImpl extends ViewPrivateHotLapPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a slot from 1 to 8, and the array size 9 adds the root at slot 0.
        sViewsWithIds.put(R.id.hotLapProfileImage, 1);
        sViewsWithIds.put(R.id.hotLapsNotPublicTitle, 2);
        sViewsWithIds.put(R.id.hotLapsNotPublicBody, 3);
        sViewsWithIds.put(R.id.checkedItem1, 4);
        sViewsWithIds.put(R.id.checkedItem2, 5);
        sViewsWithIds.put(R.id.checkedItem3, 6);
        sViewsWithIds.put(R.id.privacyTabsTitle, 7);
        sViewsWithIds.put(R.id.privacyTabLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPrivateHotLapPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewPrivateHotLapPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the super constructor's parameter order, not in slot order:
        // checkedItem1 comes from slot 4 while hotLapProfileImage comes from slot 1. A new id
        // therefore needs both a slot above and a matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-refresh bit, one above the view-model bit 0x1.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x1 is ORed in, so an earlier 0x2 from invalidateAll survives: 0x2 becomes 0x3.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the BR.viewModel property are told of the change before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Only the base class handles the owner, since there is no child binding to forward it to.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the local field count passed to super is 0.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
