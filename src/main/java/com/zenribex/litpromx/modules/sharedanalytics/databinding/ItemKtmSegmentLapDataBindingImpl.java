/*
 * Data binding of the item_ktm_segment_lap_data layout (one lap's time through a segment): the lap's title and its time
 * against the fastest from the bound SegmentLapData and metrics; the bar is set by SegmentLapsHorzBarAdapter.
 * Written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.BR;

/**
 * Binds one SegmentLapData and its metrics to a lap row: the lap title and the time label. Both
 * setters feed the same dirty bit, so a change to either rewrites both texts in one pass.
 */
public class ItemKtmSegmentLapDataBindingImpl extends ItemKtmSegmentLapDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five ids take slots 1 to 5 in the base constructor's order. Slot 0 is the root, so
        // mapBindings gets a count of 6.
        sViewsWithIds.put(R.id.guideline30, 1);
        sViewsWithIds.put(R.id.guideline55, 2);
        sViewsWithIds.put(R.id.lapTitleTextView, 3);
        sViewsWithIds.put(R.id.segmentLapView, 4);
        sViewsWithIds.put(R.id.timeLabelTextView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemKtmSegmentLapDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemKtmSegmentLapDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's view types, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.HorizontalBarView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, attaches this binding to the root view and schedules the first
        // full pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. 0x1 is shared by item and metrics, and the 0x7 mask
                // covers both.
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

    /**
     * Unknown ids return false; a value of the wrong type for item or metrics throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.zenribex.litpromx.modules.lpmain.models.SegmentLapData) variable);
        }
        else if (BR.metrics == variableId) {
            setMetrics((com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenribex.litpromx.modules.lpmain.models.SegmentLapData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setMetrics(@Nullable com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics Metrics) {
        this.mMetrics = Metrics;
        synchronized(this) {
            // metrics sets the same 0x1 bit as item, so executeBindings cannot tell which changed
            // and rewrites both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.metrics);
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
            // Taking and clearing the bits under one lock keeps a setter run during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.lpmain.models.SegmentLapData item = mItem;
        com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics metrics = mMetrics;
        // Example: setMetrics(m) with no item yet sets 0x1; the mask passes but item is null, so
        // nothing is written. A later setItem(i) triggers a pass that writes the title and, since
        // m is set, the time.
        if ((dirtyFlags & 0x7L) != 0 && item != null) {
            // read item.titleDisplay(context), item.timeDisplayShrinkUnits(context, metrics)
            android.content.Context context = getRoot().getContext();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapTitleTextView, item.titleDisplay(context));
            // With metrics null, the time label keeps its previous text while the title still
            // updates.
            if (metrics != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeLabelTextView, item.timeDisplayShrinkUnits(context, metrics));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
