/*
 * Binds the airtime summary block layout: it maps the inflated view tree into typed fields, keeps
 * an included summary header binding in step, and writes theme styling plus six text values taken
 * from an AirtimeSummaryBlockParameters object. Setting params, calling invalidateAll, or a change
 * reported by the header each set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the view groups whose bits were set.
 * Theme values come from KTMThemeHelper.INSTANCE and are reapplied only on a full invalidation,
 * while the text values follow params. The header binding is invalidated, rebound and given the
 * lifecycle owner together with this one.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.sharedanalytics.BR;

public class IncludeAirtimeSummaryBlockBindingImpl extends IncludeAirtimeSummaryBlockBinding {

    /**
     * Describes the one included layout: the root (slot 0) contains include_summary_block, whose
     * binding is placed at index 13 of the 20-entry bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"include_summary_block"},
            new int[] {13},
            new int[] {com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_summary_block});
        // Views that have an id but no bound expressions get slots 14 to 19 so mapBindings can
        // find the guidelines. Slots 0 to 12 hold the root and the tagged views, and slot 13 holds
        // the include, which gives 20 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guidelineStart, 14);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guidelineEnd, 15);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline30, 16);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline25, 17);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline50, 18);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline75, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text views with bound expressions but no id are held privately. Views 2 and 3 get only
     * styling, while 7 to 9 receive jumps1, airtime1 and biggest1 and 10 to 12 receive jumps2,
     * airtime2 and biggest2.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root once and fills a 20-slot array using sIncludes and sViewsWithIds, and
     * the private constructor then unpacks that array.
     */
    public IncludeAirtimeSummaryBlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private IncludeAirtimeSummaryBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header binding is the only observed field, at local
        // id 0, which is why onFieldChange handles only case 0. Each array index here must match
        // the slot given to that view in the static block.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeSummaryBlockBinding) bindings[13]
            );
        // Each view's tag is cleared once mapping has used it, so the marker is not left on the
        // view.
        this.averageLabel.setTag(null);
        this.distanceLabel.setTag(null);
        this.divider.setTag(null);
        this.fastestLabel.setTag(null);
        // Makes header a contained binding of this one, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found from the view later, then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 (0x4) is set. Because the text block tests mask 0x6, which includes
                // 0x4, a full invalidation reruns both styling and text.
                mDirtyFlags = 0x4L;
        }
        // The included header is invalidated as well, so both bindings refresh in the same pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending when any bit of this binding is set or when the header still has
            // work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the params variable is recognized. Any other id stores nothing and returns false,
        // so the caller knows the id was not handled.
        if (BR.params == variableId) {
            setParams((com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParams(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters params) {
        // With only 0x2 set, executeBindings fails the 0x4 test and passes the 0x6 test. The text
        // values and the header's params are therefore refreshed while the styling is left as it
        // is.
        this.mParams = params;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.params);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the header binding works with the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the header, the only observed field. Other ids return false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeSummaryBlockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeSummaryBlockBinding HeaderInclude, int fieldId) {
        // Only a whole-object change of the header (BR._all) sets flag 0 (0x1), and changes to
        // single properties return false. With only 0x1 set, executeBindings skips both view
        // blocks and just runs executeBindingsOn(header).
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
        // The flags are taken and cleared in one locked step, so a setParams that arrives while
        // the views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters params = mParams;
        float paramsHeaderValueSizeSP = 0;
        android.graphics.Typeface paramsBodyTypefaceMedium = null;
        int paramsHeaderValueColor = 0;
        java.lang.CharSequence paramsJumps2 = null;
        java.lang.CharSequence paramsJumps1 = null;
        android.graphics.Typeface paramsBodyOrBoldItalic = null;
        boolean ktmThemeHelperIsKTM = false;
        int paramsBodyColor = 0;
        java.lang.CharSequence paramsBiggest2 = null;
        java.lang.CharSequence paramsBiggest1 = null;
        int paramsMediumTextColor = 0;
        java.lang.CharSequence paramsAirtime2 = null;
        java.lang.CharSequence paramsAirtime1 = null;
        float paramsBodySizeSP = 0;

        // Mask 0x6 covers params (0x2) and full invalidation (0x4). A null params leaves all six
        // values null, so the text views are given null text rather than keeping the old numbers.
        if ((dirtyFlags & 0x6L) != 0) {



                if (params != null) {
                    // read params.jumps2
                    paramsJumps2 = params.getJumps2();
                    // read params.biggest2
                    paramsBiggest2 = params.getBiggest2();
                    // read params.airtime2
                    paramsAirtime2 = params.getAirtime2();
                    // read params.jumps1
                    paramsJumps1 = params.getJumps1();
                    // read params.biggest1
                    paramsBiggest1 = params.getBiggest1();
                    // read params.airtime1
                    paramsAirtime1 = params.getAirtime1();
                }
        }
        // Theme values are read only on a full invalidation. A later change in KTMThemeHelper's
        // state does not reach these views until invalidateAll is called again.
        if ((dirtyFlags & 0x4L) != 0) {



                // read KTMThemeHelper.INSTANCE.getMediumTypeface()
                paramsBodyTypefaceMedium = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getMediumTypeface();
                // read KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface()
                paramsBodyOrBoldItalic = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface();
                // read KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor()
                paramsMediumTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor();
                // read KTMThemeHelper.INSTANCE.getThemedSP15()
                paramsHeaderValueSizeSP = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP15();
                // read KTMThemeHelper.INSTANCE.getCommonRuleColor()
                paramsHeaderValueColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getCommonRuleColor();
                // read KTMThemeHelper.INSTANCE.getThemedSP19()
                paramsBodySizeSP = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19();
                // read KTMThemeHelper.INSTANCE.isKTM()
                ktmThemeHelperIsKTM = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isKTM();
                // read KTMThemeHelper.INSTANCE.getBodyTextColor()
                paramsBodyColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor();
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

            // The labels and mboundView2/3 take paramsHeaderValueSizeSP, and the value rows 7 to
            // 12 take paramsBodySizeSP. The divider's background becomes a plain color drawable
            // built from the rule color.
            this.averageLabel.setTextColor(paramsBodyColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.averageLabel, paramsHeaderValueSizeSP);
            this.averageLabel.setTypeface(paramsBodyOrBoldItalic);
            this.distanceLabel.setTextColor(paramsMediumTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.distanceLabel, paramsHeaderValueSizeSP);
            this.distanceLabel.setTypeface(paramsBodyTypefaceMedium);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(paramsHeaderValueColor));
            this.fastestLabel.setTextColor(paramsBodyColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.fastestLabel, paramsHeaderValueSizeSP);
            this.fastestLabel.setTypeface(paramsBodyOrBoldItalic);
            // The header titles are fixed string resources, so they are set in the styling pass
            // rather than with params.
            this.header.setBoundTitle(getRoot().getResources().getString(com.zenribex.litpromx.modules.sharedanalytics.R.string.airtime_summary));
            this.header.setBoundValueTitle(getRoot().getResources().getString(com.zenribex.litpromx.modules.sharedanalytics.R.string.total_airtime));
            this.mboundView10.setTextColor(paramsBodyColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView10, paramsBodySizeSP);
            this.mboundView10.setTypeface(paramsBodyTypefaceMedium);
            this.mboundView11.setTextColor(paramsBodyColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView11, paramsBodySizeSP);
            this.mboundView11.setTypeface(paramsBodyTypefaceMedium);
            this.mboundView12.setTextColor(paramsBodyColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView12, paramsBodySizeSP);
            this.mboundView12.setTypeface(paramsBodyTypefaceMedium);
            this.mboundView2.setTextColor(paramsMediumTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView2, paramsHeaderValueSizeSP);
            this.mboundView2.setTypeface(paramsBodyTypefaceMedium);
            this.mboundView3.setTextColor(paramsMediumTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView3, paramsHeaderValueSizeSP);
            this.mboundView3.setTypeface(paramsBodyTypefaceMedium);
            this.mboundView7.setTextColor(paramsBodyColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView7, paramsBodySizeSP);
            this.mboundView7.setTypeface(paramsBodyTypefaceMedium);
            this.mboundView8.setTextColor(paramsBodyColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView8, paramsBodySizeSP);
            this.mboundView8.setTypeface(paramsBodyTypefaceMedium);
            this.mboundView9.setTextColor(paramsBodyColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView9, paramsBodySizeSP);
            this.mboundView9.setTypeface(paramsBodyTypefaceMedium);
            // TextView.setAllCaps exists from API level 14, so older builds skip this block. The
            // value rows are upper-cased only when isKTM() returned true.
            if (getBuildSdkInt() >= 14) {
                this.mboundView10.setAllCaps(ktmThemeHelperIsKTM);
                this.mboundView11.setAllCaps(ktmThemeHelperIsKTM);
                this.mboundView12.setAllCaps(ktmThemeHelperIsKTM);
                this.mboundView7.setAllCaps(ktmThemeHelperIsKTM);
                this.mboundView8.setAllCaps(ktmThemeHelperIsKTM);
                this.mboundView9.setAllCaps(ktmThemeHelperIsKTM);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The header receives the same params object. executeBindingsOn(header) below then
            // runs the header's pending work in this pass, whichever flags were set.
            this.header.setParams(params);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, paramsJumps2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, paramsAirtime2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, paramsBiggest2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, paramsJumps1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, paramsAirtime1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, paramsBiggest1);
        }
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): params
        flag 2 (0x4L): null
    flag mapping end*/
}
