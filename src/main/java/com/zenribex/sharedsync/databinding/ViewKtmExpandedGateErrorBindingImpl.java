/*
 * Builds the KTM gate-error panel and styles its three text views from KTMThemeHelper. The
 * constructor maps five views, drops the binding tags of the styled ones and calls invalidateAll.
 * A later executeBindings reads and clears dirty bit 1 under the lock, fetches the theme color,
 * text size and typefaces, and applies them. The cancel button is found by id only and is not
 * styled here.
 */
package com.zenribex.sharedsync.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;
import com.zenribex.litpromx.modules.lpmain.views.ButtonKTM;
import com.zenribex.sharedsync.R;

public class ViewKtmExpandedGateErrorBindingImpl extends ViewKtmExpandedGateErrorBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewKtmExpandedGateErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the root, the three tagged text views and the id-mapped cancel
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewKtmExpandedGateErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the button, slots 2 and 3 are subTitle and subTitleDescription, and slot 1 is
        // title.
        super(bindingComponent, root, 0, (ButtonKTM) bindings[4], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object)null);
        // Only the tagged text views and the root lose their tags; cancelButton keeps its own.
        this.subTitle.setTag((Object)null);
        this.subTitleDescription.setTag((Object)null);
        this.title.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copying and resetting under the lock lets an invalidateAll during this pass mark a
            // new rebind rather than be dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int subTitleTextColor = 0;
        float subTitleTextSize = 0.0F;
        float subTitleDescriptionTextSize = 0.0F;
        Typeface subTitleFont = null;
        int subTitleDescriptionTextColor = 0;
        Typeface subTitleDescriptionFont = null;
        int titleTextColor = 0;
        Typeface titleFont = null;
        // One theme read supplies several views. For example, a body color C and a themed size S
        // are fetched once, and C is reused for title, subTitle and subTitleDescription while S
        // sizes both subtitle views. The title takes the medium-or-italic typeface; the other two
        // take the body typeface.
        if ((dirtyFlags & 1L) != 0L) {
            subTitleTextColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
            subTitleTextSize = KTMThemeHelper.INSTANCE.getThemedSP15();
            subTitleDescriptionTextSize = subTitleTextSize;
            subTitleFont = KTMThemeHelper.INSTANCE.getBodyTextTypeface();
            subTitleDescriptionTextColor = subTitleTextColor;
            subTitleDescriptionFont = subTitleFont;
            titleTextColor = subTitleTextColor;
            titleFont = KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface();
        }

        if ((dirtyFlags & 1L) != 0L) {
            this.subTitle.setTextColor(subTitleTextColor);
            // This binding adapter treats the size as pixels, so getThemedSP15 must return a pixel
            // value rather than an sp count.
            TextViewBindingAdapter.setTextSize(this.subTitle, subTitleTextSize);
            this.subTitle.setTypeface(subTitleFont);
            this.subTitleDescription.setTextColor(subTitleDescriptionTextColor);
            TextViewBindingAdapter.setTextSize(this.subTitleDescription, subTitleDescriptionTextSize);
            this.subTitleDescription.setTypeface(subTitleDescriptionFont);
            // The title gets no size call, so its size comes from the layout.
            this.title.setTextColor(titleTextColor);
            this.title.setTypeface(titleFont);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cancelButton has no bound expressions, so it is found by id and placed in slot 4.
        sViewsWithIds.put(R.id.cancelButton, 4);
    }
}
