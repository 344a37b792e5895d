/*
 * Concrete toolbar binding that finds the nine views once in its constructor through mapBindings,
 * then tints three icons and colours the slider from KTMThemeHelper. There are no binding
 * variables or observable fields, so the only dirty bit is 0x1, which invalidateAll sets.
 * executeBindings takes and clears the flags under the lock and then applies the theme values. The
 * theme is therefore read again only after another invalidateAll call.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;

public class ViewLapDetailToolbarKtmBindingImpl extends ViewLapDetailToolbarKtmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only the views located by android:id, mapped to their slots 5 to 8; slots 0 to 4
        // hold the root and the four themed views, which are found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playPauseButton, 5);
        sViewsWithIds.put(R.id.zoomIcon, 6);
        sViewsWithIds.put(R.id.customSegmentIcon, 7);
        sViewsWithIds.put(R.id.settingsIcon, 8);
    }

    public ViewLapDetailToolbarKtmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 through 8, each of which the private
        // constructor casts to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewLapDetailToolbarKtmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 overlay root, 1 slider, 2 to 4 themed icons, 5 to 8 id-only views; 0
        // local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.slider.Slider) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the lookup tags on the tag-found views so those tags do not remain visible
        // through getTag.
        this.compareExtensionPanelIcon.setTag(null);
        this.distanceMeasurementIcon.setTag(null);
        this.optionsOverlay.setTag(null);
        this.primaryExtensionPanelIcon.setTag(null);
        this.slider.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can return this
        // instance.
        setRootTag(root);
        // Schedules the first pass that applies the theme colours.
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
            // Read under the same lock executeBindings uses when it swaps the flags out.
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
            // Copying and then zeroing under the lock means an invalidateAll arriving during the
            // apply step sets the bit again for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int customGetPrimaryThemeColor = 0;
        android.content.res.ColorStateList customGetIconSelector = null;

        // The defaults 0 and null are never applied, because the apply block below checks the same
        // bit.
        if ((dirtyFlags & 0x1L) != 0) {

                // read KTMThemeHelper.INSTANCE.getPrimaryThemeColor()
                customGetPrimaryThemeColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getPrimaryThemeColor();
                // read KTMThemeHelper.INSTANCE.getIconSelector()
                customGetIconSelector = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getIconSelector();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.zenribex.litpromx.modules.lpmain.util.BindingAdaptersKt.setIconTintList(this.compareExtensionPanelIcon, customGetIconSelector);
            com.zenribex.litpromx.modules.lpmain.util.BindingAdaptersKt.setIconTintList(this.distanceMeasurementIcon, customGetIconSelector);
            com.zenribex.litpromx.modules.lpmain.util.BindingAdaptersKt.setIconTintList(this.primaryExtensionPanelIcon, customGetIconSelector);
            // The halo and the thumb both take the primary theme colour, while the icons share the
            // selector.
            com.zenribex.litpromx.modules.lpmain.util.BindingAdaptersKt.setHaloColor(this.slider, customGetPrimaryThemeColor);
            com.zenribex.litpromx.modules.lpmain.util.BindingAdaptersKt.setThumbColor(this.slider, customGetPrimaryThemeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
