/*
 * Applies the header row's title, value and theme styling to its views, using a bit set to track
 * which parts need refreshing. Each setter stores its string, sets its bit and requests a rebind,
 * while invalidateAll sets the full-rebind bit. executeBindings later takes a snapshot of the bits
 * and clears them under the instance lock, then touches only the views those bits cover. Colours,
 * typefaces and text size come from KTMThemeHelper.INSTANCE.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zenribex.litpromx.modules.ktmanalytics.BR;
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;

public class IncludeKtmLeaderboardHeaderItemBindingImpl extends IncludeKtmLeaderboardHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeKtmLeaderboardHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four views into an array: index 0 is the root
        // ConstraintLayout, 1 and 2 are the text views, and 3 is the rule view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeKtmLeaderboardHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.graphRule.setTag(null);
        this.leaderboardItem1.setTag(null);
        this.leaderboardItem2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first pass applies the theme, the title
        // and the value together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them, because bit 0x4 alone already
                // refreshes every view: both text masks include it.
                mDirtyFlags = 0x4L;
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
            // A value that is not a String throws ClassCastException here. An id that matches
            // neither property leaves the binding untouched and returns false.
            setBoundLeaderboardValue((String) variable);
        }
        else if (BR.boundLeaderboardTitle == variableId) {
            setBoundLeaderboardTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoundLeaderboardValue(@Nullable String BoundLeaderboardValue) {
        this.mBoundLeaderboardValue = BoundLeaderboardValue;
        synchronized(this) {
            // Setting the bit under the lock means a rebind on another thread either sees it in
            // its snapshot or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.boundLeaderboardValue);
        super.requestRebind();
    }
    @Override
    public void setBoundLeaderboardTitle(@Nullable String BoundLeaderboardTitle) {
        this.mBoundLeaderboardTitle = BoundLeaderboardTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.boundLeaderboardTitle);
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
            // Reading and clearing happen in one locked step. A setter that runs during this pass
            // sets its bit afterwards and gets its own rebind, and hasPendingBindings turns false
            // once the snapshot is taken.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String boundLeaderboardValue = mBoundLeaderboardValue;
        java.lang.String boundLeaderboardTitle = mBoundLeaderboardTitle;
        Typeface heavyOrItalicTypeface = null;
        int orangeOrBlackTextColor = 0;
        Typeface bodyTextTypeface = null;
        int selectedTabTextColor = 0;
        float themedSP19 = 0.0F;
        int lightGrayRuleColor = 0;
        // theme values are only read on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // Partial rebinds skip this block, so a change in the helper's values reaches these
            // views only after invalidateAll.
            KTMThemeHelper helper = KTMThemeHelper.INSTANCE;
            heavyOrItalicTypeface = helper.getHeavyOrItalicTypeface();
            orangeOrBlackTextColor = helper.getOrangeOrBlackTextColor();
            bodyTextTypeface = helper.getBodyTextTypeface();
            selectedTabTextColor = helper.getSelectedTabTextColor();
            themedSP19 = helper.getThemedSP19();
            lightGrayRuleColor = helper.getLightGrayRuleColor();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Turns the colour int into a drawable so it can serve as the rule view's background.
            ViewBindingAdapter.setBackground(this.graphRule, Converters.convertColorToDrawable(lightGrayRuleColor));
            this.leaderboardItem1.setTextColor(orangeOrBlackTextColor);
            this.leaderboardItem1.setTypeface(bodyTextTypeface);
            TextViewBindingAdapter.setTextSize(this.leaderboardItem2, themedSP19);
            this.leaderboardItem2.setTextColor(selectedTabTextColor);
            this.leaderboardItem2.setTypeface(heavyOrItalicTypeface);
        }
        // Mask 0x6 means the title bit or the full bit. Example: after only
        // setBoundLeaderboardTitle the flags are 0x2, so 0x2 & 0x4 skips theming, 0x2 & 0x6 sets
        // the title, and 0x2 & 0x5 leaves the value text alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.leaderboardItem1, boundLeaderboardTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.leaderboardItem2, boundLeaderboardValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): boundLeaderboardValue
        flag 1 (0x2L): boundLeaderboardTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
