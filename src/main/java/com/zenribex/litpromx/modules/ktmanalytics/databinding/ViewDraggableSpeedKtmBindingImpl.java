/*
 * Styles the draggable speed layout from the theme helper singleton, without data variables. The
 * public constructor maps a 12-slot array, the private one assigns the slots to base fields,
 * clears tags and calls invalidateAll. executeBindings reads the gear bar color, background color,
 * body text color, two typefaces and two sizes once, then paints both extension panels, their four
 * texts, the rider name, the speed text and the text area. The profile image and circle are held
 * but receive nothing here.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.ktmanalytics.R;

/**
 * mDirtyFlags, guarded by synchronized(this), is the only state shared by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
public class ViewDraggableSpeedKtmBindingImpl extends ViewDraggableSpeedKtmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no sub-layouts are included, so mapBindings expands nothing extra.
        sIncludes = null;
        // views with ids but no binding expressions, mapped to their binding indices
        sViewsWithIds = new android.util.SparseIntArray();
        // The two id-only views sit in slots 10 and 11. Slots 0 to 9 are the tag-found root,
        // panels, texts and text area.
        sViewsWithIds.put(R.id.accountProfileImage, 10);
        sViewsWithIds.put(R.id.extensionCircle, 11);
    }

    public ViewDraggableSpeedKtmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is one more than the highest slot index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewDraggableSpeedKtmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced slots: 10 becomes accountProfileImage, 11 extensionCircle, 1 extensionPanel, 4
        // extensionSecondPanel, 5 and 6 the second title and value, 2 and 3 the first title and
        // value, 0 layout_2, 8 riderName, 9 speedText and 7 textArea.
        super(bindingComponent, root, 0
            , (com.zenribex.litpromx.modules.lpmain.views.CircleCrop) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            );
        // Tags are cleared for the tag-found slots 0 to 9. accountProfileImage and extensionCircle
        // were found by id and are skipped.
        this.extensionPanel.setTag(null);
        this.extensionSecondPanel.setTag(null);
        this.extensionSecondTitle.setTag(null);
        this.extensionSecondValue.setTag(null);
        this.extensionTitle.setTag(null);
        this.extensionValue.setTag(null);
        this.layout_2.setTag(null);
        this.riderName.setTag(null);
        this.speedText.setTag(null);
        this.textArea.setTag(null);
        setRootTag(root);
        // invalidateAll is called last, so the first pass runs with all fields set. The flags go
        // from all ones to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored: every id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so an invalidation arriving mid-pass survives into
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are never applied, because every use below sits behind the same 0x1 check
        // that fills them.
        android.graphics.Typeface androidxDatabindingViewDataBindingSafeUnboxExtensionSecondValueAndroidTypefaceThemeHeadline5Typeface = null;
        int androidxDatabindingViewDataBindingSafeUnboxExtensionPanelAndroidColorThemeGearBarColor = 0;
        android.graphics.Typeface androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidTypefaceThemeBoldOrItalicTypeface = null;
        float androidxDatabindingViewDataBindingSafeUnboxRiderNameAndroidTextSizeThemeRiderText = 0f;
        float androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidTextSizeThemeSpeedtext = 0f;
        int androidxDatabindingViewDataBindingSafeUnboxTextAreaAndroidColorThemeDraggableBackgroundColor = 0;
        com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper ThemeHelper = null;
        int androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidColorThemeBodyTextColor = 0;

        // Example: the snapshot 0x1 passes the test, so all seven theme reads happen once. The
        // sizes are precomputed as themeAdjustedSP(12) for the rider name and themeAdjustedSP(20)
        // for the speed text.
        if ((dirtyFlags & 0x1L) != 0) {


                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                ThemeHelper = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE;
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getHeadline5Typeface()
                androidxDatabindingViewDataBindingSafeUnboxExtensionSecondValueAndroidTypefaceThemeHeadline5Typeface = ThemeHelper.getHeadline5Typeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getGearBarColor()
                androidxDatabindingViewDataBindingSafeUnboxExtensionPanelAndroidColorThemeGearBarColor = ThemeHelper.getGearBarColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getBoldOrItalicTypeface()
                androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidTypefaceThemeBoldOrItalicTypeface = ThemeHelper.getBoldOrItalicTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.themeAdjustedSP(12)
                androidxDatabindingViewDataBindingSafeUnboxRiderNameAndroidTextSizeThemeRiderText = ThemeHelper.themeAdjustedSP(12);
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.themeAdjustedSP(20)
                androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidTextSizeThemeSpeedtext = ThemeHelper.themeAdjustedSP(20);
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getDraggableBackgroundColor()
                androidxDatabindingViewDataBindingSafeUnboxTextAreaAndroidColorThemeDraggableBackgroundColor = ThemeHelper.getDraggableBackgroundColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getBodyTextColor()
                androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidColorThemeBodyTextColor = ThemeHelper.getBodyTextColor();
        }


        // The same guard as the read block, so only values read in this pass are applied.
        if ((dirtyFlags & 0x1L) != 0) {

            // Both extension panels share the gear bar color, each wrapped as a drawable by
            // Converters.convertColorToDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.extensionPanel, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxExtensionPanelAndroidColorThemeGearBarColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.extensionSecondPanel, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxExtensionPanelAndroidColorThemeGearBarColor));
            // One headline typeface is shared by the four extension texts and, further down, the
            // rider name.
            this.extensionSecondTitle.setTypeface(androidxDatabindingViewDataBindingSafeUnboxExtensionSecondValueAndroidTypefaceThemeHeadline5Typeface);
            this.extensionSecondValue.setTypeface(androidxDatabindingViewDataBindingSafeUnboxExtensionSecondValueAndroidTypefaceThemeHeadline5Typeface);
            this.extensionTitle.setTypeface(androidxDatabindingViewDataBindingSafeUnboxExtensionSecondValueAndroidTypefaceThemeHeadline5Typeface);
            this.extensionValue.setTypeface(androidxDatabindingViewDataBindingSafeUnboxExtensionSecondValueAndroidTypefaceThemeHeadline5Typeface);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.riderName, androidxDatabindingViewDataBindingSafeUnboxRiderNameAndroidTextSizeThemeRiderText);
            this.riderName.setTypeface(androidxDatabindingViewDataBindingSafeUnboxExtensionSecondValueAndroidTypefaceThemeHeadline5Typeface);
            // The rider name and speed text share the body text color. The extension texts keep
            // the color from the layout.
            this.riderName.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidColorThemeBodyTextColor);
            this.speedText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidColorThemeBodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.speedText, androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidTextSizeThemeSpeedtext);
            this.speedText.setTypeface(androidxDatabindingViewDataBindingSafeUnboxSpeedTextAndroidTypefaceThemeBoldOrItalicTypeface);
            // The text area's background comes from the draggable background color.
            // extensionCircle and accountProfileImage are never styled in this pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textArea, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxTextAreaAndroidColorThemeDraggableBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
