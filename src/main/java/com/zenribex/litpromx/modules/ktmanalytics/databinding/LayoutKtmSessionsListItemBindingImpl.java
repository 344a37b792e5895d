/*
 * Binds the sessions list row: applies theme typefaces, colors, text sizes, all caps and tints
 * from KTMThemeHelper.INSTANCE to five public views and the root ConstraintLayout. The session
 * variable is accepted through setVariable and setSession, but executeBindings reads nothing from
 * it, so only the theme shapes what this code sets. Construction maps six views, clears their tags
 * and calls invalidateAll, which sets dirty bit 0x2 and requests a rebind; executeBindings takes
 * and clears the flags under the lock before applying every value. mDirtyFlags is shared between
 * those callers and touched only inside synchronized(this).
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.ktmanalytics.BR;

public class LayoutKtmSessionsListItemBindingImpl extends LayoutKtmSessionsListItemBinding  {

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

    public LayoutKtmSessionsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings holds six views: index 0 is the root and indices 1 to 5 go to the super
        // constructor out of numeric order, for example index 2 to sessionTrackName and index 3 to
        // sessionDate.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutKtmSessionsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags stops mapBindings from matching these views again.
        this.mboundView0.setTag(null);
        this.ranking.setTag(null);
        this.sessionDate.setTag(null);
        this.sessionNumLaps.setTag(null);
        this.sessionTrackName.setTag(null);
        this.sessionsArrowImg.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the themed look is applied without any variable being set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one executeBindings tests, so any call reapplies all theme
                // values.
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
        // Only BR.session is recognized; any other id returns false so the caller knows nothing
        // was stored.
        if (BR.session == variableId) {
            setSession((com.zenribex.litpromx.modules.lpmain.models.Session) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSession(@Nullable com.zenribex.litpromx.modules.lpmain.models.Session Session) {
        // Only the field is written; no dirty bit is set and no rebind is requested.
        this.mSession = Session;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means an invalidateAll during this pass sets a
            // new bit and leads to a later rebind rather than being lost.
            mDirtyFlags = 0;
        }
        android.content.res.ColorStateList backgroundSelector = null;
        android.graphics.Typeface boldOrItalicTypeface = null;
        android.graphics.Typeface headline5ItalicsTypeface = null;
        int orangeOrBlackColor = 0;
        int viewColor = 0;
        // Holds getBodyTextColor(), used for the track name and the lap count.
        int whiteOrWhiteCloudsColor = 0;
        android.graphics.Typeface bodyTextTypeface = null;
        float sp15 = 0f;
        boolean allCapsPerTheme = false;
        android.graphics.Typeface subtitle2Typeface = null;
        int disclosureIconColor = 0;
        float themedSP19 = 0f;

        if ((dirtyFlags & 0x2L) != 0) {


                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                backgroundSelector = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBackgroundSelector();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                boldOrItalicTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                headline5ItalicsTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getHeadline5ItalicsTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                orangeOrBlackColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                viewColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getViewBackgroundColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                whiteOrWhiteCloudsColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                bodyTextTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextTypeface();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themedSP15
            sp15 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP15();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                allCapsPerTheme = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isAllCapsPerTheme();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                subtitle2Typeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getSubtitle2Typeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                disclosureIconColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getDisclosureIconColor();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themedSP19
            themedSP19 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewColor));
            this.ranking.setTypeface(headline5ItalicsTypeface);
            this.ranking.setTextColor(orangeOrBlackColor);
            this.sessionDate.setTypeface(bodyTextTypeface);
            this.sessionDate.setTextColor(orangeOrBlackColor);
            // Sizes come from the theme helper: sp15 from getThemedSP15() for the lap count and
            // themedSP19 for the track name.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.sessionNumLaps, sp15);
            this.sessionNumLaps.setTypeface(subtitle2Typeface);
            this.sessionNumLaps.setTextColor(whiteOrWhiteCloudsColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.sessionTrackName, themedSP19);
            this.sessionTrackName.setTypeface(boldOrItalicTypeface);
            this.sessionTrackName.setTextColor(whiteOrWhiteCloudsColor);
            com.zenribex.litpromx.modules.lpmain.util.BindingAdaptersKt.setImageTint(this.sessionsArrowImg, disclosureIconColor);
            // setBackgroundTintList needs API 21 and setAllCaps needs API 14; below those levels
            // the call is skipped and the view keeps its previous setting.
            if (getBuildSdkInt() >= 21) {
                this.mboundView0.setBackgroundTintList(backgroundSelector);
            }
            if (getBuildSdkInt() >= 14) {
                this.ranking.setAllCaps(allCapsPerTheme);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
