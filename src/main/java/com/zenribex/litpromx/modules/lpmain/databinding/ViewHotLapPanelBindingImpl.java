/*
 * Keeps the hot lap panel views in step with a HotLapViewModel and two theme helper singletons.
 * Changes are recorded as bits in mDirtyFlags: invalidateAll sets 0x4 (theme and data),
 * setViewModel sets 0x2 (data only), and a change reported by the included profile binding sets
 * 0x1. requestRebind schedules executeBindings. That method snapshots and clears the flags under
 * the object lock, reads only the sources the set bits call for, applies the matching view
 * updates, and finally runs the included profile binding's own pending work. The constructor ends
 * with invalidateAll, so the first pass always styles every view and fills its text.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.graphics.Typeface;
import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zenribex.litpromx.modules.lpmain.BR;
import com.zenribex.litpromx.modules.lpmain.util.HotLapThemeHelper;
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel;

public class ViewHotLapPanelBindingImpl extends ViewHotLapPanelBinding  {

    /**
     * Records that slot 0, the root, contains the include_ktm_hot_lap_profile layout, whose
     * binding goes into slot 12 of the 18-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"include_ktm_hot_lap_profile"},
            new int[] {12},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_hot_lap_profile});
        // Maps ids of views that carry no binding expressions to slots 13 to 17, so mapBindings
        // can find them by id. Views with expressions are found through their binding tags and
        // fill slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenribex.litpromx.modules.lpmain.R.id.guidelineCenterX, 13);
        sViewsWithIds.put(com.zenribex.litpromx.modules.lpmain.R.id.tab_layout_container, 14);
        sViewsWithIds.put(com.zenribex.litpromx.modules.lpmain.R.id.tabAllTime, 15);
        sViewsWithIds.put(com.zenribex.litpromx.modules.lpmain.R.id.tabSameDay, 16);
        sViewsWithIds.put(com.zenribex.litpromx.modules.lpmain.R.id.leaderboardRiderRecycler, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewHotLapPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 18-slot array ordered by the
        // slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewHotLapPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed local field count; its only observed field, id 0, is
        // includeProfile. Arguments are cast from array slots in the order the base constructor
        // declares.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmHotLapProfileBinding) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.zenribex.litpromx.modules.lpmain.views.TabKTM) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.zenribex.litpromx.modules.lpmain.views.TabKTM) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Registers the included binding as local field 0, so its change notices arrive in
        // onFieldChange.
        setContainedBinding(this.includeProfile);
        // Clears the binding tags that were only needed to locate these views during mapBindings.
        this.leaderboardTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rule1.setTag(null);
        this.totalLaps.setTag(null);
        this.totalLapsLabel.setTag(null);
        this.totalParticipants.setTag(null);
        this.totalParticipantsLabel.setTag(null);
        this.totalSessions.setTag(null);
        this.totalSessionsLabel.setTag(null);
        this.trackName.setTag(null);
        this.yourCurrentRank.setTag(null);
        this.yourCurrentRankLabel.setTag(null);
        // Stores this binding on the root view, so bind on the same root can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it drops any pending 0x1 or 0x2 bits; the next pass
                // covers all of them anyway. Until this runs the field holds all ones.
                mDirtyFlags = 0x4L;
        }
        // Also marks the included profile binding for a full rebind, then schedules this binding's
        // pass.
        includeProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any local bit is set or the included binding has work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, which lets callers detect variables
        // this layout does not declare.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel ViewModel) {
        // Sets bit 0x2 only. The next pass then reads the view model's texts but leaves typefaces,
        // colours and sizes as they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included profile binding observes with the same lifecycle.
        includeProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id yields false and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeProfile((com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmHotLapProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeProfile(com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmHotLapProfileBinding IncludeProfile, int fieldId) {
        // Only the whole-object change id BR._all marks bit 0x1; other property ids on the
        // included binding return false.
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
        // The flags are copied and zeroed inside the lock, so a change arriving during this pass
        // sets fresh bits and schedules another one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotLapViewModel viewModel = mViewModel;
        String viewModelTotalLapsDisplay = null;
        int viewHotLapPanelPanelBg = 0;
        String viewModelTrackName = null;
        Typeface viewHotLapPanelHeaderTextTypefaceHeavyOrItalic = null;
        int viewHotLapPanelTrackNameColor = 0;
        String viewModelTotalSessionsDisplay = null;
        Typeface viewHotLapPanelLabelsTypeface = null;
        String viewModelTotalParticipantsDisplay = null;
        int viewHotLapPanelLabelsColor = 0;
        Spannable viewModelYourCurrentRankDisplay = null;
        Typeface viewHotLapPanelValuesTypeface = null;

        if ((dirtyFlags & 0x4L) != 0) {
                // theme values are only read again after invalidateAll
                viewHotLapPanelHeaderTextTypefaceHeavyOrItalic = KTMThemeHelper.INSTANCE.getHeavyOrItalicTypeface();
                viewHotLapPanelLabelsTypeface = KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
                viewHotLapPanelValuesTypeface = KTMThemeHelper.INSTANCE.getRegularTypeface();
                viewHotLapPanelTrackNameColor = HotLapThemeHelper.INSTANCE.getTrackNameColor();
                viewHotLapPanelPanelBg = HotLapThemeHelper.INSTANCE.getPanelBgColor();
                viewHotLapPanelLabelsColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
        }
        // Mask 0x6 is true for a new view model (0x2) or a full invalidation (0x4). If the view
        // model is null, every text stays null and the views are set to null text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalLapsDisplay
                    viewModelTotalLapsDisplay = viewModel.getTotalLapsDisplay();
                    // read viewModel.trackName
                    viewModelTrackName = viewModel.getTrackName();
                    // read viewModel.totalSessionsDisplay
                    viewModelTotalSessionsDisplay = viewModel.getTotalSessionsDisplay();
                    // read viewModel.totalParticipantsDisplay
                    viewModelTotalParticipantsDisplay = viewModel.getTotalParticipantsDisplay();
                    // read viewModel.yourCurrentRankDisplay
                    viewModelYourCurrentRankDisplay = viewModel.getYourCurrentRankDisplay();
                }
        }

        // For example, after the constructor the flags are 0x4, so this block runs. The title gets
        // size 20 and the other text views get 16, each passed through themeAdjustedSPNormal.
        if ((dirtyFlags & 0x4L) != 0) {
            this.leaderboardTitle.setTextColor(viewHotLapPanelLabelsColor);
            TextViewBindingAdapter.setTextSize(this.leaderboardTitle, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(20));
            this.leaderboardTitle.setTypeface(viewHotLapPanelLabelsTypeface);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(viewHotLapPanelPanelBg));
            // The divider takes the track name colour, so it matches the track name text.
            ViewBindingAdapter.setBackground(this.rule1, Converters.convertColorToDrawable(viewHotLapPanelTrackNameColor));
            this.totalLaps.setTextColor(viewHotLapPanelLabelsColor);
            TextViewBindingAdapter.setTextSize(this.totalLaps, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.totalLaps.setTypeface(viewHotLapPanelValuesTypeface);
            this.totalLapsLabel.setTextColor(viewHotLapPanelLabelsColor);
            TextViewBindingAdapter.setTextSize(this.totalLapsLabel, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.totalLapsLabel.setTypeface(viewHotLapPanelLabelsTypeface);
            this.totalParticipants.setTextColor(viewHotLapPanelLabelsColor);
            TextViewBindingAdapter.setTextSize(this.totalParticipants, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.totalParticipants.setTypeface(viewHotLapPanelValuesTypeface);
            this.totalParticipantsLabel.setTextColor(viewHotLapPanelLabelsColor);
            TextViewBindingAdapter.setTextSize(this.totalParticipantsLabel, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.totalParticipantsLabel.setTypeface(viewHotLapPanelLabelsTypeface);
            this.totalSessions.setTextColor(viewHotLapPanelLabelsColor);
            TextViewBindingAdapter.setTextSize(this.totalSessions, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.totalSessions.setTypeface(viewHotLapPanelValuesTypeface);
            this.totalSessionsLabel.setTextColor(viewHotLapPanelLabelsColor);
            TextViewBindingAdapter.setTextSize(this.totalSessionsLabel, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.totalSessionsLabel.setTypeface(viewHotLapPanelLabelsTypeface);
            this.trackName.setTextColor(viewHotLapPanelTrackNameColor);
            TextViewBindingAdapter.setTextSize(this.trackName, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.trackName.setTypeface(viewHotLapPanelHeaderTextTypefaceHeavyOrItalic);
            this.yourCurrentRank.setTextColor(viewHotLapPanelLabelsColor);
            TextViewBindingAdapter.setTextSize(this.yourCurrentRank, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.yourCurrentRank.setTypeface(viewHotLapPanelValuesTypeface);
            this.yourCurrentRankLabel.setTextColor(viewHotLapPanelLabelsColor);
            TextViewBindingAdapter.setTextSize(this.yourCurrentRankLabel, KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.yourCurrentRankLabel.setTypeface(viewHotLapPanelLabelsTypeface);
        }
        // For example, a later setViewModel gives flags 0x2: 0x2 & 0x4 is 0, so theme styling is
        // skipped, while 0x2 & 0x6 is nonzero, so these five texts are rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.totalLaps, viewModelTotalLapsDisplay);
            TextViewBindingAdapter.setText(this.totalParticipants, viewModelTotalParticipantsDisplay);
            TextViewBindingAdapter.setText(this.totalSessions, viewModelTotalSessionsDisplay);
            TextViewBindingAdapter.setText(this.trackName, viewModelTrackName);
            TextViewBindingAdapter.setText(this.yourCurrentRank, viewModelYourCurrentRankDisplay);
        }
        // Runs last and on every pass, even one with no local bits set, so the included profile
        // rebinds whenever this binding does.
        executeBindingsOn(includeProfile);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeProfile
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
