/*
 * Pushes three plain strings into the error list item's text views. Each setter stores its value,
 * sets one dirty bit and requests a rebind. executeBindings later copies only the strings whose
 * own bit, or the full-invalidation bit, is set. Nothing here is observed, so the views change
 * only through these setters or invalidateAll.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BikeErrorListItemBindingImpl extends BikeErrorListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all four slots are found through the layout's binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    public BikeErrorListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BikeErrorListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 the timestamp, 2 the description and 3 the explanation view. Local
        // field count 0 means no observable is ever registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.HQVErrorExplanation.setTag(null);
        this.errorDescriptionTextView.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.timeStampTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 timestamp, 0x2 explanation, 0x4 description, 0x8 all.
                mDirtyFlags = 0x8L;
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
        // The three ids match the ones each setter passes to notifyPropertyChanged. Unknown ids
        // return false.
        if (210 == variableId) {
            setTimestamp((String) variable);
        }
        else if (84 == variableId) {
            setExplanationHQV((String) variable);
        }
        else if (62 == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Only this value's bit is added, so the next pass rewrites just the description view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setExplanationHQV(@Nullable String ExplanationHQV) {
        this.mExplanationHQV = ExplanationHQV;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setTimestamp(@Nullable String Timestamp) {
        this.mTimestamp = Timestamp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(210);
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
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock, so a setter running meanwhile sets a fresh bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String timestamp = mTimestamp;
        java.lang.String explanationHQV = mExplanationHQV;
        java.lang.String description = mDescription;

        // 0xa means explanation changed or full invalidation. For example, after setTimestamp
        // alone the flags are 0x1, so only the 0x9 test below passes.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HQVErrorExplanation, explanationHQV);
        }
        // 0xc means description changed or full invalidation.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorDescriptionTextView, description);
        }
        // 0x9 means timestamp changed or full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeStampTextView, timestamp);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
