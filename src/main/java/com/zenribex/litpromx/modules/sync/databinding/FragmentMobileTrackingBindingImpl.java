/*
 * Builds the concrete binding for fragment_mobile_tracking. The static tables say which slot each
 * view and the included loading layout go into; mapBindings fills an array of 9 slots from the
 * view tree; the private constructor then hands those slots to the parent class. The layout binds
 * no variables, so its dirty flags only record that the layout itself needs a rebind (bit 0x2) or
 * that the included binding changed (bit 0x1). invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also pass through to the included loading binding,
 * which keeps it in step with this one.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sync.R;
import com.zenribex.litpromx.modules.sync.BR;

public class FragmentMobileTrackingBindingImpl extends FragmentMobileTrackingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root FrameLayout. setIncludes(0, ...) says that include_ktm_loading_bg
        // sits inside view 0 and that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_ktm_loading_bg"},
            new int[] {1},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_loading_bg});
        // The views with ids take slots 2 to 8. Together with slots 0 and 1 that makes the 9 slots
        // that mapBindings is asked to fill.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapContainer, 2);
        sViewsWithIds.put(R.id.titleBg, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.timer, 6);
        sViewsWithIds.put(R.id.startStopBtn, 7);
        sViewsWithIds.put(R.id.startStopTxt, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMobileTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMobileTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. It matches the single case in
        // onFieldChange: id 0, the loading binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Marks this binding as the container of the included loading binding before the first
        // invalidateAll reaches it.
        this.setContainedBinding(this.loading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout set on the root view, which was only needed to find that view
        // while mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones. It replaces that
        // value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending 0x1 bit from the loading
                // binding is dropped here.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so its own pending work runs when
        // executeBindings reaches it.
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs after the lock is released. This binding's own flags may already be zero
        // while the included one still has work to run.
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored. The method returns true for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding observes under the same lifecycle as
        // this one.
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding Loading, int fieldId) {
        // Only a change reported for all fields (BR._all) sets bit 0x1 and returns true. A change
        // to a single field returns false and leaves the flags unchanged.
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
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A change that arrives during binding
        // therefore sets them again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is the only binding work the layout has: the included loading binding runs its own
        // pending bindings.
        executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
