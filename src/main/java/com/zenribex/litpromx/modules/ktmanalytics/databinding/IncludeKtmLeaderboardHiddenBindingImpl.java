/*
 * Styles the hidden-leaderboard text view from KTMThemeHelper.INSTANCE using a one-bit dirty flag.
 * invalidateAll sets bit 0x1 and requests a rebind. executeBindings clears the flag under the lock
 * and, when the bit was set, applies colour, text size and typeface. No other path sets the bit,
 * so the styling is reapplied only on invalidateAll, including the call in the constructor.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;

public class IncludeKtmLeaderboardHiddenBindingImpl extends IncludeKtmLeaderboardHiddenBinding  {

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

    public IncludeKtmLeaderboardHiddenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers two views: index 0 is the root ConstraintLayout and index 1 is the
        // text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeKtmLeaderboardHiddenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.leaderboardHidden.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first styling pass. Without it the text view keeps its layout defaults until
        // invalidateAll is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag rather than OR-ing into it, since 0x1 is the only bit in
                // use.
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
        // The local field count passed up is 0, so no observable fields are watched and field
        // changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here makes hasPendingBindings false as soon as this pass has its snapshot.
            mDirtyFlags = 0;
        }
        Typeface bodyTextTypeface = null;
        float themedSP19 = 0.0F;
        int orangeOrBlackTextColor = 0;
        // theme values are only read on a full rebind
        if ((dirtyFlags & 0x1L) != 0) {
            KTMThemeHelper helper = KTMThemeHelper.INSTANCE;
            bodyTextTypeface = helper.getBodyTextTypeface();
            themedSP19 = helper.getThemedSP19();
            orangeOrBlackTextColor = helper.getOrangeOrBlackTextColor();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.leaderboardHidden.setTextColor(orangeOrBlackTextColor);
            TextViewBindingAdapter.setTextSize(this.leaderboardHidden, themedSP19);
            this.leaderboardHidden.setTypeface(bodyTextTypeface);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
