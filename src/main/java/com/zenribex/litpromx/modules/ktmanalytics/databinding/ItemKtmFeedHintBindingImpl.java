/*
 * Applies KTMThemeHelper styling to a feed hint item's title and message. It carries no data, so
 * the only stored dirty bit is 0x1, a full refresh set by invalidateAll. In executeBindings that
 * bit reads colors, typefaces and a size, then uses isKTM to choose between two local bits, and
 * isGG is read only when the theme is not KTM. The title is set to all caps when either check is
 * true and the platform is at API 14 or later.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemKtmFeedHintBindingImpl extends ItemKtmFeedHintBinding {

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

    public ItemKtmFeedHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 1 is the title and slot 2 the message, so the constructor below passes them to the
        // base in swapped order to match its parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemKtmFeedHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set so the first pass styles both views; with no setters, only
        // invalidateAll ever sets it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With no variables, every id is accepted and nothing is stored, so the result is always
        // true.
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
        // Snapshotting and clearing the bits under the lock keeps a concurrent invalidateAll for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXModulesLpmainUtilKTMThemeHelperIsGG = false;
        boolean androidXModulesLpmainUtilKTMThemeHelperIsKTM = false;
        int androidXModulesLpmainUtilKTMThemeHelperGetBodyTextColor = 0;
        float androidXModulesLpmainUtilKTMThemeHelperGetThemedSP19 = 0;
        android.graphics.Typeface androidXModulesLpmainUtilKTMThemeHelperGetBodyText2Typeface = null;
        android.graphics.Typeface androidXModulesLpmainUtilKTMThemeHelperGetBoldOrItalicTypeface = null;
        boolean titleAllCaps = false;

        if ((dirtyFlags & 0x1L) != 0) {
                    // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyText2Typeface()
            androidXModulesLpmainUtilKTMThemeHelperGetBodyText2Typeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyText2Typeface();
                    // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface()
            androidXModulesLpmainUtilKTMThemeHelperGetBoldOrItalicTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
                    // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isKTM()
            androidXModulesLpmainUtilKTMThemeHelperIsKTM = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isKTM();
                    // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor()
            androidXModulesLpmainUtilKTMThemeHelperGetBodyTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor();
                    // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19()
            androidXModulesLpmainUtilKTMThemeHelperGetThemedSP19 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19();
            // The 0x2 and 0x4 bits are added only to the local copy and never reach mDirtyFlags.
            // 0x2 gates the isGG read below, and 0x4 stands for the KTM case, where isGG is not
            // needed.
            if((dirtyFlags & 0x1L) != 0) {
                if(androidXModulesLpmainUtilKTMThemeHelperIsKTM) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }
        }
        // isGG() is only read when the theme is not KTM
        if ((dirtyFlags & 0x2L) != 0) {
                    // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isGG()
                    androidXModulesLpmainUtilKTMThemeHelperIsGG = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isGG();
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    // Worked cases: isKTM true gives true without reading isGG; isKTM false with
                    // isGG true gives true; both false gives false.
                    titleAllCaps = androidXModulesLpmainUtilKTMThemeHelperIsKTM ? true : androidXModulesLpmainUtilKTMThemeHelperIsGG;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Title and message share one body text color; only the title gets a themed size.
            this.message.setTextColor(androidXModulesLpmainUtilKTMThemeHelperGetBodyTextColor);
            this.message.setTypeface(androidXModulesLpmainUtilKTMThemeHelperGetBodyText2Typeface);
            this.title.setTextColor(androidXModulesLpmainUtilKTMThemeHelperGetBodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, androidXModulesLpmainUtilKTMThemeHelperGetThemedSP19);
            this.title.setTypeface(androidXModulesLpmainUtilKTMThemeHelperGetBoldOrItalicTypeface);

            // setAllCaps was added to TextView in API 14, so older platforms skip it and keep the
            // title's existing caps setting.
            if (getBuildSdkInt() >= 14) {
                this.title.setAllCaps(titleAllCaps);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isKTM() ? true : com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isGG()
        flag 2 (0x4L): com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isKTM() ? true : com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isGG()
    flag mapping end*/
}
