/*
 * Fills the card_subscription views from a SubscriptionCardModel. setModel stores the model and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2; each then requests a rebind. executeBindings
 * later takes and clears the flags under the object lock. If either bit was set and a model is
 * present, it copies the model's five strings into the card identifier, title, subtitle, price and
 * button views. mDirtyFlags is the state that setters and the rebind share.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.BR;

public class CardSubscriptionBindingImpl extends CardSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so the six
     * ids take slots 1 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vertBanner, 1);
        sViewsWithIds.put(R.id.cardIdentifier, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subTitle, 4);
        sViewsWithIds.put(R.id.pricing, 5);
        sViewsWithIds.put(R.id.button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CardSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six views with ids. sIncludes is null, so no
        // included layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the parent's parameter order, not slot order: the button is
        // slot 6, cardIdentifier slot 2 and pricing slot 5. The 0 means no observable field is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's plain tag is cleared, setRootTag ties this binding to the root view.
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value with 0x2.
        // The first rebind writes nothing while the model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. A pending model bit is dropped, but both bits fall in
                // the 0x3 mask, so the rebind does the same.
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
        // model is the only variable accepted; any other id returns false. A value of another type
        // fails the cast.
        if (BR.model == variableId) {
            setModel((com.zenribex.litpromx.modules.lpmain.views.SubscriptionCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zenribex.litpromx.modules.lpmain.views.SubscriptionCardModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the same lock executeBindings uses, so the bit cannot be lost between its
            // read and clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields this always returns false. A change inside the model does not
        // rebind; only a new setModel call does.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setter that runs after this clear sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.lpmain.views.SubscriptionCardModel model = mModel;
        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is 1, so all five texts are
        // written. With a null model the views keep their old text.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardIdentifier, model.getCardIdentifier());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, model.getTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, model.getSubTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricing, model.getPrice());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, model.getButtonTitle());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
