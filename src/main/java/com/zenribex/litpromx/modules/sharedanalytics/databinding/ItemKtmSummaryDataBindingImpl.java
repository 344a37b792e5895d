/*
 * Implements the summary-row binding. It maps the inflated views by index, tracks pending work in
 * a dirty-flag bitmask, and in executeBindings pushes SegmentData text and KTMThemeHelper styling
 * into the three text views. setItem ORs in bit 0x1 and requests a rebind, while invalidateAll
 * resets the mask to 0x2, which forces all theme styling to be reapplied. executeBindings
 * snapshots and clears the mask under the lock, then computes only the groups whose bits are set.
 * Item text refreshes on either bit, but theme values refresh only on 0x2. The guideline and
 * recycler are held as references but never written here.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;
import com.zenribex.litpromx.modules.sharedanalytics.BR;

public class ItemKtmSummaryDataBindingImpl extends ItemKtmSummaryDataBinding {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression. The values are their slots in the
     * bindings array that the constructor reads: guideline at 4, recycler at 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.guideline30, 4);
        sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.summarySegmentsRecycler, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills 6 slots. Slot 0 is the root ConstraintLayout, slots 1 to 3 are the bound
     * text views, and slots 4 and 5 come from sViewsWithIds.
     */
    public ItemKtmSummaryDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemKtmSummaryDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, which is why onFieldChange always returns false.
        // Slot mapping: 4 is guideline30, 3 is the improvement title, 2 is the improvement value,
        // 1 is the segment title, and 5 is the recycler.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clears the tags on the bound views after mapping, then tags the root with this binding.
        this.improvementTitleTextView.setTag(null);
        this.improvementValueTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.segmentTitleTextView.setTag(null);
        setRootTag(root);
        // Without this first request, no theme styling or item text would be applied until setItem
        // was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 is dropped. Item text is
                // still refreshed because the 0x3 test in executeBindings also matches 0x2 alone.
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

    /**
     * Returns false for any id other than BR.item. A non-SegmentData value for item throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored before bit 0x1 is set, so the rebind that follows reads the new value. A
     * null item is accepted, and both item texts are then passed as null to the setText adapter.
     */
    public void setItem(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setItem that arrives during the pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemTitleDisplayGetRoot = null;
        float androidViewViewItemGetImprovementOpportunitySeconds = 0f;
        com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData item = mItem;
        boolean ktmThemeHelperIsHQV = false;
        android.text.SpannableString itemSecondsDisplay = null;
        boolean ktmThemeHelperIsKTM = false;
        int ktmThemeHelperGetOrangeOrBlackTextColor = 0;
        boolean allCapsBoolean = false;
        float ktmThemeHelperGetThemedSP15 = 0f;
        int ktmThemeHelperGetBodyTextColor = 0;
        android.graphics.Typeface ktmThemeHelperGetSummaryBarGraphTitleTypeface = null;
        float ktmThemeHelperGetThemedSP19 = 0f;
        android.graphics.Typeface ktmThemeHelperGetBoldOrItalicTypeface = null;

        // 0x3 matches both an item change and a full rebind. With a null item, both text locals
        // stay null and the seconds value stays 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.titleDisplay(getRoot().getContext())
                    javaLangStringItemTitleDisplayGetRoot = item.titleDisplay(getRoot().getContext());
                    // read item.getImprovementOpportunitySeconds()
                    androidViewViewItemGetImprovementOpportunitySeconds = item.getImprovementOpportunitySeconds();
                }


                // The seconds value read just above feeds secondsDisplay. The two trailing boolean
                // arguments are fixed for this row.
                if (item != null) {
                    // read item.secondsDisplay(getRoot().getContext(), androidViewViewItemGetImprovementOpportunitySeconds, true, false)
                    itemSecondsDisplay = item.secondsDisplay(getRoot().getContext(), androidViewViewItemGetImprovementOpportunitySeconds, true, false);
                }
        }
        // Theme values are read only on a full rebind, so a setItem alone (mask 0x1) leaves fonts,
        // sizes and colours as they were last applied.
        if ((dirtyFlags & 0x2L) != 0) {


                // read KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface()
                ktmThemeHelperGetBoldOrItalicTypeface = KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
                // read KTMThemeHelper.INSTANCE.isKTM()
                ktmThemeHelperIsKTM = KTMThemeHelper.INSTANCE.isKTM();
                // read KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor()
                ktmThemeHelperGetOrangeOrBlackTextColor = KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor();
                // read KTMThemeHelper.INSTANCE.getThemedSP15()
                ktmThemeHelperGetThemedSP15 = KTMThemeHelper.INSTANCE.getThemedSP15();
                // read KTMThemeHelper.INSTANCE.getBodyTextColor()
                ktmThemeHelperGetBodyTextColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
                // read KTMThemeHelper.INSTANCE.getSummaryBarGraphTitleTypeface()
                ktmThemeHelperGetSummaryBarGraphTitleTypeface = KTMThemeHelper.INSTANCE.getSummaryBarGraphTitleTypeface();
                // read KTMThemeHelper.INSTANCE.getThemedSP19()
                ktmThemeHelperGetThemedSP19 = KTMThemeHelper.INSTANCE.getThemedSP19();
            // Records which branch of the all-caps ternary is needed: 0x8 when isKTM is true, 0x4
            // otherwise. As a result, isHQV is queried only when its result matters.
            if((dirtyFlags & 0x2L) != 0) {
                if(ktmThemeHelperIsKTM) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // read KTMThemeHelper.INSTANCE.isHQV() only when the KTM theme is not active
                ktmThemeHelperIsHQV = KTMThemeHelper.INSTANCE.isHQV();
        }
        // Example: isKTM true gives all caps whatever isHQV returns. isKTM false with isHQV true
        // also gives all caps, and both false turns all caps off.
        if ((dirtyFlags & 0x2L) != 0) {
                // read KTMThemeHelper.INSTANCE.isKTM() ? true : KTMThemeHelper.INSTANCE.isHQV()
                allCapsBoolean = ktmThemeHelperIsKTM ? true : ktmThemeHelperIsHQV;
        }

        // The title and value share the getThemedSP15 size and the body colour. The segment title
        // gets the getThemedSP19 size and the orange-or-black colour. The value and the segment
        // title share the bold-or-italic typeface.
        if ((dirtyFlags & 0x2L) != 0) {
                // read KTMThemeHelper.INSTANCE.getThemedSP15()
                // read ktmThemeHelperGetThemedSP15
                // read androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(improvementTitleTextView, ktmThemeHelperGetThemedSP15)
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.improvementTitleTextView, ktmThemeHelperGetThemedSP15);
                this.improvementTitleTextView.setTextColor(ktmThemeHelperGetBodyTextColor);
                // read KTMThemeHelper.INSTANCE.getSummaryBarGraphTitleTypeface()
                // read ktmThemeHelperGetSummaryBarGraphTitleTypeface
                this.improvementTitleTextView.setTypeface(ktmThemeHelperGetSummaryBarGraphTitleTypeface);
                // read KTMThemeHelper.INSTANCE.getThemedSP15()
                // read ktmThemeHelperGetThemedSP15
                // read androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(improvementValueTextView, ktmThemeHelperGetThemedSP15)
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.improvementValueTextView, ktmThemeHelperGetThemedSP15);
                this.improvementValueTextView.setTextColor(ktmThemeHelperGetBodyTextColor);
                // read KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface()
                // read ktmThemeHelperGetBoldOrItalicTypeface
                this.improvementValueTextView.setTypeface(ktmThemeHelperGetBoldOrItalicTypeface);
                // read KTMThemeHelper.INSTANCE.getThemedSP19()
                // read ktmThemeHelperGetThemedSP19
                // read androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(segmentTitleTextView, ktmThemeHelperGetThemedSP19)
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.segmentTitleTextView, ktmThemeHelperGetThemedSP19);
                this.segmentTitleTextView.setTextColor(ktmThemeHelperGetOrangeOrBlackTextColor);
                // read KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface()
                // read ktmThemeHelperGetBoldOrItalicTypeface
                this.segmentTitleTextView.setTypeface(ktmThemeHelperGetBoldOrItalicTypeface);
                // setAllCaps is only available from API 14
                if (getBuildSdkInt() >= 14) {
                    // All caps applies only to the improvement title. The other two text views
                    // keep their layout setting.
                    this.improvementTitleTextView.setAllCaps(allCapsBoolean);
                }
        }
        // Text is set after styling on a full rebind. With no item, both views receive null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read androidx.databinding.adapters.TextViewBindingAdapter.setText(this.improvementValueTextView, itemSecondsDisplay)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.improvementValueTextView, itemSecondsDisplay);
                // read androidx.databinding.adapters.TextViewBindingAdapter.setText(this.segmentTitleTextView, javaLangStringItemTitleDisplayGetRoot)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.segmentTitleTextView, javaLangStringItemTitleDisplayGetRoot);
        }
    }
    // dirty flag: 0x1L item, 0x2L full rebind, 0x4L KTM theme not active, 0x8L KTM theme active
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
