/*
 * Binds the theme of a six-view hidden-session list row: every value comes from
 * KTMThemeHelper.INSTANCE and none from a binding variable, so the row's look depends only on the
 * current theme. The constructor maps the views, clears their binding tags and calls
 * invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings then takes
 * and clears that bit under the lock, reads all theme values and applies them to the views.
 * mDirtyFlags starts as all ones and is read and written only inside synchronized(this).
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutKtmHiddenSessionsListItemBindingImpl extends LayoutKtmHiddenSessionsListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings finds all six views through their binding tags
        // rather than through ids or included layouts.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutKtmHiddenSessionsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array; indices 0 to 5 must line up with the order of
        // views passed to the super constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutKtmHiddenSessionsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag removes the markers mapBindings used to find the views, so they are
        // not matched again.
        this.container1.setTag(null);
        this.sessionDate.setTag(null);
        this.sessionTrackName.setTag(null);
        this.sessionsArrowImg.setTag(null);
        this.sessionsLapsText.setTag(null);
        this.sessionsNumLaps.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind after construction applies the theme.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit executeBindings tests, so any call reapplies every theme
                // value.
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
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so an invalidateAll arriving during
            // this pass sets a fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewColor = 0;
        android.content.res.ColorStateList backgroundSelector = null;
        android.graphics.Typeface boldOrItalicTypeface = null;
        // Holds getDisabledTextColor(); it colors every text view and also tints the arrow image.
        int colorApp = 0;
        android.graphics.Typeface bodyTextTypeface = null;
        float themedSP19 = 0f;

        if ((dirtyFlags & 0x1L) != 0) {


                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                viewColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getViewBackgroundColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                backgroundSelector = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBackgroundSelector();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                boldOrItalicTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                colorApp = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getDisabledTextColor();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
                bodyTextTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextTypeface();
            // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themedSP19
            themedSP19 = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getThemedSP19();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewColor));
            this.sessionDate.setTypeface(bodyTextTypeface);
            this.sessionDate.setTextColor(colorApp);
            this.sessionTrackName.setTypeface(boldOrItalicTypeface);
            this.sessionTrackName.setTextColor(colorApp);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.sessionTrackName, themedSP19);
            com.zenribex.litpromx.modules.lpmain.util.BindingAdaptersKt.setImageTint(this.sessionsArrowImg, colorApp);
            this.sessionsLapsText.setTypeface(bodyTextTypeface);
            this.sessionsLapsText.setTextColor(colorApp);
            this.sessionsNumLaps.setTypeface(boldOrItalicTypeface);
            this.sessionsNumLaps.setTextColor(colorApp);
            // setBackgroundTintList exists only from API 21, so older builds get just the solid
            // background color set above.
            if (getBuildSdkInt() >= 21) {
                this.container1.setBackgroundTintList(backgroundSelector);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
