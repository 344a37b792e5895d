/*
 * Fills FragmentKtmQuickSyncBinding with the views of fragment_ktm_quick_sync and styles them with
 * colors, typefaces and text sizes read from KTMThemeHelper.INSTANCE. The public constructor maps
 * the view tree into a 30-slot array, hands the slots to the base constructor by position, clears
 * the marker tags and schedules a first pass. The only state is the single dirty bit in
 * mDirtyFlags, guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings takes and clears it before applying styles. There are no variables or
 * observed fields, so every pass reapplies the whole theme.
 */
package com.zenribex.ktmsync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.ktmsync.R;

public class FragmentKtmQuickSyncBindingImpl extends FragmentKtmQuickSyncBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indices for views reached by id only. For example,
     * R.id.heightEnforcement goes to slot 21, which the constructor then casts to View for
     * heightEnforcement.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 21–29 follow the tag-mapped slots 0–20. The highest, 29 for noLapDataTxt, fixes
        // the array size of 30 used below.
        sViewsWithIds.put(R.id.heightEnforcement, 21);
        sViewsWithIds.put(R.id.mapContainer, 22);
        sViewsWithIds.put(R.id.noLeaderboardsBtn, 23);
        sViewsWithIds.put(R.id.qmark, 24);
        sViewsWithIds.put(R.id.trackStatsView, 25);
        sViewsWithIds.put(R.id.lapBars, 26);
        sViewsWithIds.put(R.id.heartRateChartView, 27);
        sViewsWithIds.put(R.id.applyButtonLoadingView, 28);
        sViewsWithIds.put(R.id.noLapDataTxt, 29);
    }
    /**
     * Slot 4 has no public field; it is kept only so executeBindings can set its background.
     */
    @NonNull
    private final android.view.View mboundView4;

    /**
     * Called by DataBinderMapperImpl after the root tag matched
     * "layout/fragment_ktm_quick_sync_0".
     */
    public FragmentKtmQuickSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 30 must stay one above the highest slot index; a smaller count would leave
        // the upper slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[i] is cast to its parameter's declared type, so a layout view of a different
     * class at that slot throws ClassCastException here.
     */
    private FragmentKtmQuickSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never reacting
        // to anything.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (com.zenribex.sharedsync.views.HeartRateChartView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[21]
            , (com.zenribex.litpromx.modules.lpmain.views.KTMVerticalLapBars) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            );
        // Clears the tags of slots 0–20 once they are mapped; the id-mapped slots 21–29 keep
        // whatever tags they had.
        this.allLeaderboardSessionsCountLabel.setTag(null);
        this.allLeaderboardSessionsCountLabelTxt.setTag(null);
        this.allUsersCountLabel.setTag(null);
        this.allUsersCountLabelTxt.setTag(null);
        this.applyButton.setTag(null);
        this.bestLapTimeLabel.setTag(null);
        this.description.setTag(null);
        this.dismissButton.setTag(null);
        this.heartRateStatsView.setTag(null);
        this.lapTimeLabelTxt.setTag(null);
        this.linkedUsersCountLabel.setTag(null);
        this.linkedUsersCountLabelTxt.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.moreOptionsButton.setTag(null);
        this.nextTrackButton.setTag(null);
        // Slot 0's tag is cleared as well, so any tag check on it has to happen before this
        // constructor, as it does in DataBinderMapperImpl.
        this.rootView.setTag(null);
        this.selectedTrackLabel.setTag(null);
        this.sessionStartTimeLabel.setTag(null);
        this.statsDivider.setTag(null);
        this.title.setTag(null);
        this.tmpDebug.setTag(null);
        // Runs after every setTag(null) above, so none of those clears can overwrite what it
        // stores on the root.
        setRootTag(root);
        // Sets the dirty bit so the first rebind styles every view.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with every bit set. This replaces it with just bit 0, the only bit that
     * executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; this only asks for a rebind, and executeBindings reads the bit
        // later.
        requestRebind();
    }

    /**
     * True from construction or from invalidateAll until executeBindings zeros the flags. No child
     * bindings need checking because sIncludes is null.
     */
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
     * Stores nothing and returns true for any id and value, null included; this class holds no
     * variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: with zero local fields nothing is observed, so no change can mark the binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshot and reset happen under one lock, so an invalidateAll that arrives during the pass
     * sets a fresh bit for the next pass instead of being wiped by the reset.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0 and null defaults are never applied, because every read and every use sits under
        // the same bit-0 test.
        int bodyTextColor = 0;
        int orangeOrBlackTextColor = 0;
        android.graphics.Typeface mediumOrItalicTypeface = null;
        android.content.res.ColorStateList textSelector = null;
        int segmentOutlineColor = 0;
        android.graphics.Typeface boldOrItalicTypeface = null;
        android.graphics.Typeface regularTypeface = null;
        android.graphics.Typeface mediumTypeface = null;
        android.graphics.Typeface bodyTextTypeface = null;
        int primaryThemeColor = 0;
        float themedSP17 = 0f;
        int offsetThemeTextColor = 0;
        android.graphics.Typeface heavyOrItalicTypeface = null;
        int viewBackgroundColor = 0;
        int selectedTabTextColor = 0;

        // Reads all fifteen values from KTMThemeHelper.INSTANCE on every pass, so a rebind applies
        // whatever the helper returns at that moment.
        if ((dirtyFlags & 0x1L) != 0) {
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getPrimaryThemeColor()
            primaryThemeColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getPrimaryThemeColor();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getMediumTypeface()
            mediumTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getMediumTypeface();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getSegmentOutlineColor()
            segmentOutlineColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getSegmentOutlineColor();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getHeavyOrItalicTypeface()
            heavyOrItalicTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getHeavyOrItalicTypeface();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface()
            mediumOrItalicTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface()
            boldOrItalicTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getRegularTypeface()
            regularTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getRegularTypeface();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor()
            orangeOrBlackTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextTypeface()
            bodyTextTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextTypeface();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getSelectedTabTextColor()
            selectedTabTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getSelectedTabTextColor();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP17()
            themedSP17 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP17();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getViewBackgroundColor()
            viewBackgroundColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getViewBackgroundColor();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor()
            bodyTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getOffsetThemeTextColor()
            offsetThemeTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getOffsetThemeTextColor();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getTextSelector()
            textSelector = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getTextSelector();
        }
        // With dirtyFlags 0x1, 0x1 & 0x1 is nonzero and every view below is restyled; with 0 the
        // pass changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Count labels pair heavyOrItalicTypeface with selectedTabTextColor, and their Txt
            // captions pair mediumOrItalicTypeface with orangeOrBlackTextColor.
            this.allLeaderboardSessionsCountLabel.setTypeface(heavyOrItalicTypeface);
            this.allLeaderboardSessionsCountLabel.setTextColor(selectedTabTextColor);
            this.allLeaderboardSessionsCountLabelTxt.setTextColor(orangeOrBlackTextColor);
            this.allLeaderboardSessionsCountLabelTxt.setTypeface(mediumOrItalicTypeface);
            this.allUsersCountLabel.setTypeface(heavyOrItalicTypeface);
            this.allUsersCountLabel.setTextColor(selectedTabTextColor);
            this.allUsersCountLabelTxt.setTextColor(orangeOrBlackTextColor);
            this.allUsersCountLabelTxt.setTypeface(mediumOrItalicTypeface);
            // The four buttons share offsetThemeTextColor, mediumOrItalicTypeface and themedSP17,
            // so changing one helper value restyles all of them together.
            this.applyButton.setTextColor(offsetThemeTextColor);
            this.applyButton.setTypeface(mediumOrItalicTypeface);
            // TextViewBindingAdapter.setTextSize treats the float as a pixel size, so themedSP17
            // must already be in pixels.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.applyButton, themedSP17);
            this.bestLapTimeLabel.setTypeface(boldOrItalicTypeface);
            this.bestLapTimeLabel.setTextColor(segmentOutlineColor);
            this.description.setTextColor(bodyTextColor);
            this.description.setTypeface(mediumTypeface);
            this.dismissButton.setTextColor(offsetThemeTextColor);
            this.dismissButton.setTypeface(mediumOrItalicTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dismissButton, themedSP17);
            this.heartRateStatsView.setTypeface(mediumTypeface);
            this.lapTimeLabelTxt.setTypeface(regularTypeface);
            this.lapTimeLabelTxt.setTextColor(bodyTextColor);
            this.linkedUsersCountLabel.setTypeface(heavyOrItalicTypeface);
            this.linkedUsersCountLabel.setTextColor(selectedTabTextColor);
            this.linkedUsersCountLabelTxt.setTextColor(orangeOrBlackTextColor);
            this.linkedUsersCountLabelTxt.setTypeface(mediumOrItalicTypeface);
            // The color int is wrapped into a ColorDrawable by convertColorToDrawable before it
            // becomes the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(viewBackgroundColor));
            this.moreOptionsButton.setTextColor(offsetThemeTextColor);
            this.moreOptionsButton.setTypeface(mediumOrItalicTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.moreOptionsButton, themedSP17);
            this.nextTrackButton.setTextColor(offsetThemeTextColor);
            this.nextTrackButton.setTypeface(mediumOrItalicTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.nextTrackButton, themedSP17);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.selectedTrackLabel, themedSP17);
            this.selectedTrackLabel.setTypeface(boldOrItalicTypeface);
            this.selectedTrackLabel.setTextColor(bodyTextColor);
            this.sessionStartTimeLabel.setTypeface(bodyTextTypeface);
            this.sessionStartTimeLabel.setTextColor(orangeOrBlackTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statsDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(primaryThemeColor));
            this.title.setTextColor(bodyTextColor);
            this.title.setTypeface(mediumOrItalicTypeface);
            this.tmpDebug.setTextColor(bodyTextColor);
            // setBackgroundTintList exists only from API 21. Below that, the four buttons and
            // rootView keep untinted backgrounds while the rest of the styling still applies.
            if (getBuildSdkInt() >= 21) {
                this.applyButton.setBackgroundTintList(textSelector);
                this.dismissButton.setBackgroundTintList(textSelector);
                this.moreOptionsButton.setBackgroundTintList(textSelector);
                this.nextTrackButton.setBackgroundTintList(textSelector);
                // A single color becomes a ColorStateList that tints rootView the same in every
                // state.
                this.rootView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewBackgroundColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
