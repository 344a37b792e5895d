/*
 * Implements the segment-row binding with no binding expressions. It maps the root, the guideline
 * and the bar view by index and keeps only the dirty-flag bookkeeping. setItem and setMetrics
 * store their values without touching the mask or requesting a rebind, and executeBindings only
 * clears the mask. Nothing from SegmentLapData or its metrics is pushed into summarySegmentView by
 * this binding, so callers read them back through the getters.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.sharedanalytics.BR;

public class ItemKtmSummarySegmentDataBindingImpl extends ItemKtmSummarySegmentDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These are slots 1 and 2 of the bindings array, and slot 0 is the root.
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline30, 1);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.summarySegmentView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemKtmSummarySegmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the guideline and the bar view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemKtmSummarySegmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.HorizontalBarViewWithText) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit ever set, and it keeps hasPendingBindings true until the
                // next pass clears the mask.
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
     * Recognises BR.item and BR.metrics, and returns false for any other id. A value of the wrong
     * type throws ClassCastException at the cast.
     */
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

    /**
     * Only stores the value. No flag is set and no rebind is requested, so hasPendingBindings is
     * unchanged by this call.
     */
    public void setItem(@Nullable com.zenribex.litpromx.modules.lpmain.models.SegmentLapData Item) {
        this.mItem = Item;
    }
    public void setMetrics(@Nullable com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics Metrics) {
        this.mMetrics = Metrics;
    }

    /**
     * No observable fields are registered (the count is 0 in the constructor), so nothing is ever
     * reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole pass, and no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x4L marks a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
