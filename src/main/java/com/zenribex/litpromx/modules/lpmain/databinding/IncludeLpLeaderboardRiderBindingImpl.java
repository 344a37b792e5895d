/*
 * Fills a leaderboard rider row from a LeaderboardViewModel.Rider. The rider helper computes each
 * text, the shared colour, both typefaces, the name size and the name's all-caps from the item.
 * The theme helper supplies the lap-time and position sizes and the position's all-caps. setItem
 * sets bit 0x1 and invalidateAll sets 0x2; item values apply on either bit, theme values only on
 * 0x2. The profile picture is located but never written here.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.lpmain.BR;
import com.zenribex.litpromx.modules.lpmain.R;

public class IncludeLpLeaderboardRiderBindingImpl extends IncludeLpLeaderboardRiderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The profile image has an id but no bound expression, so it takes slot 4 by id. Slots 0
        // to 3 are the root, position, name and lap time, found by their binding tags.
        sViewsWithIds.put(R.id.leaderboardRiderProfileImage, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeLpLeaderboardRiderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeLpLeaderboardRiderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the four tagged views, once mapBindings has used them to find
        // those views.
        this.lapTimeTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.positionTextView.setTag(null);
        this.riderNameTextView.setTag(null);
        setRootTag(root);
        // Starts with 0x2 so the first pass applies both the theme values and the item values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.item returns false and leaves the binding unchanged.
        if (BR.item == variableId) {
            setItem((com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel.Rider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel.Rider Item) {
        // The item is stored before the bit is set, so a pass triggered by the rebind reads it.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setItem during this pass sets
            // a fresh bit and is applied by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel.Rider item = mItem;
        int itemColor = 0;
        android.graphics.Typeface itemLapTimeTypeface = null;
        java.lang.String itemTimeDiffDisplay = null;
        android.text.SpannableString itemOrdinalRepresentationTextView = null;
        android.graphics.Typeface itemNameTypeface = null;
        boolean itemIsAllCaps = false;
        boolean viewModelIsAllCapsPerTheme = false;
        android.text.SpannableString itemRenderedName = null;
        float viewModelThemedSP15 = 0f;
        float itemSize = 0f;

        // The helper calls run even when item is null. Nothing here checks for null, so the helper
        // decides what a null rider shows.
        if ((dirtyFlags & 0x3L) != 0) {

                // read com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.typeface(item, true)
                itemLapTimeTypeface = com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.typeface(item, true);
                // read com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.textColorForRider(item)
                itemColor = com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.textColorForRider(item);
                // read com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.ordinalRepresentation(item)
                itemOrdinalRepresentationTextView = com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.ordinalRepresentation(item);
                // read com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.isAllCapsForRider(item)
                itemIsAllCaps = com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.isAllCapsForRider(item);
                // read com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.renderedName(item)
                itemRenderedName = com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.renderedName(item);
                // read com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.timeDiffDisplay(item)
                itemTimeDiffDisplay = com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.timeDiffDisplay(item);
                // read com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.textSizeForRider(item)
                itemSize = com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.textSizeForRider(item);
                // read com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.typeface(item, false)
                itemNameTypeface = com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper.INSTANCE.typeface(item, false);
        }
        // These values do not depend on the item, so they are read only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP15()
                viewModelThemedSP15 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP15();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isAllCapsPerTheme()
                viewModelIsAllCapsPerTheme = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isAllCapsPerTheme();
        }
        // Example: a setItem on a bound row leaves the flags at 0x1. 0x1 & 0x3 runs this block and
        // the name all-caps block below. 0x1 & 0x2 is 0, so the lap time and position keep their
        // earlier sizes and the position keeps its all-caps state.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapTimeTextView, itemTimeDiffDisplay);
            // Lap time, position and name all use the one colour from textColorForRider.
            this.lapTimeTextView.setTextColor(itemColor);
            this.lapTimeTextView.setTypeface(itemLapTimeTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionTextView, itemOrdinalRepresentationTextView);
            this.positionTextView.setTextColor(itemColor);
            this.positionTextView.setTypeface(itemLapTimeTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.riderNameTextView, itemRenderedName);
            this.riderNameTextView.setTextColor(itemColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.riderNameTextView, itemSize);
            this.riderNameTextView.setTypeface(itemNameTypeface);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The lap time gets a fixed themeAdjustedSP(16), while the name's size comes from the
            // item.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.lapTimeTextView, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSP(16));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.positionTextView, viewModelThemedSP15);
        // setAllCaps exists only from API level 14, so older platforms skip the call.
        if(getBuildSdkInt() >= 14) {
            this.positionTextView.setAllCaps(viewModelIsAllCapsPerTheme);
        }
        }
        // The name's all-caps comes from the item, so unlike the position's it is reapplied on
        // every setItem.
        if ((dirtyFlags & 0x3L) != 0) {

        if(getBuildSdkInt() >= 14) {
            this.riderNameTextView.setAllCaps(itemIsAllCaps);
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
