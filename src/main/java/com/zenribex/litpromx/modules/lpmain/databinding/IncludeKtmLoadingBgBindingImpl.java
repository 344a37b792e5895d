/*
 * Paints the KTM loading overlay in theme colours. On each full rebind it reads from
 * KTMThemeHelper the view background colour, the gear bar colour, the value of
 * getGearBarColorAlpha30, a themed text size and an italic headline typeface. It then applies them
 * to the card, the caption text and both progress indicators. There is a single dirty bit, 0x1,
 * which invalidateAll sets and executeBindings clears under the object's lock, and no variable or
 * observed field can set it. A later change in KTMThemeHelper's values therefore reaches these
 * views only after invalidateAll is called again.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.util.BindingAdaptersKt;
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;

public class IncludeKtmLoadingBgBindingImpl extends IncludeKtmLoadingBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the background view is found by id. Indices 1 to 4 are tagged views, and the
        // caption at index 2 has no public field, so it is reachable only through this class.
        sViewsWithIds.put(R.id.bg, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public IncludeKtmLoadingBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, card, caption, progress, spinnerOnly and background, by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeKtmLoadingBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (CardView) bindings[1]
            , (LinearProgressIndicator) bindings[3]
            , (LinearProgressIndicator) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, so the tags are free again.
        this.cardWrapper.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progress.setTag(null);
        this.spinnerOnly.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag, and setting it makes executeBindings apply every theme
                // value again.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step keeps an invalidateAll that
            // arrives mid-pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float themedSP19 = 0;
        int viewBackgroundColor = 0;
        int gearBarColor = 0;
        Typeface headline5ItalicsTypeface = null;
        int gearBarColorAlpha30 = 0;

        if ((dirtyFlags & 0x1L) != 0) {
            // All values are read together once per pass, so the caption and both indicators share
            // the same gear bar colour.
            KTMThemeHelper theme = KTMThemeHelper.INSTANCE;
            viewBackgroundColor = theme.getViewBackgroundColor();
            gearBarColor = KTMThemeHelper.INSTANCE.getGearBarColor();
            gearBarColorAlpha30 = KTMThemeHelper.INSTANCE.getGearBarColorAlpha30();
            themedSP19 = KTMThemeHelper.INSTANCE.getThemedSP19();
            headline5ItalicsTypeface = KTMThemeHelper.INSTANCE.getHeadline5ItalicsTypeface();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.cardWrapper.setCardBackgroundColor(viewBackgroundColor);
            TextViewBindingAdapter.setTextSize(this.mboundView2, themedSP19);
            this.mboundView2.setTextColor(gearBarColor);
            this.mboundView2.setTypeface(headline5ItalicsTypeface);
            // Both indicators get the gear bar colour for the indicator and the
            // getGearBarColorAlpha30 value for the track.
            BindingAdaptersKt.setIndicatorColor(this.progress, gearBarColor);
            this.progress.setTrackColor(gearBarColorAlpha30);
            BindingAdaptersKt.setIndicatorColor(this.spinnerOnly, gearBarColor);
            this.spinnerOnly.setTrackColor(gearBarColorAlpha30);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
