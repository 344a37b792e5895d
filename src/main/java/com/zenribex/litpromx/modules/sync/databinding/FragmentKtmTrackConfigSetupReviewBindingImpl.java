/*
 * Builds the concrete binding for the Ktm track-setup review screen. It maps the inflated tree
 * into seventeen slots: the root frame, an included Ktm loading layout, and fifteen views found by
 * id. The constructor hands those views to the parent, links the include and calls invalidateAll.
 * Later work flows through one dirty-flag word. invalidateAll and changes from the include set
 * bits in it, hasPendingBindings reads it, and executeBindings clears it before rebinding only the
 * include.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sync.R;
import com.zenribex.litpromx.modules.sync.BR;

public class FragmentKtmTrackConfigSetupReviewBindingImpl extends FragmentKtmTrackConfigSetupReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root frame, slot 1 the include, and slots 2 to 16 the views with ids put
        // below. The count must stay one above the highest slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits inside the view in slot 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_ktm_loading_bg"},
            new int[] {1},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_loading_bg});
        // For example, R.id.container maps to slot 2 and R.id.viewSessionAnalysisBtn to slot 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.mapContainer, 3);
        sViewsWithIds.put(R.id.trackName, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.lapsFound, 6);
        sViewsWithIds.put(R.id.startsFound, 7);
        sViewsWithIds.put(R.id.changeSetupButton, 8);
        sViewsWithIds.put(R.id.attachDataTxt, 9);
        sViewsWithIds.put(R.id.sessionTag, 10);
        sViewsWithIds.put(R.id.editSessionTag, 11);
        sViewsWithIds.put(R.id.bikeInfoTag, 12);
        sViewsWithIds.put(R.id.editBikeInfoTag, 13);
        sViewsWithIds.put(R.id.addSessionTagBtn, 14);
        sViewsWithIds.put(R.id.addBikeInfoTagBtn, 15);
        sViewsWithIds.put(R.id.viewSessionAnalysisBtn, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentKtmTrackConfigSetupReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentKtmTrackConfigSetupReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, not slot order:
        // addBikeInfoTagBtn is bindings[15] and addSessionTagBtn is bindings[14]. A cast that does
        // not match its slot fails with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        // This must come after super, which assigns loading.
        this.setContainedBinding(this.loading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This stores this binding on root, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // This runs last because it calls loading.invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier flags with the single bit 0x2 and does not combine
                // with them.
                mDirtyFlags = 0x2L;
        }
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock and the include outside it; either one pending
        // makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loading.hasPendingBindings()) {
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
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the include, is the only observed field; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding Loading, int fieldId) {
        // Only a whole-object change sets bit 0x1; a change to a single property returns false.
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
        // Clearing under the lock before the include rebinds keeps any change reported meanwhile
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
