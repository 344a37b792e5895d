/*
 * Builds the lap list item binding: it maps the inflated view tree into a 27-slot array and hands
 * the entries to the parent's fields. On each rebind it styles every label from the KTMThemeHelper
 * singleton. Slots 0–17 hold tagged views, slot 18 holds the included bike-summary binding, and
 * slots 19–26 hold views found by id. Bit 0x2 of mDirtyFlags marks the theme values as stale:
 * invalidateAll sets it, and executeBindings snapshots and clears it under the object lock and
 * then applies colours, typefaces, sizes and visibility. Bit 0x1 is set when the observed include
 * changes; such a pass rebinds only the include.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.sharedanalytics.BR;

public class LayoutDetailSessionListItemKtmBindingImpl extends LayoutDetailSessionListItemKtmBinding {

    /**
     * Describes the one include inside root view 0:
     * include_ktm_detail_session_lap_item_bike_summary goes into slot 18, so mapBindings stores a
     * child binding there instead of a View.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id and left untouched by executeBindings; mapBindings puts them in
     * slots 19–26, for example guideline_left at 19 and lapHrGraph at 26.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 27 must match the slot count passed to mapBindings and cover the highest
        // index used, which is 26.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"include_ktm_detail_session_lap_item_bike_summary"},
            new int[] {18},
            new int[] { com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_lap_item_bike_summary});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_left, 19);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_right, 20);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_fifth, 21);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_33, 22);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_66, 23);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.lap_analysis_btn, 24);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.seg_times, 25);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.lapHrGraph, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The image in slot 2 gets the not-HQV flag and the lap-number background colour; there is no
     * public field for it, so only executeBindings changes it.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * The image in slot 3 gets isHQV() directly, the opposite flag to slot 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * mapBindings walks the root once and fills the 27-slot array from view tags, the include
     * description and the id table before the private constructor reads it.
     */
    public LayoutDetailSessionListItemKtmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the local observable-field count and matches the single observed
     * object, the include with local id 0. Each slot is cast to the parent's parameter type in the
     * parent's order; for example slot 11 is avgSpeed and slot 10 is avgSpeedTxt, so a change to
     * the layout's view order means renumbering here.
     */
    private LayoutDetailSessionListItemKtmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.view.View) bindings[1]
            , (com.zenribex.litpromx.modules.lpmain.views.ButtonKTM) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.DetailSessionLapHrGraph) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionLapItemBikeSummaryBinding) bindings[18]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.SegmentTimesViewKTM) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags that mapBindings used to find views; the guidelines, the button and the
        // custom views were found by id, so their tags are not touched.
        this.avgSpeed.setTag(null);
        this.avgSpeedTxt.setTag(null);
        this.headerStrip.setTag(null);
        this.lapDistance.setTag(null);
        this.lapDistanceTxt.setTag(null);
        this.lapHrGraphTxt.setTag(null);
        this.lapNum.setTag(null);
        this.lapTime.setTag(null);
        this.lapTimeTxt.setTag(null);
        this.longestJump.setTag(null);
        this.longestJumpTxt.setTag(null);
        this.lpLapStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Registers the include as a child binding; it has no view tag of its own to clear.
        setContainedBinding(this.rpmAndGearsLayout);
        this.segTimesTxt.setTag(null);
        this.topSpeed.setTag(null);
        this.topSpeedTxt.setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first pass; nothing is styled until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class takes this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        rpmAndGearsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rpmAndGearsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rpmAndGearsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRpmAndGearsLayout((com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionLapItemBikeSummaryBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1; a change to a single property returns
     * false.
     */
    private boolean onChangeRpmAndGearsLayout(com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionLapItemBikeSummaryBinding RpmAndGearsLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper KTMThemeHelperVal = null;
        int kTMThemeHelperValLapNumberBackgroundColor = 0;
        android.graphics.Typeface kTMThemeHelperValBoldOrItalicTypeface = null;
        int kTMThemeHelperValOrangeOrBlackTextColor = 0;
        boolean kTMThemeHelperValIsHQV = false;
        float kTMThemeHelperValThemedSP15 = 0f;
        android.graphics.Typeface kTMThemeHelperValHeadline5Typeface = null;
        float kTMThemeHelperValThemedSP19 = 0f;
        boolean kTMThemeHelperValIsLP = false;
        int kTMThemeHelperValHeaderColor = 0;
        int kTMThemeHelperValViewBackgroundColor = 0;
        int kTMThemeHelperValBodyTextColor = 0;
        int kTMThemeHelperValLapNumberTextColor = 0;
        // Holds the negated flag: headerStrip and slot 2 receive it and slot 3 receives isHQV, so
        // the two images always get opposite values.
        boolean notKTMThemeHelperValIsHQV = false;

        // Reads every theme value once per pass from the singleton, and no copy is kept between
        // passes. A theme change therefore reaches these views only after bit 0x2 is set again,
        // for example through invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                // read KTMThemeHelperVal
                KTMThemeHelperVal = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE;
                // read KTMThemeHelperVal.lapNumberBackgroundColor
                kTMThemeHelperValLapNumberBackgroundColor = KTMThemeHelperVal.getLapNumberBackgroundColor();
                // read KTMThemeHelperVal.boldOrItalicTypeface
                kTMThemeHelperValBoldOrItalicTypeface = KTMThemeHelperVal.getBoldOrItalicTypeface();
                // read KTMThemeHelperVal.orangeOrBlackTextColor
                kTMThemeHelperValOrangeOrBlackTextColor = KTMThemeHelperVal.getOrangeOrBlackTextColor();
                // read KTMThemeHelperVal.IsHQV
                kTMThemeHelperValIsHQV = KTMThemeHelperVal.isHQV();
                // read KTMThemeHelperVal.themedSP15
                kTMThemeHelperValThemedSP15 = KTMThemeHelperVal.getThemedSP15();
                // read KTMThemeHelperVal.headline5Typeface
                kTMThemeHelperValHeadline5Typeface = KTMThemeHelperVal.getHeadline5Typeface();
                // read KTMThemeHelperVal.themedSP19
                kTMThemeHelperValThemedSP19 = KTMThemeHelperVal.getThemedSP19();
                // read KTMThemeHelperVal.IsLP
                kTMThemeHelperValIsLP = KTMThemeHelperVal.isLP();
                // read KTMThemeHelperVal.headerColor
                kTMThemeHelperValHeaderColor = KTMThemeHelperVal.getHeaderColor();
                // read KTMThemeHelperVal.viewBackgroundColor
                kTMThemeHelperValViewBackgroundColor = KTMThemeHelperVal.getViewBackgroundColor();
                // read KTMThemeHelperVal.bodyTextColor
                kTMThemeHelperValBodyTextColor = KTMThemeHelperVal.getBodyTextColor();
                // read KTMThemeHelperVal.lapNumberTextColor
                kTMThemeHelperValLapNumberTextColor = KTMThemeHelperVal.getLapNumberTextColor();
                // read !(KTMThemeHelperVal.IsHQV)
                notKTMThemeHelperValIsHQV = !(kTMThemeHelperValIsHQV);
        }
        // Tests the same bit as the read block, so the values applied here are always the ones
        // just read. Value labels get the body colour, the bold-or-italic face and themedSP19;
        // caption labels ending in Txt get the orange-or-black colour, the headline5 face and
        // themedSP15. lapHrGraphTxt and segTimesTxt take the value styling even though their names
        // end in Txt.
        if ((dirtyFlags & 0x2L) != 0) {
                this.avgSpeed.setTextColor(kTMThemeHelperValBodyTextColor);
                this.avgSpeed.setTypeface(kTMThemeHelperValBoldOrItalicTypeface);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.avgSpeed, kTMThemeHelperValThemedSP19);
                this.avgSpeedTxt.setTextColor(kTMThemeHelperValOrangeOrBlackTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.avgSpeedTxt, kTMThemeHelperValThemedSP15);
                this.avgSpeedTxt.setTypeface(kTMThemeHelperValHeadline5Typeface);
                com.zenribex.litpromx.modules.sharedanalytics.util.ExtensionsKt.setVisibleOrGone(this.headerStrip, notKTMThemeHelperValIsHQV);
                // convertColorToDrawable wraps the int colour in a ColorDrawable, which replaces
                // whatever background the layout set.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.headerStrip, androidx.databinding.adapters.Converters.convertColorToDrawable(kTMThemeHelperValHeaderColor));
                this.lapDistance.setTextColor(kTMThemeHelperValBodyTextColor);
                this.lapDistance.setTypeface(kTMThemeHelperValBoldOrItalicTypeface);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.lapDistance, kTMThemeHelperValThemedSP19);
                this.lapDistanceTxt.setTextColor(kTMThemeHelperValOrangeOrBlackTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.lapDistanceTxt, kTMThemeHelperValThemedSP15);
                this.lapDistanceTxt.setTypeface(kTMThemeHelperValHeadline5Typeface);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.lapHrGraphTxt, kTMThemeHelperValThemedSP19);
                this.lapHrGraphTxt.setTypeface(kTMThemeHelperValBoldOrItalicTypeface);
                this.lapHrGraphTxt.setTextColor(kTMThemeHelperValBodyTextColor);
                this.lapNum.setTextColor(kTMThemeHelperValLapNumberTextColor);
                this.lapNum.setTypeface(kTMThemeHelperValBoldOrItalicTypeface);
                // The lapNum size is not one of the cached locals: themeAdjustedSP(42) is called
                // on the singleton each time this branch runs.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.lapNum, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSP(42));
                this.lapTime.setTextColor(kTMThemeHelperValBodyTextColor);
                this.lapTime.setTypeface(kTMThemeHelperValBoldOrItalicTypeface);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.lapTime, kTMThemeHelperValThemedSP19);
                this.lapTimeTxt.setTextColor(kTMThemeHelperValOrangeOrBlackTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.lapTimeTxt, kTMThemeHelperValThemedSP15);
                this.lapTimeTxt.setTypeface(kTMThemeHelperValHeadline5Typeface);
                this.longestJump.setTextColor(kTMThemeHelperValBodyTextColor);
                this.longestJump.setTypeface(kTMThemeHelperValBoldOrItalicTypeface);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.longestJump, kTMThemeHelperValThemedSP19);
                this.longestJumpTxt.setTextColor(kTMThemeHelperValOrangeOrBlackTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.longestJumpTxt, kTMThemeHelperValThemedSP15);
                this.longestJumpTxt.setTypeface(kTMThemeHelperValHeadline5Typeface);
                // lpLapStatus depends only on isLP(), independent of the HQV flags used for the
                // header and images.
                com.zenribex.litpromx.modules.sharedanalytics.util.ExtensionsKt.setVisibleOrGone(this.lpLapStatus, kTMThemeHelperValIsLP);
                // The root's background follows viewBackgroundColor, so the whole item is
                // recoloured on every theme pass.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(kTMThemeHelperValViewBackgroundColor));
                com.zenribex.litpromx.modules.sharedanalytics.util.ExtensionsKt.setVisibleOrGone(this.mboundView2, notKTMThemeHelperValIsHQV);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(kTMThemeHelperValLapNumberBackgroundColor));
                com.zenribex.litpromx.modules.sharedanalytics.util.ExtensionsKt.setVisibleOrGone(this.mboundView3, kTMThemeHelperValIsHQV);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.segTimesTxt, kTMThemeHelperValThemedSP19);
                this.segTimesTxt.setTypeface(kTMThemeHelperValBoldOrItalicTypeface);
                this.segTimesTxt.setTextColor(kTMThemeHelperValBodyTextColor);
                this.topSpeed.setTextColor(kTMThemeHelperValBodyTextColor);
                this.topSpeed.setTypeface(kTMThemeHelperValBoldOrItalicTypeface);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.topSpeed, kTMThemeHelperValThemedSP19);
                this.topSpeedTxt.setTextColor(kTMThemeHelperValOrangeOrBlackTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.topSpeedTxt, kTMThemeHelperValThemedSP15);
                this.topSpeedTxt.setTypeface(kTMThemeHelperValHeadline5Typeface);
        }
        // Runs outside the theme branch, so the include is bound on every pass, including one
        // started only by bit 0x1.
        executeBindingsOn(rpmAndGearsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
