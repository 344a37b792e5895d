/*
 * Binds the bike summary layout, which has no variables: it only applies theme colors, text sizes
 * and typefaces from KTMThemeHelper.INSTANCE to six text views. The constructor maps the view tree
 * into fields and calls invalidateAll, which sets the single dirty bit and requests a rebind.
 * executeBindings then takes and clears that bit and applies the styling once. No fields are
 * observed, so the styling is reapplied only when invalidateAll is called again.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeKtmDetailSessionLapItemBikeSummaryBindingImpl extends IncludeKtmDetailSessionLapItemBikeSummaryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expressions get slots 7 to 14, and slots 0 to 6 hold the root
        // and the tagged text views, giving 15 slots in all. No layouts are included.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_left, 7);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_right, 8);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_fifth, 9);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_33, 10);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline_66, 11);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.rpm_summary, 12);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.gear_summary, 13);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.divider2, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills the 15-slot array in a single walk of root.
     */
    public IncludeKtmDetailSessionLapItemBikeSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncludeKtmDetailSessionLapItemBikeSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches the empty
        // onFieldChange switch. Each array index must match the slot given to that view in the
        // static block.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.HistogramLabeledKTM) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.HistogramLabeledKTM) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the tagged views. The histograms, guidelines and divider were
        // found by id and are left as they are.
        this.m2Icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numShiftsValue.setTag(null);
        this.qsIcon.setTag(null);
        this.rpmAndGearsTxt.setTag(null);
        this.shiftsTxt.setTag(null);
        this.tcIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag (0x1) covers every theme expression.
                mDirtyFlags = 0x1L;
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
        // No variable is stored, and every id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so an invalidateAll that arrives
        // during the update is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float ktmThemeHelperThemedSP19 = 0;
        android.graphics.Typeface ktmThemeHelperBoldOrItalic = null;
        android.graphics.Typeface ktmThemeHelperSubtitle3 = null;
        int ktmThemeHelperOrangeOrBlack = 0;
        int ktmThemeHelperBodyTextColor = 0;

        // Theme values are read only when flag 0x1 is set.
        if ((dirtyFlags & 0x1L) != 0) {



                // read KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface()
                ktmThemeHelperBoldOrItalic = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
                // read KTMThemeHelper.INSTANCE.getSubtitle3Typeface()
                ktmThemeHelperSubtitle3 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getSubtitle3Typeface();
                // read KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor()
                ktmThemeHelperOrangeOrBlack = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor();
                // read KTMThemeHelper.INSTANCE.getBodyTextColor()
                ktmThemeHelperBodyTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor();
                // read KTMThemeHelper.INSTANCE.getThemedSP19()
                ktmThemeHelperThemedSP19 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19();
        }
        // batch finished

        if ((dirtyFlags & 0x1L) != 0) {

            // shiftsTxt gets the orange-or-black color and the Subtitle3 typeface and keeps its
            // layout text size. The other five views share the body color, the SP19 size and the
            // bold-or-italic typeface.
            this.m2Icon.setTextColor(ktmThemeHelperBodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.m2Icon, ktmThemeHelperThemedSP19);
            this.m2Icon.setTypeface(ktmThemeHelperBoldOrItalic);
            this.numShiftsValue.setTextColor(ktmThemeHelperBodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.numShiftsValue, ktmThemeHelperThemedSP19);
            this.numShiftsValue.setTypeface(ktmThemeHelperBoldOrItalic);
            this.qsIcon.setTextColor(ktmThemeHelperBodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.qsIcon, ktmThemeHelperThemedSP19);
            this.qsIcon.setTypeface(ktmThemeHelperBoldOrItalic);
            this.rpmAndGearsTxt.setTextColor(ktmThemeHelperBodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.rpmAndGearsTxt, ktmThemeHelperThemedSP19);
            this.rpmAndGearsTxt.setTypeface(ktmThemeHelperBoldOrItalic);
            this.shiftsTxt.setTextColor(ktmThemeHelperOrangeOrBlack);
            this.shiftsTxt.setTypeface(ktmThemeHelperSubtitle3);
            this.tcIcon.setTextColor(ktmThemeHelperBodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tcIcon, ktmThemeHelperThemedSP19);
            this.tcIcon.setTypeface(ktmThemeHelperBoldOrItalic);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
