/*
 * Builds the concrete binding for the LP track wizard screen. It maps the inflated tree into
 * sixteen slots: the root frame, the included loading layout, and fourteen views by id, including
 * a custom save-config view. The constructor passes them to the parent, links the include and
 * calls invalidateAll. After that, one dirty-flag word records pending work. invalidateAll and
 * whole-object changes from the include set it, and executeBindings clears it and then rebinds
 * only the include.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sync.R;
import com.zenribex.litpromx.modules.sync.BR;

public class FragmentLpTrackWizardBindingImpl extends FragmentLpTrackWizardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are sixteen slots: 0 is the root frame, 1 the include, and 2 to 15 the views with
        // ids. The size must be one above the highest slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include is nested in slot 0's view, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_loading_bg"},
            new int[] {1},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_loading_bg});
        // For example, R.id.titleBg goes to slot 2 and R.id.includeSaveTrackConfig to slot 15,
        // which is cast to KTMSaveTrackConfigView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBg, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.cancelTrackConfigBtn, 4);
        sViewsWithIds.put(R.id.saveTrackConfigBtn, 5);
        sViewsWithIds.put(R.id.mapContainer, 6);
        sViewsWithIds.put(R.id.hoveringImage, 7);
        sViewsWithIds.put(R.id.lapInfoContainerView, 8);
        sViewsWithIds.put(R.id.finds, 9);
        sViewsWithIds.put(R.id.fastest, 10);
        sViewsWithIds.put(R.id.horizontalScrollView, 11);
        sViewsWithIds.put(R.id.gatesScrollView, 12);
        sViewsWithIds.put(R.id.expandedGateContainer, 13);
        sViewsWithIds.put(R.id.heightEnforcement, 14);
        sViewsWithIds.put(R.id.includeSaveTrackConfig, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentLpTrackWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLpTrackWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: cancelTrackConfigBtn is bindings[4]
        // and expandedGateContainer is bindings[13]. The 1 counts the include as the only observed
        // field, id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.zenribex.ktmsync.ui.KTMSaveTrackConfigView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // This needs loading, which super assigns.
        this.setContainedBinding(this.loading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This stores this binding on root so a lookup from that view returns it.
        setRootTag(root);
        // This comes last because it calls into loading.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves bit 0x2 as the only flag.
                mDirtyFlags = 0x2L;
        }
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked under the lock first; the include is asked outside it.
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
        // Only local field 0 is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding Loading, int fieldId) {
        // Only BR._all sets bit 0x1 and triggers a rebind; a change to a single property returns
        // false.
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
        // Resetting under the lock before the include rebinds keeps changes that arrive during the
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
