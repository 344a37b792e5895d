/*
 * Applies theme styling to the leaderboard header, all read from the theme helper: the root's
 * background colour, the title's colour, size and typeface, and the filter button's colour and
 * size. It has no data variables and a single dirty bit, 0x1, which only invalidateAll sets. The
 * constructor's call therefore does the one styling pass, and theme changes show only after
 * another invalidateAll.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeLpLeaderboardHeaderBindingImpl extends IncludeLpLeaderboardHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views. Every entry in the 3-slot array is found by its binding tag:
        // slot 0 is the root, 1 the title and 2 the filter button.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeLpLeaderboardHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one past the highest slot index, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeLpLeaderboardHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.filterButton.setTag(null);
        this.leaderboardTitle.setTag(null);
        // The parent class has no field for the root, so it is kept here for the background setter
        // in executeBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit. With no variables, nothing else ever marks this
                // binding dirty.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll during this pass
        // sets the bit again and leads to a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewBackgroundColor = 0;
        int textButtonColor = 0;
        android.content.res.ColorStateList filterTextColor = null;
        float filterTextSize = 0f;
        float titleTextSize = 0f;
        android.graphics.Typeface titleTypeface = null;

        // Without the bit, the locals keep their zero or null defaults. The block that applies
        // them tests the same bit, so those defaults are never written to the views.
        if ((dirtyFlags & 0x1L) != 0) {

                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getViewBackgroundColor()
                viewBackgroundColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getViewBackgroundColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor()
                textButtonColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getGearBarColorSelector()
                filterTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getGearBarColorSelector();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP15()
                filterTextSize = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP15();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19()
                titleTextSize = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface()
                titleTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.filterButton, filterTextSize);
            // The filter colour is a ColorStateList, so the button's text colour can change with
            // its state, unlike the title's single int colour.
            this.filterButton.setTextColor(filterTextColor);
            this.leaderboardTitle.setTextColor(textButtonColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.leaderboardTitle, titleTextSize);
            this.leaderboardTitle.setTypeface(titleTypeface);
            // The int colour is wrapped in a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
