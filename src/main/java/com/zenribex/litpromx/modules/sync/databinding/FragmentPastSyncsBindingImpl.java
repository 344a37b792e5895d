/*
 * The concrete binding of fragment_past_syncs: finds its views once and hands them to FragmentPastSyncsBinding; the layout has no
 * variables, so a rebind only clears its dirty flags and runs the included bindings.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sync.R;
import com.zenribex.litpromx.modules.sync.BR;

public class FragmentPastSyncsBindingImpl extends FragmentPastSyncsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root FrameLayout, 1 is the LinearLayout inside it, 2 and 3 are the
        // two included bindings, and 4 to 6 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The loading layout is included directly in the root (view 0), and its binding goes into
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_loading_bg"},
            new int[] {2},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_loading_bg});
        // The menu card is included inside the LinearLayout (view 1), so its binding goes into
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_menu_card"},
            new int[] {3},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_menu_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceNickname, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * This is the inner container that holds the menu card include. It is kept here so that its
     * tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentPastSyncsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPastSyncsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, ids 0 and 1. They match the loading and refreshDataCard cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeMenuCardBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            );
        // Both included bindings are registered with this binding as their container before
        // invalidateAll reaches them.
        this.setContainedBinding(this.loading);
        this.setContainedBinding(this.refreshDataCard);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tags the layout set on the two container views, which were only needed to
        // find those views while mapping.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the layout's own bit, above 0x1 (loading) and 0x2 (refreshDataCard).
                // Assigning instead of OR-ing drops any pending bits from the included bindings.
                mDirtyFlags = 0x4L;
        }
        // Both included bindings are invalidated as well, so each one rebinds when executeBindings
        // reaches it.
        loading.invalidateAll();
        refreshDataCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // These checks run after the lock is released. The own flags may already be zero while
        // either included binding still has work; the check stops at the first one that has work.
        if (loading.hasPendingBindings()) {
            return true;
        }
        if (refreshDataCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored. The method returns true for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to both included bindings so that all three observe under the same
        // lifecycle.
        loading.setLifecycleOwner(lifecycleOwner);
        refreshDataCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 or 1 picks the handler. Any other id returns false without touching the
        // flags.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding) object, fieldId);
            case 1 :
                return onChangeRefreshDataCard((com.zenribex.litpromx.modules.lpmain.databinding.IncludeMenuCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding Loading, int fieldId) {
        // Only an all-fields change (BR._all) sets bit 0x1 and asks for a rebind. A single-field
        // change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshDataCard(com.zenribex.litpromx.modules.lpmain.databinding.IncludeMenuCardBinding RefreshDataCard, int fieldId) {
        // Same rule as for loading, but the card sets bit 0x2. For example, flags 0x1 become 0x3
        // when both included bindings report a change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means that a change arriving during
        // binding sets them again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The loading binding runs first, then refreshDataCard. Each one runs its own pending
        // bindings.
        executeBindingsOn(loading);
        executeBindingsOn(refreshDataCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): refreshDataCard
        flag 2 (0x4L): null
    flag mapping end*/
}
