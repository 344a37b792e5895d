/*
 * This binding for the save-track-config layout finds its views once and styles them from
 * KTMThemeHelper. It observes nothing and includes no other layouts, so its single dirty bit is
 * set only by invalidateAll, which the constructor calls. requestRebind then schedules
 * executeBindings, which applies the theme values.
 */
package com.zenribex.ktmsync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.ktmsync.R;
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;

public class ViewKtmSaveTrackConfigBindingImpl extends ViewKtmSaveTrackConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts. The id map places views without binding
        // expressions at indices 4 to 8 of the nine-slot array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editTrackNameLayout, 4);
        sViewsWithIds.put(R.id.recView, 5);
        sViewsWithIds.put(R.id.cancelBtn, 6);
        sViewsWithIds.put(R.id.saveBtn, 7);
        sViewsWithIds.put(R.id.panelBG, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ViewKtmSaveTrackConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots hold the root at 0, the inner ConstraintLayout at 1, the tagged text
        // views at 2 and 3, and the id-mapped views at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewKtmSaveTrackConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (com.zenribex.litpromx.modules.lpmain.views.ButtonKTM) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zenribex.litpromx.modules.lpmain.views.ButtonKTM) bindings[7]
            );
        // Clears the binding tags used to find the tagged views once mapping is done.
        this.clearBtn.setTag(null);
        this.editTrackNameTxt.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner ConstraintLayout has no public field. It is kept only so executeBindings can
        // set its background.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, so setting it always means the whole theme must be
            // reapplied.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // No observed fields exist, so every call reports no change and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so an invalidateAll that arrives during
        // this pass schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface mediumOrItalicTypeface = null;
        android.content.res.ColorStateList grayTextSelector = null;
        int viewBackgroundColorAlphad = 0;
        int bodyTextColor = 0;
        int bodyTextColorAlphad = 0;

        // Theme values are read only when bit 0x1 is set. With dirtyFlags 0, nothing is read and
        // no view is touched, so later changes in KTMThemeHelper appear only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            mediumOrItalicTypeface = KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface();
            bodyTextColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
            grayTextSelector = KTMThemeHelper.INSTANCE.getGrayTextSelector();
            viewBackgroundColorAlphad = KTMThemeHelper.INSTANCE.getViewBackgroundColorAlphad();
            bodyTextColorAlphad = KTMThemeHelper.INSTANCE.getBodyTextColorAlphad();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.clearBtn.setTextColor(grayTextSelector);
            this.clearBtn.setTypeface(mediumOrItalicTypeface);
            this.editTrackNameTxt.setTypeface(mediumOrItalicTypeface);
            this.editTrackNameTxt.setTextColor(bodyTextColor);
            // The hint takes getBodyTextColorAlphad while typed text takes getBodyTextColor, so
            // the two colors can differ.
            this.editTrackNameTxt.setHintTextColor(bodyTextColorAlphad);
            // The int color is wrapped in a drawable and set as the inner layout's background. No
            // API check is made here, unlike the tint lists in the wizard binding.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewBackgroundColorAlphad));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
