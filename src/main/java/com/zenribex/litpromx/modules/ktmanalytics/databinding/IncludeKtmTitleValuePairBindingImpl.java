/*
 * Binds a title/value pair: tvTitle shows the title followed by a colon, tvValue shows the value
 * string, and both take typefaces, with tvValue also taking a size, from KTMThemeHelper. Each
 * setter sets one dirty bit and requests a rebind. executeBindings snapshots and clears the bits
 * under the lock and updates only the views whose mask includes a set bit. Bit 0x4 stands for a
 * full refresh and is in every mask, so it redraws text and theme together.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.ktmanalytics.BR;

public class IncludeKtmTitleValuePairBindingImpl extends IncludeKtmTitleValuePairBinding {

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

    public IncludeKtmTitleValuePairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 is tvTitle and 2 is tvValue.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeKtmTitleValuePairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, which alone satisfies the 0x6 and 0x5 masks, so the first pass
        // formats the title, sets the value text and applies the theme styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            if (BR.boundValueString == variableId) {
                setBoundValueString((java.lang.String) variable);
            }
            else if (BR.boundTitle == variableId) {
                setBoundTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setBoundValueString(@Nullable java.lang.String BoundValueString) {
        this.mBoundValueString = BoundValueString;
        synchronized(this) {
            // Bit 0x1 is only in mask 0x5, so a pass after this call alone rewrites tvValue's text
            // and nothing else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.boundValueString);
        super.requestRebind();
    }
    @Override
    public void setBoundTitle(@Nullable java.lang.String BoundTitle) {
        this.mBoundTitle = BoundTitle;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x6, so the next pass re-formats the title without touching
            // typefaces or sizes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.boundTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock keeps a setter that runs mid-pass from losing
        // its bit.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String boundValueString = mBoundValueString;
        java.lang.String boundTitle = mBoundTitle;
        java.lang.String stringFormatBoundTitle = null;
        android.graphics.Typeface androidXModulesLpmainUtilKTMThemeHelperGetSubtitle3Typeface = null;
        android.graphics.Typeface androidXModulesLpmainUtilKTMThemeHelperGetBoldOrItalicTypeface = null;
        float androidXModulesLpmainUtilKTMThemeHelperGetThemedSP19 = 0;

        // Adds a trailing colon: "Speed" becomes "Speed:", and a null title becomes "null:"
        // because %s prints null as that word.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read String.format(%s:, boundTitle)
                    stringFormatBoundTitle = java.lang.String.format("%s:", boundTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                    // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getSubtitle3Typeface()
                    androidXModulesLpmainUtilKTMThemeHelperGetSubtitle3Typeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getSubtitle3Typeface();
                    // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface()
                    androidXModulesLpmainUtilKTMThemeHelperGetBoldOrItalicTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
                    // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19()
                    androidXModulesLpmainUtilKTMThemeHelperGetThemedSP19 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, stringFormatBoundTitle);
        }
        // tvTitle gets only a typeface here, while tvValue gets both a size and a typeface;
        // tvTitle's text size is never set in this binding.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvTitle.setTypeface(androidXModulesLpmainUtilKTMThemeHelperGetSubtitle3Typeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvValue, androidXModulesLpmainUtilKTMThemeHelperGetThemedSP19);
            this.tvValue.setTypeface(androidXModulesLpmainUtilKTMThemeHelperGetBoldOrItalicTypeface);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, boundValueString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): boundValueString
        flag 1 (0x2L): boundTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
