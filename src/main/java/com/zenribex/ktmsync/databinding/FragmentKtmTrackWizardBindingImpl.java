/*
 * This binding for the track wizard layout locates every view once, styles the views from
 * KTMThemeHelper and drives the included loading layout. Pending work is tracked in mDirtyFlags,
 * where bit 0x1 marks a change in the loading include and bit 0x2 marks theme values that need
 * reapplying. Both invalidateAll and a reported include change set a bit and call requestRebind,
 * which schedules executeBindings. That method snapshots and clears the flags under the lock
 * before touching any view. Every pass ends by running the include's own pending bindings.
 */
package com.zenribex.ktmsync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.ktmsync.BR;
import com.zenribex.ktmsync.R;
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;

public class FragmentKtmTrackWizardBindingImpl extends FragmentKtmTrackWizardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The nineteen slots match the array that mapBindings fills. Slot 0, the root, holds the
        // include_ktm_loading_bg layout, and that layout's binding is stored at index 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_ktm_loading_bg"},
            new int[] {10},
            new int[] {com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_loading_bg});
        // Views without binding expressions are found by id and stored at indices 11 to 18. Views
        // at 1 to 9 carry binding tags and are found by those tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_50, 11);
        sViewsWithIds.put(R.id.heightEnforcement, 12);
        sViewsWithIds.put(R.id.includeSaveTrackConfig, 13);
        sViewsWithIds.put(R.id.mapContainer, 14);
        sViewsWithIds.put(R.id.hoveringImage, 15);
        sViewsWithIds.put(R.id.expandedGateContainer, 16);
        sViewsWithIds.put(R.id.horizontalScrollView, 17);
        sViewsWithIds.put(R.id.gatesScrollView, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentKtmTrackWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the views in slot order; the private
        // constructor then casts them field by field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentKtmTrackWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: field 0, the loading include, which matches the single case
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.zenribex.ktmsync.ui.KTMSaveTrackConfigView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The binding tags used to find these views are cleared once mapping is done, which leaves
        // the tags free for other uses.
        this.cancelTrackConfigBtn.setTag(null);
        this.fastest.setTag(null);
        this.fastestTxt.setTag(null);
        this.finds.setTag(null);
        this.findsTxt.setTag(null);
        this.lapInfoContainerView.setTag(null);
        // Registers the include as a child so that its invalidation and pending work are driven
        // from this binding.
        setContainedBinding(this.loading);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveTrackConfigBtn.setTag(null);
        this.title.setTag(null);
        this.titleBg.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with only the theme bit, so the first
        // executeBindings applies the theme exactly once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending loading bit is dropped. That costs
            // nothing, because executeBindings runs the include on every pass anyway.
            mDirtyFlags = 0x2L;
        }
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as well, so callers that wait for bindings also wait
        // for the loading layout.
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the include so both bindings observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding Loading, int fieldId) {
        // Only BR._all, sent when the include changes as a whole, sets bit 0x1 and requests a
        // rebind. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are snapshotted and cleared under the lock, a change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface mediumTypeface = null;
        int primaryThemeColorAlphad = 0;
        android.graphics.Typeface mediumOrItalicTypeface = null;
        android.graphics.Typeface regularTypeface = null;
        int viewBackgroundColor = 0;
        android.content.res.ColorStateList grayTextSelector = null;
        int bodyTextColor = 0;
        int offsetThemeTextColor = 0;

        // Theme values are read only when bit 0x2 is set, which happens after invalidateAll. For
        // example, a loading change gives dirtyFlags 0x1, and 0x1 & 0x2 is 0, so no view is
        // restyled and only the include runs. A change inside KTMThemeHelper therefore shows only
        // after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            mediumTypeface = KTMThemeHelper.INSTANCE.getMediumTypeface();
            mediumOrItalicTypeface = KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface();
            regularTypeface = KTMThemeHelper.INSTANCE.getRegularTypeface();
            primaryThemeColorAlphad = KTMThemeHelper.INSTANCE.getPrimaryThemeColorAlphad();
            viewBackgroundColor = KTMThemeHelper.INSTANCE.getViewBackgroundColor();
            bodyTextColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
            offsetThemeTextColor = KTMThemeHelper.INSTANCE.getOffsetThemeTextColor();
            grayTextSelector = KTMThemeHelper.INSTANCE.getGrayTextSelector();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Image and background tint lists exist only from API 21. Below that level, these
            // three views keep the colors set in the layout.
            if (getBuildSdkInt() >= 21) {
                this.cancelTrackConfigBtn.setImageTintList(grayTextSelector);
                this.lapInfoContainerView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(primaryThemeColorAlphad));
                this.titleBg.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewBackgroundColor));
            }
            this.fastest.setTextColor(offsetThemeTextColor);
            this.fastest.setTypeface(mediumTypeface);
            this.fastestTxt.setTextColor(offsetThemeTextColor);
            this.fastestTxt.setTypeface(regularTypeface);
            this.finds.setTextColor(offsetThemeTextColor);
            this.finds.setTypeface(mediumTypeface);
            this.findsTxt.setTextColor(offsetThemeTextColor);
            this.findsTxt.setTypeface(regularTypeface);
            this.saveTrackConfigBtn.setTextColor(grayTextSelector);
            this.saveTrackConfigBtn.setTypeface(mediumOrItalicTypeface);
            this.title.setTextColor(bodyTextColor);
            this.title.setTypeface(mediumOrItalicTypeface);
        }
        // Runs whichever bits were set, so the include's own pending bindings are flushed on every
        // pass.
        executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
}
