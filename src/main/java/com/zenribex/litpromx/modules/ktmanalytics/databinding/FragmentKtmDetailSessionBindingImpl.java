/*
 * Concrete binding for the session detail layout. Static tables map include sites and id-only
 * views to slots in a 23-entry array that mapBindings fills from the view tree. The constructor
 * hands those slots to the parent class, clears the lookup tags, registers six included bindings
 * as children and schedules a first bind. A long bitmask, guarded by synchronized blocks, tracks
 * what is stale: bits 0x1 to 0x20 are set when an include reports a full change, and 0x40 means a
 * full rebind. executeBindings takes and clears that mask, applies KTMThemeHelper colours,
 * typefaces, text sizes and alpha only when 0x40 is set, and then always runs the six includes'
 * own bindings.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.BR;
import com.zenribex.litpromx.modules.ktmanalytics.R;
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;

public class FragmentKtmDetailSessionBindingImpl extends FragmentKtmDetailSessionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the length of the bindings array. setIncludes(parentSlot, layout names, target
        // slots, layout ids) puts each included layout found under parentSlot into its target
        // slot. For example, include_loading_bg under slot 0, the root, goes to slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"include_loading_bg"},
            new int[] {15},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_loading_bg});
        sIncludes.setIncludes(1, 
            new String[] {"include_ktm_spinner_bkgd"},
            new int[] {10},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_spinner_bkgd});
        // Slot 8 is the FrameLayout tabLayoutContainer. Its four tab includes land in slots 11 to
        // 14, in the order laps, summary, segments, notes.
        sIncludes.setIncludes(8, 
            new String[] {"include_ktm_detail_session_laps_tab", "include_ktm_detail_session_summary_tab", "include_ktm_detail_session_segments_tab", "include_ktm_detail_session_notes_tab"},
            new int[] {11, 12, 13, 14},
            new int[] {com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_laps_tab, com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_summary_tab, com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_segments_tab, com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_notes_tab});
        // Views listed here are found by resource id rather than by a binding tag. tab_layout goes
        // to slot 9, and the constructor turns that slot into an IncludeKtmTabsBinding through
        // bind.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.guideline_left, 16);
        sViewsWithIds.put(R.id.guideline_right, 17);
        sViewsWithIds.put(R.id.guideline_title, 18);
        sViewsWithIds.put(R.id.weatherIcon, 19);
        sViewsWithIds.put(R.id.track_display_group, 20);
        sViewsWithIds.put(R.id.imageBackShade, 21);
        sViewsWithIds.put(R.id.lapOverlay, 22);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FragmentKtmDetailSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 23-element array using sIncludes
        // and sViewsWithIds. Slots it does not find stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentKtmDetailSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor, and each slot index must match the
        // tables above; a swapped index would cast the wrong view. 6 is the count of local fields
        // that onFieldChange switches on (ids 0 to 5).
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.view.View) bindings[21]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmSpinnerBkgdBinding) bindings[10]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.SessionDetailsTrackConfigKTM) bindings[22]
            , (com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionLapsTabBinding) bindings[11]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding) bindings[15]
            , (com.zenribex.litpromx.modules.lpmain.views.DividerLine) bindings[5]
            , (com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionNotesTabBinding) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSegmentsTabBinding) bindings[13]
            , (com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSummaryTabBinding) bindings[12]
            , bindings[9] != null ? com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmTabsBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to locate each view, which leaves the view's tag
        // free for other code.
        this.container.setTag(null);
        this.date.setTag(null);
        // Links each include to this binding as its container, so a rebind requested by the child
        // is routed through this parent.
        setContainedBinding(this.ktmLoading);
        setContainedBinding(this.lapsTab);
        setContainedBinding(this.lpLoading);
        // Slot 0 is the root CoordinatorLayout; the parent class has no field for it, so it is
        // kept privately here.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navDividerLine.setTag(null);
        setContainedBinding(this.notesTab);
        this.satelliteView.setTag(null);
        this.scrollView.setTag(null);
        setContainedBinding(this.segmentsTab);
        setContainedBinding(this.summaryTab);
        this.tabLayoutContainer.setTag(null);
        this.trackName.setTag(null);
        this.weatherTemperature.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        // The first call sets flag 0x40, so the first executeBindings applies every theme value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written from change callbacks as well as from the binding pass,
        // so every access holds this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        ktmLoading.invalidateAll();
        lapsTab.invalidateAll();
        summaryTab.invalidateAll();
        segmentsTab.invalidateAll();
        notesTab.invalidateAll();
        lpLoading.invalidateAll();
        // Schedules executeBindings instead of running it now, so repeated invalidations before
        // the next pass cost a single bind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ktmLoading.hasPendingBindings()) {
            return true;
        }
        if (lapsTab.hasPendingBindings()) {
            return true;
        }
        if (summaryTab.hasPendingBindings()) {
            return true;
        }
        if (segmentsTab.hasPendingBindings()) {
            return true;
        }
        if (notesTab.hasPendingBindings()) {
            return true;
        }
        if (lpLoading.hasPendingBindings()) {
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
        // Forwards the owner to all six contained includes, so LiveData expressions inside each
        // one observe the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        ktmLoading.setLifecycleOwner(lifecycleOwner);
        lapsTab.setLifecycleOwner(lifecycleOwner);
        summaryTab.setLifecycleOwner(lifecycleOwner);
        segmentsTab.setLifecycleOwner(lifecycleOwner);
        notesTab.setLifecycleOwner(lifecycleOwner);
        lpLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotesTab((com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionNotesTabBinding) object, fieldId);
            case 1 :
                return onChangeSegmentsTab((com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSegmentsTabBinding) object, fieldId);
            case 2 :
                return onChangeLapsTab((com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionLapsTabBinding) object, fieldId);
            case 3 :
                return onChangeLpLoading((com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding) object, fieldId);
            case 4 :
                return onChangeKtmLoading((com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmSpinnerBkgdBinding) object, fieldId);
            case 5 :
                return onChangeSummaryTab((com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSummaryTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotesTab(com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionNotesTabBinding NotesTab, int fieldId) {
        // Only a whole-binding change (BR._all) marks the include dirty and returns true. Any
        // other field id returns false and leaves the mask as it is. For example, a segments tab
        // change with BR._all ORs in 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSegmentsTab(com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSegmentsTabBinding SegmentsTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLapsTab(com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionLapsTabBinding LapsTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLpLoading(com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding LpLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKtmLoading(com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmSpinnerBkgdBinding KtmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryTab(com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSummaryTabBinding SummaryTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset inside the lock, so a change that arrives while views are
        // being updated sets its bit again and is handled on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface ktmThemeHelperGetMediumOrItalicTypeface = null;
        android.graphics.Typeface ktmThemeHelperGetBoldOrItalicTypeface = null;
        android.graphics.Typeface ktmThemeHelperGetRegularTypeface = null;
        int ktmThemeHelperGetOrangeOrBlackTextColor = 0;
        float ktmThemeHelperGetFeedImageAlpha = 0;
        int ktmThemeHelperGetViewBackgroundColor = 0;
        int ktmThemeHelperGetBodyTextColor = 0;
        int ktmThemeHelperGetLightGrayRuleColor = 0;

        // Bits 0x1 to 0x20 never reach this test. A change that only touches an include skips the
        // theme reads and only triggers the child passes at the end.
        if ((dirtyFlags & 0x40L) != 0) {



                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.getMediumOrItalicTypeface()
                ktmThemeHelperGetMediumOrItalicTypeface = KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.getBoldOrItalicTypeface()
                ktmThemeHelperGetBoldOrItalicTypeface = KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.getRegularTypeface()
                ktmThemeHelperGetRegularTypeface = KTMThemeHelper.INSTANCE.getRegularTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.getOrangeOrBlackTextColor()
                ktmThemeHelperGetOrangeOrBlackTextColor = KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.getFeedImageAlpha()
                ktmThemeHelperGetFeedImageAlpha = KTMThemeHelper.INSTANCE.getFeedImageAlpha();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.getViewBackgroundColor()
                ktmThemeHelperGetViewBackgroundColor = KTMThemeHelper.INSTANCE.getViewBackgroundColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.getBodyTextColor()
                ktmThemeHelperGetBodyTextColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.getLightGrayRuleColor()
                ktmThemeHelperGetLightGrayRuleColor = KTMThemeHelper.INSTANCE.getLightGrayRuleColor();
        }
        // Tests the same bit as the block above, so the zero and null defaults of the locals are
        // never applied to views.
        if ((dirtyFlags & 0x40L) != 0) {

            // The colour int is turned into a drawable because setBackground takes a Drawable. The
            // scroll view below gets the same colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(ktmThemeHelperGetViewBackgroundColor));
            this.date.setTextColor(ktmThemeHelperGetOrangeOrBlackTextColor);
            this.date.setTypeface(ktmThemeHelperGetRegularTypeface);
            // The font size is not fixed at 17: it is passed through
            // KTMThemeHelper.themeAdjustedSP, and the trackName size below goes through the same
            // call with 23.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.date, KTMThemeHelper.INSTANCE.themeAdjustedSP(17));
            this.navDividerLine.setDividerLineColor(ktmThemeHelperGetLightGrayRuleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scrollView, androidx.databinding.adapters.Converters.convertColorToDrawable(ktmThemeHelperGetViewBackgroundColor));
            this.trackName.setTextColor(ktmThemeHelperGetBodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.trackName, KTMThemeHelper.INSTANCE.themeAdjustedSP(23));
            this.trackName.setTypeface(ktmThemeHelperGetBoldOrItalicTypeface);
            this.weatherTemperature.setTextColor(ktmThemeHelperGetBodyTextColor);
            this.weatherTemperature.setTypeface(ktmThemeHelperGetMediumOrItalicTypeface);
            // View.setAlpha first appeared in API level 11, so the satellite image alpha is
            // applied only on builds at that level or later.
            if (getBuildSdkInt() >= 11) {
                this.satelliteView.setAlpha(ktmThemeHelperGetFeedImageAlpha);
            }
        }
        // Runs on every pass, whatever the mask holds. Each include binding checks its own pending
        // state, so a change confined to one tab still reaches that tab's views.
        executeBindingsOn(ktmLoading);
        executeBindingsOn(lapsTab);
        executeBindingsOn(summaryTab);
        executeBindingsOn(segmentsTab);
        executeBindingsOn(notesTab);
        executeBindingsOn(lpLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notesTab
        flag 1 (0x2L): segmentsTab
        flag 2 (0x4L): lapsTab
        flag 3 (0x8L): lpLoading
        flag 4 (0x10L): ktmLoading
        flag 5 (0x20L): summaryTab
        flag 6 (0x40L): null
    flag mapping end*/
}
