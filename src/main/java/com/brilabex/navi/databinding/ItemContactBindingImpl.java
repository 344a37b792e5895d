/*
 * Binds the item_contact layout to its ContactItemViewModel, Boolean: bit 0x1 (new variable or a changed
 * property) and 0x2 (full invalidate) rebind every bound view.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;

public class ItemContactBindingImpl extends ItemContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each tracked view id to its slot in the bindings array: title to 1 and subtitle to
        // 2, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.title, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.subtitle, 2);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which setResultViewModel uses for the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first bind pass for this row.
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
            // Any nonzero bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false, so the caller can tell the variable does not
        // belong to this layout.
        if (BR.resultViewModel == variableId) {
            setResultViewModel((com.brilabex.navi.favorites.viewmodel.ContactItemViewModel) variable);
        }
        else if (BR.isPremium == variableId) {
            setIsPremium((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResultViewModel(@Nullable com.brilabex.navi.favorites.viewmodel.ContactItemViewModel ResultViewModel) {
        // Registers the view model in observable slot 0 before storing it, so its property changes
        // reach onFieldChange.
        updateRegistration(0, ResultViewModel);
        this.mResultViewModel = ResultViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resultViewModel);
        super.requestRebind();
    }

    @Override
    public void setIsPremium(@Nullable java.lang.Boolean IsPremium) {
        // Unlike the view model, this Boolean is not registered for change callbacks; only calling
        // this setter again schedules a rebind for it.
        this.mIsPremium = IsPremium;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isPremium);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change of the view model's bindable properties rebinds the row
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class that the change affects this binding, so a rebind is
        // scheduled.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so bits that a setter sets while
            // views are being updated stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once into final locals, so the click lambda below captures this
        // pass's view model even if the field is replaced later.
        final com.brilabex.navi.favorites.viewmodel.ContactItemViewModel resultViewModel = mResultViewModel; final java.lang.Boolean isPremium = mIsPremium; 
        // 0x3 covers both the variable bit and the invalidate bit; after setResultViewModel the
        // flags are 0x1, and 0x1 & 0x3 is nonzero, so the row is refilled.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model, the text views and the root listener keep whatever the
                // last non-null pass set.
                if (resultViewModel != null) {
                    com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setText(this.title, resultViewModel.getTitle());
                    com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.subtitle, resultViewModel.getSubtitle());
                    // The click sits on the root view; a later pass with a new view model replaces
                    // this listener.
                    this.getRoot().setOnClickListener(v -> resultViewModel.onItemClick(v));
                }
        }
    }
}
