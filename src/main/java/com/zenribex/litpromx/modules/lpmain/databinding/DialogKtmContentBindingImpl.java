/*
 * Implementation of the dialog_ktm_content binding, written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes mBoundMessage into tvMessage and mBoundTitle into tvTitle. Bit 0x1 marks the message as
 * changed, 0x2 the title, and 0x4 is the full refresh set by invalidateAll. Each view is updated
 * only when its own bit or the refresh bit is set.
 */
public class DialogKtmContentBindingImpl extends DialogKtmContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, and the two text views take slots 1 and 2, so mapBindings is sized
        // 3.
        sViewsWithIds.put(com.zenribex.litpromx.modules.lpmain.R.id.tvMessage, 1);
        sViewsWithIds.put(com.zenribex.litpromx.modules.lpmain.R.id.tvTitle, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogKtmContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogKtmContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes tvMessage and slot 2 tvTitle, matching the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks in executeBindings, so both views are rewritten,
                // even with null strings.
                mDirtyFlags = 0x4L;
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
        // Only boundMessage and boundTitle are accepted; any other id returns false. A non-String
        // value fails the cast.
        if (com.zenribex.litpromx.modules.lpmain.BR.boundMessage == variableId) {
            setBoundMessage((java.lang.String) variable);
        }
        else         if (com.zenribex.litpromx.modules.lpmain.BR.boundTitle == variableId) {
            setBoundTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBoundMessage(@Nullable java.lang.String boundMessage) {
        this.mBoundMessage = boundMessage;
        synchronized(this) {
            // Each setter sets only its own bit, so the next rebind touches just the view whose
            // string changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenribex.litpromx.modules.lpmain.BR.boundMessage);
        super.requestRebind();
    }
    public void setBoundTitle(@Nullable java.lang.String boundTitle) {
        this.mBoundTitle = boundTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zenribex.litpromx.modules.lpmain.BR.boundTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is watched, so a rebind comes only from the setters or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter that runs afterwards sets a fresh
            // bit that is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String boundMessage = mBoundMessage;
        java.lang.String boundTitle = mBoundTitle;
        // 0x5 is the message bit plus the refresh bit. Example: after setBoundTitle alone the
        // flags are 0x2. 0x2 & 0x5 is 0, so the message view is untouched, while 0x2 & 0x6 is 2,
        // so the title is written.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, boundMessage);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, boundTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
