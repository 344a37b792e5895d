/*
 * Applies theme values to the lap-time header layout: a typeface, text colours and text sizes from
 * KTMThemeHelper, plus a separate header background colour from DetailSessionThemeHelper. The
 * constructor maps the view tree into a 17-slot array, passes the slots to the superclass fields,
 * clears the tags and calls invalidateAll to set dirty bit 0x1 and schedule a rebind.
 * executeBindings takes and clears the flags under the lock, reads all four theme values and
 * styles every view at once. There are no variables or observable fields, so the styling only
 * changes after another invalidateAll.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenribex.litpromx.modules.lpmain.util.DetailSessionThemeHelper;
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;
import com.zenribex.litpromx.modules.sharedanalytics.R;

public class ItemDetailSessionLapTimeHeaderBindingImpl extends ItemDetailSessionLapTimeHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 11 to 16. Slots 0 to 10 are the root and the tagged views
        // that receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 11);
        sViewsWithIds.put(R.id.guideline_left, 12);
        sViewsWithIds.put(R.id.guideline_right, 13);
        sViewsWithIds.put(R.id.tag, 14);
        sViewsWithIds.put(R.id.segmentLapView, 15);
        sViewsWithIds.put(R.id.divider, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDetailSessionLapTimeHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots, indexes 0 to 16, matching the highest slot (divider, 16).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemDetailSessionLapTimeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. bestSegmentTxt is slot
        // 4, headerBg slot 1, lapTxt slot 2, lapNum slot 7 and lapTime slot 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.SegmentsSimpleViewKTM) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Every view that had a tag for mapBindings is cleared, including headerBg, which is a
        // plain View.
        this.bestSegmentTxt.setTag(null);
        this.headerBg.setTag(null);
        this.lapNum.setTag(null);
        this.lapTime.setTag(null);
        this.lapTxt.setTag(null);
        // The root is slot 0 and only receives the background colour, so it is held here and not
        // in the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.segmentLabel.setTag(null);
        this.tagText.setTag(null);
        this.timeTxt.setTag(null);
        this.topSpeed.setTag(null);
        this.topSpeedTxt.setTag(null);
        // This associates root with this binding so later binding lookups on that view find this
        // instance.
        setRootTag(root);
        // The first styling pass depends on this call setting bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for all styling, so any invalidation restyles every view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means styling is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no layout variables, every id returns true and nothing is kept.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read-and-clear happens under the lock, so an invalidation that arrives mid-pass sets
        // the flag again for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface textBoldItalicTypeface = null;
        int backgroundColor = 0;
        int headerBgColor = 0;
        int bodyTextColor = 0;
        // Four theme values are read together, only when bit 0x1 is set. headerBgColor comes from
        // a different helper than the other three.
        if ((dirtyFlags & 0x1L) != 0) {
            // get from helper
            textBoldItalicTypeface = KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
            backgroundColor = KTMThemeHelper.INSTANCE.getViewBackgroundColor();
            bodyTextColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
            headerBgColor = DetailSessionThemeHelper.INSTANCE.getMiniLapViewHeaderBgColor();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The caption texts (bestSegmentTxt, lapTxt, timeTxt, topSpeedTxt) all use size 12.
            // The values are larger: lapNum 24, lapTime 16 and topSpeed 14.
            this.bestSegmentTxt.setTextColor(bodyTextColor);
            TextViewBindingAdapter.setTextSize(this.bestSegmentTxt, KTMThemeHelper.INSTANCE.themeAdjustedSP(12));
            this.bestSegmentTxt.setTypeface(textBoldItalicTypeface);
            // headerBg takes headerBgColor, while the root (set below) takes the general view
            // background colour, so the two areas can differ.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.headerBg, Converters.convertColorToDrawable(headerBgColor));
            this.lapNum.setTextColor(bodyTextColor);
            TextViewBindingAdapter.setTextSize(this.lapNum, KTMThemeHelper.INSTANCE.themeAdjustedSP(24));
            this.lapNum.setTypeface(textBoldItalicTypeface);
            this.lapTime.setTextColor(bodyTextColor);
            TextViewBindingAdapter.setTextSize(this.lapTime, KTMThemeHelper.INSTANCE.themeAdjustedSP(16));
            this.lapTime.setTypeface(textBoldItalicTypeface);
            this.lapTxt.setTextColor(bodyTextColor);
            TextViewBindingAdapter.setTextSize(this.lapTxt, KTMThemeHelper.INSTANCE.themeAdjustedSP(12));
            this.lapTxt.setTypeface(textBoldItalicTypeface);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            // segmentLabel and tagText get only a size and a typeface, with no text colour.
            TextViewBindingAdapter.setTextSize(this.segmentLabel, KTMThemeHelper.INSTANCE.themeAdjustedSP(10));
            this.segmentLabel.setTypeface(textBoldItalicTypeface);
            TextViewBindingAdapter.setTextSize(this.tagText, KTMThemeHelper.INSTANCE.themeAdjustedSP(14));
            this.tagText.setTypeface(textBoldItalicTypeface);
            this.timeTxt.setTextColor(bodyTextColor);
            TextViewBindingAdapter.setTextSize(this.timeTxt, KTMThemeHelper.INSTANCE.themeAdjustedSP(12));
            this.timeTxt.setTypeface(textBoldItalicTypeface);
            this.topSpeed.setTextColor(bodyTextColor);
            TextViewBindingAdapter.setTextSize(this.topSpeed, KTMThemeHelper.INSTANCE.themeAdjustedSP(14));
            this.topSpeed.setTypeface(textBoldItalicTypeface);
            this.topSpeedTxt.setTextColor(bodyTextColor);
            TextViewBindingAdapter.setTextSize(this.topSpeedTxt, KTMThemeHelper.INSTANCE.themeAdjustedSP(12));
            this.topSpeedTxt.setTypeface(textBoldItalicTypeface);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
