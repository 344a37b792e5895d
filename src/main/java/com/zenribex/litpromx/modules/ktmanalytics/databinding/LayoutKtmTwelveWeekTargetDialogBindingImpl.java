/*
 * Binds a dialog layout made of a root ConstraintLayout, a frame image, a close button, two
 * profile picture views and seven text views, and styles the seven text views from the theme
 * helper singleton. No data variables are involved. The public constructor has mapBindings walk
 * the inflated tree into a 12-slot array. The private constructor then hands the slots to the base
 * class fields, clears the tags and calls invalidateAll. That sets the single dirty bit and
 * schedules executeBindings, which reads each theme value once and writes colors, typefaces, text
 * sizes and all-caps. Calling invalidateAll again repeats the same pass with fresh theme values.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.ktmanalytics.R;

/**
 * The base class declares the view fields, and this class fills them and owns the theme pass.
 * mDirtyFlags, always accessed under synchronized(this), is the only state shared by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
public class LayoutKtmTwelveWeekTargetDialogBindingImpl extends LayoutKtmTwelveWeekTargetDialogBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has nothing extra to
     * expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-only views get slots 8 to 11. Slot 0 is the root, and slots 1 to 7 are the seven text
     * views that mapBindings finds by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // views with ids but no binding expressions, mapped to their binding indices
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 is cast to ImageView in the private constructor, and slot 9 is cast to the
        // project's button view type, so the view types in the layout must match these casts.
        sViewsWithIds.put(R.id.dialogFrame, 8);
        sViewsWithIds.put(R.id.closeButton, 9);
        // Slots 10 and 11 are the two profile picture views, the highest slots used.
        sViewsWithIds.put(R.id.profile1, 10);
        sViewsWithIds.put(R.id.profile2, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

    /**
     * The count 12 is one more than the highest slot index, 11, because slots are used directly as
     * array indices.
     */
    public LayoutKtmTwelveWeekTargetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 tells the base class that no observable local fields are tracked. That is why
     * onFieldChange never has work to do.
     */
    private LayoutKtmTwelveWeekTargetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenribex.litpromx.modules.lpmain.views.ButtonKTM) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[10]
            , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tag-found views (slots 0 to 7) get their tag cleared once they are held in a
        // field. The id-found views in slots 8 to 11 are left untouched.
        this.colorRingStatusInfo.setTag(null);
        this.colorRingStatusTitle.setTag(null);
        // The root comes from slot 0 and is kept privately, because the base class exposes no
        // field for it.
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.thumbsUpStatusInfo.setTag(null);
        this.thumbsUpStatusTitle.setTag(null);
        this.title.setTag(null);
        // Links this binding to the root view so a later lookup on that view can find it.
        setRootTag(root);
        // invalidateAll runs last, so the first bind sees every field assigned. It also replaces
        // the all-ones initial value of mDirtyFlags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock stops this write from racing the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. The value is 0x1 from the constructor's
            // invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: both arguments are ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered in the constructor, so no observable ever reports here.
        // False, meaning no rebind, is the fixed answer.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. An invalidateAll arriving mid-pass
        // then sets the bit again and requests another pass, instead of being erased by a late
        // clear.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at neutral defaults and are filled and used only when bit 0x1 is set.
        // A pass whose snapshot is 0 writes nothing to any view.
        int androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidColorThemeHighlightColor = 0;
        android.graphics.Typeface androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidTypefaceThemeSubtitle3ItalicsTypeface = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidAllCapsThemeInfoIsAllCaps = false;
        int androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidColorThemeBodyTextColor = 0;
        com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper ThemeHelper = null;
        android.graphics.Typeface androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidTypefaceThemeBodyTextTypeface = null;
        android.graphics.Typeface androidxDatabindingViewDataBindingSafeUnboxTitleAndroidTypefaceThemeBoldOrItalicTypeface = null;
        int androidxDatabindingViewDataBindingSafeUnboxTitleAndroidColorThemeOrangeOrBlackTextColor = 0;

        // Example: after invalidateAll the snapshot is 0x1, and 0x1 & 0x1 is nonzero, so every
        // getter below runs exactly once. The highlight color and italics typeface are later
        // shared by both status titles, and the body color and body typeface by four views.
        if ((dirtyFlags & 0x1L) != 0) {


                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                ThemeHelper = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE;
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getHighlightTextColor()
                androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidColorThemeHighlightColor = ThemeHelper.getHighlightTextColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getBoldOrItalicTypeface()
                androidxDatabindingViewDataBindingSafeUnboxTitleAndroidTypefaceThemeBoldOrItalicTypeface = ThemeHelper.getBoldOrItalicTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getBodyTextTypeface()
                androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidTypefaceThemeBodyTextTypeface = ThemeHelper.getBodyTextTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getSubtitle3ItalicsTypeface()
                androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidTypefaceThemeSubtitle3ItalicsTypeface = ThemeHelper.getSubtitle3ItalicsTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.isAllCapsPerTheme()
                androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidAllCapsThemeInfoIsAllCaps = ThemeHelper.isAllCapsPerTheme();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getOrangeOrBlackTextColor()
                androidxDatabindingViewDataBindingSafeUnboxTitleAndroidColorThemeOrangeOrBlackTextColor = ThemeHelper.getOrangeOrBlackTextColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getBodyTextColor()
                androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidColorThemeBodyTextColor = ThemeHelper.getBodyTextColor();
        }


        // This is the same test as the read block, so ThemeHelper is non-null at every use below.
        // That includes the size helpers, which are called at apply time rather than cached in
        // locals.
        if ((dirtyFlags & 0x1L) != 0) {

            this.colorRingStatusInfo.setTypeface(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidTypefaceThemeBodyTextTypeface);
            // Body-style views are sized with themeAdjustedSPNormal(14), the two status titles
            // with themeAdjustedSP(15), and the title with themeAdjustedSP(24).
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.colorRingStatusInfo, ThemeHelper.themeAdjustedSPNormal(14));
            this.colorRingStatusInfo.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidColorThemeBodyTextColor);
            this.colorRingStatusTitle.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidColorThemeHighlightColor);
            this.colorRingStatusTitle.setTypeface(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidTypefaceThemeSubtitle3ItalicsTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.colorRingStatusTitle, ThemeHelper.themeAdjustedSP(15));
            this.text1.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidColorThemeBodyTextColor);
            this.text1.setTypeface(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidTypefaceThemeBodyTextTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.text1, ThemeHelper.themeAdjustedSPNormal(14));
            this.text2.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidColorThemeBodyTextColor);
            this.text2.setTypeface(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidTypefaceThemeBodyTextTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.text2, ThemeHelper.themeAdjustedSPNormal(14));
            this.thumbsUpStatusInfo.setTypeface(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidTypefaceThemeBodyTextTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.thumbsUpStatusInfo, ThemeHelper.themeAdjustedSPNormal(14));
            this.thumbsUpStatusInfo.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusInfoAndroidColorThemeBodyTextColor);
            this.thumbsUpStatusTitle.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidColorThemeHighlightColor);
            this.thumbsUpStatusTitle.setTypeface(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidTypefaceThemeSubtitle3ItalicsTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.thumbsUpStatusTitle, ThemeHelper.themeAdjustedSP(15));
            this.title.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTitleAndroidColorThemeOrangeOrBlackTextColor);
            this.title.setTypeface(androidxDatabindingViewDataBindingSafeUnboxTitleAndroidTypefaceThemeBoldOrItalicTypeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, ThemeHelper.themeAdjustedSP(24));
            // TextView.setAllCaps exists only from API level 14, so the check keeps older runtimes
            // from calling it. On those runtimes the two status titles are never switched to all
            // caps.
            if (getBuildSdkInt() >= 14) {
                this.colorRingStatusTitle.setAllCaps(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidAllCapsThemeInfoIsAllCaps);
                this.thumbsUpStatusTitle.setAllCaps(androidxDatabindingViewDataBindingSafeUnboxColorRingStatusTitleAndroidAllCapsThemeInfoIsAllCaps);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
