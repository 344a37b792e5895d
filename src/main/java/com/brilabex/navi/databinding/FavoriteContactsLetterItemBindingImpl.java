/*
 * Binds the favorite_contacts_letter_item layout to its String: bit 0x1 (new variable or a changed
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

/**
 * Implements the generated letter-item binding. Its only variable is a String shown in the letter
 * TextView, and it watches no observable fields.
 */
public class FavoriteContactsLetterItemBindingImpl extends FavoriteContactsLetterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id.letter to binding slot 1. mapBindings, called with 2 slots, therefore puts the
        // root in slot 0 and the TextView in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.letter, 1);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1;

    public FavoriteContactsLetterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FavoriteContactsLetterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x2 already rebinds every view, so it covers
                // any pending 0x1.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.value == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id. A value of the
            // wrong type for BR.value throws ClassCastException at the cast.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            // The flag is ORed under the lock, so several setValue calls before the next pass
            // merge into one rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock. A setValue that arrives during the pass
            // raises fresh flags for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.String value = mValue; 
        // Either bit of the 0x3 mask rebinds. For example, setValue("B") leaves 0x1, 0x1 & 0x3 =
        // 1, so the TextView shows "B". A null value shows empty text.
        if ((dirtyFlags & 0x3L) != 0) {
                this.letter.setText(value);
        }
    }
}
