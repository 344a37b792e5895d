/*
 * Binds a leaderboard row: two text views and a divider view inside a ConstraintLayout root,
 * styled from KTMThemeHelper. Each string setter stores its value, sets one dirty bit and requests
 * a rebind. executeBindings later takes the bits under the object lock, clears them, and updates
 * only the views whose mask matches. Bit 0x10 means everything is stale, so it refreshes the theme
 * styling and both texts. The two view-model setters only store a reference and mark nothing
 * dirty.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.ktmanalytics.BR;

public class IncludeKtmLeaderboardItemBindingImpl extends IncludeKtmLeaderboardItemBinding {

    /**
     * Both are null, so mapBindings has no included layouts or id-only views to resolve and finds
     * the bound views through their binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeKtmLeaderboardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root layout, 1 and 2 are the two text views, and 3 is the
        // divider view, which the private constructor casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeKtmLeaderboardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags drops the markers that were used to locate these views during mapping.
        this.graphRule.setTag(null);
        this.leaderboardItem1.setTag(null);
        this.leaderboardItem2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is replaced here by 0x10, so the first pass
        // applies the theme and both texts even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x10 is part of every mask tested in
                // executeBindings, which makes any single-field bits redundant.
                mDirtyFlags = 0x10L;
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
            if (BR.boundLeaderboardValue == variableId) {
                setBoundLeaderboardValue((java.lang.String) variable);
            }
            else if (BR.sessionsViewModel == variableId) {
                setSessionsViewModel((com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel) variable);
            }
            else if (BR.boundLeaderboardTitle == variableId) {
                setBoundLeaderboardTitle((java.lang.String) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setBoundLeaderboardValue(@Nullable java.lang.String BoundLeaderboardValue) {
        this.mBoundLeaderboardValue = BoundLeaderboardValue;
        synchronized(this) {
            // Bit 0x1 only meets mask 0x11, so a pass after this call alone rewrites
            // leaderboardItem2's text and skips the theme styling.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first, then a rebind is scheduled; several setter calls before
        // the pass merge into one update because their bits accumulate.
        notifyPropertyChanged(BR.boundLeaderboardValue);
        super.requestRebind();
    }
    @Override
    public void setSessionsViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel SessionsViewModel) {
        this.mSessionsViewModel = SessionsViewModel;
    }
    @Override
    public void setBoundLeaderboardTitle(@Nullable java.lang.String BoundLeaderboardTitle) {
        this.mBoundLeaderboardTitle = BoundLeaderboardTitle;
        synchronized(this) {
            // Bit 0x4 only meets mask 0x14. For example, after this call alone the pass sees
            // dirtyFlags 0x4, skips both 0x10 blocks and the 0x11 block, and rewrites only
            // leaderboardItem1's text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.boundLeaderboardTitle);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs while views are
        // being updated leaves a fresh bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String boundLeaderboardValue = mBoundLeaderboardValue;
        java.lang.String boundLeaderboardTitle = mBoundLeaderboardTitle;
        android.graphics.Typeface androidXModulesLpmainUtilKTMThemeHelperGetHeavyOrItalicTypeface = null;
        int androidXModulesLpmainUtilKTMThemeHelperGetOrangeOrBlackTextColor = 0;
        int androidXModulesLpmainUtilKTMThemeHelperGetSelectedTabTextColor = 0;
        int androidXModulesLpmainUtilKTMThemeHelperGetCommonRuleTransparentColor = 0;
        float androidXModulesLpmainUtilKTMThemeHelperGetThemedSP15 = 0;
        android.graphics.Typeface androidXModulesLpmainUtilKTMThemeHelperGetBodyTextTypeface = null;

        // Theme values are fetched only on a full refresh. Otherwise the locals keep their 0 or
        // null defaults, and they go unused because the block below tests the same bit.
        if ((dirtyFlags & 0x10L) != 0) {
                androidXModulesLpmainUtilKTMThemeHelperGetHeavyOrItalicTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getHeavyOrItalicTypeface();
                androidXModulesLpmainUtilKTMThemeHelperGetOrangeOrBlackTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor();
                androidXModulesLpmainUtilKTMThemeHelperGetThemedSP15 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP15();
                androidXModulesLpmainUtilKTMThemeHelperGetBodyTextTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextTypeface();
                androidXModulesLpmainUtilKTMThemeHelperGetCommonRuleTransparentColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getCommonRuleTransparentColor();
                androidXModulesLpmainUtilKTMThemeHelperGetSelectedTabTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getSelectedTabTextColor();
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // The divider color is turned into a drawable for its background. leaderboardItem1
            // gets a size, a color and a typeface, while leaderboardItem2 gets only a color and a
            // typeface, since its text size is never set here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.graphRule, androidx.databinding.adapters.Converters.convertColorToDrawable(androidXModulesLpmainUtilKTMThemeHelperGetCommonRuleTransparentColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.leaderboardItem1, androidXModulesLpmainUtilKTMThemeHelperGetThemedSP15);
            this.leaderboardItem1.setTextColor(androidXModulesLpmainUtilKTMThemeHelperGetOrangeOrBlackTextColor);
            this.leaderboardItem1.setTypeface(androidXModulesLpmainUtilKTMThemeHelperGetBodyTextTypeface);
            this.leaderboardItem2.setTextColor(androidXModulesLpmainUtilKTMThemeHelperGetSelectedTabTextColor);
            this.leaderboardItem2.setTypeface(androidXModulesLpmainUtilKTMThemeHelperGetHeavyOrItalicTypeface);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaderboardItem1, boundLeaderboardTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaderboardItem2, boundLeaderboardValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): boundLeaderboardValue
        flag 2 (0x4L): boundLeaderboardTitle
        flag 4 (0x10L): null
    flag mapping end*/
}
