/*
 * Styles the segment overlay's prompt and accept button from the theme helper singleton, with no
 * data variables. The public constructor maps a 6-slot array, the private one stores the slots in
 * base fields, clears tags and calls invalidateAll. executeBindings then reads the primary color,
 * the offset text color, two typefaces and two text sizes, and applies them. The cancel button,
 * lap view and shade are only held, never styled here.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.ktmanalytics.R;

/**
 * mDirtyFlags, guarded by synchronized(this), is the one piece of state linking invalidateAll,
 * hasPendingBindings and executeBindings.
 */
public class ViewCustomSegmentUiOverlayKtmBindingImpl extends ViewCustomSegmentUiOverlayKtmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The id-only views take slots 3, 4 and 5. Slot 0 is the root, and slots 1 and 2 are the
     * tag-found prompt and accept button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // views with ids but no binding expressions, mapped to their binding indices
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.segmentSelectionLapView, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.acceptDisableShade, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

    public ViewCustomSegmentUiOverlayKtmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is one more than the highest slot index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewCustomSegmentUiOverlayKtmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced slots: 2 becomes acceptButton, 5 acceptDisableShade, 4 cancelButton, 1 prompt and
        // 3 segmentSelectionLapView. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.view.View) bindings[5]
            , (com.zenribex.litpromx.modules.lpmain.views.ButtonKTM) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.zenribex.litpromx.modules.lpmain.views.CustomSegmentSelectionLapView) bindings[3]
            );
        // Only the tag-found views in slots 0 to 2 have their tags cleared. The id-found views in
        // slots 3 to 5 keep theirs.
        this.acceptButton.setTag(null);
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.prompt.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every field is set, and turns the all-ones initial flags into
        // the single bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class ever sets or tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until executeBindings has cleared the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: every id is answered with true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing observable calls in, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock means an invalidation that arrives during
        // this pass is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper ThemeHelper = null;
        android.graphics.Typeface androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidTypefaceThemeMediumOrItalicTypeface = null;
        float androidxDatabindingViewDataBindingSafeUnboxPromptAndroidTextSizeThemeTextAdaptive = 0f;
        android.graphics.Typeface androidxDatabindingViewDataBindingSafeUnboxPromptAndroidTypefaceThemeMediumTypeface = null;
        float androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidTextSizeThemeTextAdaptive = 0f;
        int androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidColorThemeOffsetThemeTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidColorThemePrimaryThemeColor = 0;

        // Only on bit 0x1: each theme value is read once, and both text sizes are computed here
        // ahead of the apply step. The button uses the two-argument themeAdjustedSP(17, 22), and
        // the prompt uses themeAdjustedSP(18).
        if ((dirtyFlags & 0x1L) != 0) {


                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                ThemeHelper = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE;
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getPrimaryThemeColor()
                androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidColorThemePrimaryThemeColor = ThemeHelper.getPrimaryThemeColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getOffsetThemeTextColor()
                androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidColorThemeOffsetThemeTextColor = ThemeHelper.getOffsetThemeTextColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getMediumOrItalicTypeface()
                androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidTypefaceThemeMediumOrItalicTypeface = ThemeHelper.getMediumOrItalicTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.getMediumTypeface()
                androidxDatabindingViewDataBindingSafeUnboxPromptAndroidTypefaceThemeMediumTypeface = ThemeHelper.getMediumTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.themeAdjustedSP(17, 22)
                androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidTextSizeThemeTextAdaptive = ThemeHelper.themeAdjustedSP(17, 22);
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.ThemeHelper.themeAdjustedSP(18)
                androidxDatabindingViewDataBindingSafeUnboxPromptAndroidTextSizeThemeTextAdaptive = ThemeHelper.themeAdjustedSP(18);
        }


        // The guard matches the read block, so the locals hold real theme values whenever they are
        // applied.
        if ((dirtyFlags & 0x1L) != 0) {

            // Converters.convertColorToDrawable wraps the int color as a drawable, because the
            // background setter takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.acceptButton, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidColorThemePrimaryThemeColor));
            this.acceptButton.setTextColor(androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidColorThemeOffsetThemeTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.acceptButton, androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidTextSizeThemeTextAdaptive);
            this.acceptButton.setTypeface(androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidTypefaceThemeMediumOrItalicTypeface);
            // The icon tint reuses the label's offset text color, wrapped as a ColorStateList, so
            // the icon and the text always match.
            this.acceptButton.setIconTint(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxAcceptButtonAndroidColorThemeOffsetThemeTextColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.prompt, androidxDatabindingViewDataBindingSafeUnboxPromptAndroidTextSizeThemeTextAdaptive);
            // The prompt gets only a size and a typeface, and keeps whatever text color the layout
            // gives it.
            this.prompt.setTypeface(androidxDatabindingViewDataBindingSafeUnboxPromptAndroidTypefaceThemeMediumTypeface);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
