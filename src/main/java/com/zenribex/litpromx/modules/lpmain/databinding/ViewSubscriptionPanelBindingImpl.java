/*
 * Concrete binding for view_subscription_panel that maps the bypass button and owns two included
 * card bindings as children. Invalidation, pending checks, the lifecycle owner and executing
 * bindings each reach both children, limited first and then unlimited. Bit 0x1 marks a full change
 * reported by limitedCard (local field 0), 0x2 one from unlimitedCard (local field 1), and 0x4 a
 * call to invalidateAll.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.BR;

public class ViewSubscriptionPanelBindingImpl extends ViewSubscriptionPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes sit under slot 0 and use the same card_subscription layout name, so only
        // their target slots, 1 and 2, tell them apart.
        sIncludes.setIncludes(0, 
            new String[] {"card_subscription", "card_subscription"},
            new int[] {1, 2},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.card_subscription, com.zenribex.litpromx.modules.lpmain.R.layout.card_subscription});
        sViewsWithIds = new android.util.SparseIntArray();
        // bypassButton takes slot 3 after the two includes, so the mapped array holds 4 entries.
        sViewsWithIds.put(R.id.bypassButton, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewSubscriptionPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSubscriptionPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local fields, one per card, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding) bindings[1]
            , (com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding) bindings[2]
            );
        // Both cards become contained children, so their rebinds go through this binding and must
        // be run from executeBindings.
        this.setContainedBinding(this.limitedCard);
        this.setContainedBinding(this.unlimitedCard);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 sits above the two per-card bits. The cards are then invalidated one by
                // one, so a single call refreshes all three bindings.
                mDirtyFlags = 0x4L;
        }
        limitedCard.invalidateAll();
        unlimitedCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first source with pending work: this binding's own flags, then
        // limitedCard, then unlimitedCard.
        if (limitedCard.hasPendingBindings()) {
            return true;
        }
        if (unlimitedCard.hasPendingBindings()) {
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
        // Both cards get this binding's owner, so their rebinds follow the same lifecycle.
        limitedCard.setLifecycleOwner(lifecycleOwner);
        unlimitedCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id decides which bit a change sets, so swapping these cases would mark
        // the wrong card.
        switch (localFieldId) {
            case 0 :
                return onChangeLimitedCard((com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding) object, fieldId);
            case 1 :
                return onChangeUnlimitedCard((com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLimitedCard(com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding LimitedCard, int fieldId) {
        // Only BR._all counts. For example, flags of 0x4 become 0x5 here and 0x7 once
        // unlimitedCard also reports a full change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnlimitedCard(com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding UnlimitedCard, int fieldId) {
        // Sets bit 0x2, leaving the limited card's 0x1 and the 0x4 bit as they are.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both children run on every pass, in this order, regardless of which bits were set.
        executeBindingsOn(limitedCard);
        executeBindingsOn(unlimitedCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
