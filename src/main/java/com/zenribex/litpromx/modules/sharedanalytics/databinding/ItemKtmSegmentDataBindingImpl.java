/*
 * Data binding of the item_ktm_segment_data layout (a row of the detail session's segments tab): the segment's title,
 * its improvement opportunity and its fastest time from the bound SegmentData; the laps list is configured by
 * KTMDetailSessionSegmentsListAdapter. Written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.BR;

/**
 * Binds one SegmentData to a row: it writes the segment title, the improvement value and the
 * fastest time. The other nine views of the base class are left to whoever holds this binding.
 */
public class ItemKtmSegmentDataBindingImpl extends ItemKtmSegmentDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Twelve ids take slots 1 to 12 in the order the base constructor expects them. Slot 0 is
        // the root LinearLayout, so mapBindings is asked for 13.
        sViewsWithIds.put(R.id.averageLabel, 1);
        sViewsWithIds.put(R.id.distanceLabel, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.fastestLabel, 4);
        sViewsWithIds.put(R.id.guideline25, 5);
        sViewsWithIds.put(R.id.guideline50, 6);
        sViewsWithIds.put(R.id.guideline75, 7);
        sViewsWithIds.put(R.id.headerStrip, 8);
        sViewsWithIds.put(R.id.improvementTitleTextView, 9);
        sViewsWithIds.put(R.id.improvementValueTextView, 10);
        sViewsWithIds.put(R.id.segmentLapsRecyclerView, 11);
        sViewsWithIds.put(R.id.segmentTitleTextView, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemKtmSegmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemKtmSegmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base class declares, and a layout view of another type
        // throws ClassCastException here. Slots 3 and 8 are plain Views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.zenribex.litpromx.modules.sharedanalytics.ui.SegmentLapRecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, attaches this binding to the root and marks all dirty so the
        // first pass runs.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; item uses 0x1, and the 0x3 mask in executeBindings
                // covers both.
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
        // An id other than BR.item returns false; a value that is not a SegmentData throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock, so a setItem during this pass sets a
            // fresh bit for the next.
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData item = mItem;
        // Example: setItem(null) sets 0x1 and 0x1 & 0x3 is nonzero, but item is null, so all three
        // text views keep the previous item's values.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // read item.titleDisplay(context), item.secondsDisplay(context, item.getImprovementOpportunitySeconds(), true, false)
            android.content.Context context = getRoot().getContext();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.segmentTitleTextView, item.titleDisplay(context));
            // Both seconds values go through the same secondsDisplay call with the same flags, so
            // they format alike; fastestLabel shows getMinDuration.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.improvementValueTextView, item.secondsDisplay(context, item.getImprovementOpportunitySeconds(), true, false));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fastestLabel, item.secondsDisplay(context, item.getMinDuration(), true, false));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
