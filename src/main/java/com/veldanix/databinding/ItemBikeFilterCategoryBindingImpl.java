/*
 * Binds one filter-category row: a String item shown in a TextView, a Boolean selection shown as
 * the root view's activated state, and a click listener that receives the item. Each setter stores
 * its value, sets a dirty bit under the object lock, notifies observers and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Clicks on the root go through one callback object to _internalCallbackOnClick, which reads the
 * item and listener as they are when the click happens.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veldanix.bikeapp.binding.BindingAdapters;
import com.veldanix.generated.callback.OnClickListener;

public class ItemBikeFilterCategoryBindingImpl extends ItemBikeFilterCategoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback133;

    /**
     * Starts as -1L so every bit is set until the constructor's invalidateAll runs. The bits are
     * 0x1 isSelected, 0x2 item, 0x4 listener and 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemBikeFilterCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 bound views: index 0 is the root ConstraintLayout and index 1
        // is the TextView that is handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBikeFilterCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        this.articleDescriptionTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Listeners
        this.mCallback133 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0310) {
        // localize variables for thread safety
        final java.lang.String item = this.mItem;

        final com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter.OnFilterClickListener listener = this.mListener;

        boolean listenerItemInactive = false;

        // listener null check
        listenerItemInactive = listener != null;
        if (listenerItemInactive) {

            listener.onFilterClick(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, which tells the caller that this layout lacks the variable.
        // A value of the wrong type for a known id fails at the cast with ClassCastException.
        if (104 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (105 == variableId) {
            setItem((java.lang.String) variable);
        }
        else if (115 == variableId) {
            setListener((com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter.OnFilterClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // The lock guards only the flag word. The field itself is written before the lock is
            // taken.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);

        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable java.lang.String Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);

        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter.OnFilterClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which leaves only 0x8. The masks 0x9 and 0xa both contain
            // 0x8, so every view still refreshes.
            mDirtyFlags = 0x8L;
        }

        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit, including the full-rebind bit, has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Obtain Pending Variables
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits together under the lock means a setter called during
            // binding sets a fresh bit for another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Localize Variables for thread safety
        final java.lang.String item = this.mItem;
        final java.lang.Boolean isSelected = this.mIsSelected;
        boolean isSelectedUnboxed = false;

        // 0x9 means isSelected changed or a full rebind is due. safeUnbox turns a null Boolean
        // into false, so an unset selection shows as not activated.
        if ((dirtyFlags & 0x9L) != 0L) {
            isSelectedUnboxed = safeUnbox(isSelected);
        }
        // Traced for setItem alone: the flags are 0x2, and 0x2 & 0xa is not zero, so the text
        // updates. 0x2 & 0x9 is zero, so the activated state is left untouched.
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.articleDescriptionTextView, item);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            this.mboundView0.setOnClickListener(mCallback133);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            BindingAdapters.setViewActivated(this.mboundView0, isSelectedUnboxed);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): item
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
