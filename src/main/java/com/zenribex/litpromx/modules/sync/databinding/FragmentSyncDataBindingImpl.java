/*
 * Concrete binding for fragment_sync_data: it finds all nineteen slots in one pass over the view
 * tree and feeds them to the parent constructor. Only the included connecting layout takes part in
 * change tracking, so invalidation, lifecycle owner, change notices and pending-work checks are
 * forwarded to it alone. syncProgress is bound straight from its view and is left out of that
 * cycle. mDirtyFlags, guarded by synchronizing on this, records pending work until executeBindings
 * clears it and runs the connecting binding.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sync.BR;
import com.zenribex.litpromx.modules.sync.R;

public class FragmentSyncDataBindingImpl extends FragmentSyncDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: index 0 is the root CoordinatorLayout, 1 is syncProgress, 2 is the
        // included connecting layout, and 3 to 18 are the views with ids mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_connecting_device_bg"},
            new int[] {2},
            new int[] {com.zenribex.sharedsync.R.layout.include_connecting_device_bg});
        sViewsWithIds = new android.util.SparseIntArray();
        // syncProgress is reached by id rather than as an entry in sIncludes, which is why the
        // constructor wraps it with IncludeSyncProgressBinding.bind instead of casting.
        sViewsWithIds.put(R.id.syncProgress, 1);
        // Each id maps to a slot; for example, R.id.sync_btn goes to bindings[15], which the
        // constructor passes on as syncBtn.
        sViewsWithIds.put(R.id.sync_flow_layout, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.deviceNickname, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.deviceUdidTxt, 7);
        sViewsWithIds.put(R.id.deviceUdid, 8);
        sViewsWithIds.put(R.id.battery_bar, 9);
        sViewsWithIds.put(R.id.battery_text, 10);
        sViewsWithIds.put(R.id.sync_time_bar, 11);
        sViewsWithIds.put(R.id.sync_time_text, 12);
        sViewsWithIds.put(R.id.sync_time, 13);
        sViewsWithIds.put(R.id.refresh_btn, 14);
        sViewsWithIds.put(R.id.sync_btn, 15);
        sViewsWithIds.put(R.id.moreOptionsBtn, 16);
        sViewsWithIds.put(R.id.statusText, 17);
        sViewsWithIds.put(R.id.status, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentSyncDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nineteen-element array in one traversal; the private constructor
        // then reads it by the indices above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSyncDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example, batteryBar
        // comes from slot 9 but is passed first.
        super(bindingComponent, root, 1
            , (com.zenribex.litpromx.modules.lpmain.views.ProgressBarHorizontal) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.zenribex.sharedsync.databinding.IncludeConnectingDeviceBgBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , bindings[1] != null ? com.zenribex.sharedsync.databinding.IncludeSyncProgressBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[13]
            , (com.zenribex.litpromx.modules.lpmain.views.ProgressBarHorizontal) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // Only connecting is registered as a child, so only its changes reach onFieldChange, as
        // localFieldId 0.
        this.setContainedBinding(this.connecting);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the lookup tag left on the root view now that its slot has been read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the "everything" bit, replacing pending bits; syncProgress is not
                // invalidated here.
                mDirtyFlags = 0x2L;
        }
        connecting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside connecting keeps this binding reporting work even when its own
        // flags are zero.
        if (connecting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to connecting only; syncProgress keeps whatever lifecycle owner it was given
        // elsewhere.
        connecting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConnecting((com.zenribex.sharedsync.databinding.IncludeConnectingDeviceBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnecting(com.zenribex.sharedsync.databinding.IncludeConnectingDeviceBgBinding Connecting, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true; any other field id is ignored and no flag is
        // set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change arriving during the run sets new bits
            // instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(connecting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): connecting
        flag 1 (0x2L): null
    flag mapping end*/
}
