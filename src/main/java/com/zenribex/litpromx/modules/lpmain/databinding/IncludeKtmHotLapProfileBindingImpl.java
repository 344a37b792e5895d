/*
 * Binds a hot lap profile card. It fills the date, name, likes count and likes icon from a
 * HotLapViewModel, styles the texts from the theme helper, and passes taps on the likes icon back
 * to the view model. Two dirty bits drive it: setViewModel sets 0x1 and invalidateAll sets 0x2.
 * executeBindings reapplies the view-model values when either bit is set. It reads colours, sizes
 * and typefaces and attaches the click listener only on a full invalidation, so a new view model
 * never restyles the card.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenribex.litpromx.modules.lpmain.BR;
import com.zenribex.litpromx.modules.lpmain.R;

public class IncludeKtmHotLapProfileBindingImpl extends IncludeKtmHotLapProfileBinding implements com.zenribex.litpromx.modules.lpmain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expression, and they map to slots 6 to 13 of the
        // 14-entry array that mapBindings fills. Slots 0 to 5 hold the views found by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 6);
        sViewsWithIds.put(R.id.guidelineEnd, 7);
        sViewsWithIds.put(R.id.bg, 8);
        sViewsWithIds.put(R.id.hotLapProfileImage, 9);
        sViewsWithIds.put(R.id.verticalDividerStart, 10);
        sViewsWithIds.put(R.id.verticalDividerEnd, 11);
        sViewsWithIds.put(R.id.logo, 12);
        sViewsWithIds.put(R.id.likesGroup, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public IncludeKtmHotLapProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one past the highest slot index, 13, and must grow if a slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IncludeKtmHotLapProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Each cast picks a view out of its slot, so the slot order must match the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // Only the six tagged views are cleared, because their tags were needed only for
        // mapBindings to find them.
        this.hotLapDateAndTime.setTag(null);
        this.hotLapName.setTag(null);
        this.layout_2.setTag(null);
        this.likes.setTag(null);
        this.likesIcon.setTag(null);
        this.vsTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenribex.litpromx.modules.lpmain.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit, so the first pass applies the theme styling and the
        // listener as well as the view-model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced. That is harmless
                // because every test of 0x1 uses the mask 0x3, which 0x2 also satisfies.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a view-model change or a full invalidation, means executeBindings
            // has not yet caught up.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known. Any other id returns false so the caller can tell
        // the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel ViewModel) {
        // The field is stored before the bit is set, so a pass started by the rebind request reads
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change made while this pass runs
        // therefore sets fresh bits that a later pass applies, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel viewModel = mViewModel;
        java.lang.String viewModelDateDisplay = null;
        java.lang.String viewModelNameDisplay = null;
        android.graphics.Typeface nameTypeface = null;
        android.graphics.Typeface regularTypeface = null;
        int bodyTextColor = 0;
        java.lang.String viewModelLikesDisplay = null;
        android.graphics.drawable.Drawable viewModelLikesIcon = null;

        if ((dirtyFlags & 0x2L) != 0) {

                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface()
                nameTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getRegularTypeface()
                regularTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getRegularTypeface();
                // read com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor()
                bodyTextColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor();
        }
        // Runs on 0x1 or 0x2. With a null view model the four locals stay null, and the setters
        // below then clear the texts and the icon.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dateDisplay
                    viewModelDateDisplay = viewModel.getDateDisplay();
                    // read viewModel.nameDisplay
                    viewModelNameDisplay = viewModel.getNameDisplay();
                    // read viewModel.likesDisplay
                    viewModelLikesDisplay = viewModel.getLikesDisplay();
                    // read viewModel.likesIcon
                    viewModelLikesIcon = viewModel.getLikesIcon();
                }
        }
        // Example: a setViewModel after the first bind leaves the flags at 0x1. Because 0x1 & 0x3
        // is nonzero, these four views update; because 0x1 & 0x2 is 0, the styling block below is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotLapDateAndTime, viewModelDateDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotLapName, viewModelNameDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likes, viewModelLikesDisplay);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likesIcon, viewModelLikesIcon);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.hotLapDateAndTime.setTextColor(bodyTextColor);
            // The date, likes and title texts get themeAdjustedSPNormal(12), and the name gets
            // themeAdjustedSPNormal(16).
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.hotLapDateAndTime, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(12));
            this.hotLapDateAndTime.setTypeface(regularTypeface);
            this.hotLapName.setTextColor(bodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.hotLapName, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(16));
            this.hotLapName.setTypeface(nameTypeface);
            this.likes.setTextColor(bodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.likes, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(12));
            this.likes.setTypeface(regularTypeface);
            // The listener is attached only on a full invalidation. It needs no re-attaching when
            // the view model changes, because the callback reads mViewModel at click time.
            this.likesIcon.setOnClickListener(mCallback1);
            this.vsTitle.setTextColor(bodyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.vsTitle, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSPNormal(12));
            this.vsTitle.setTypeface(regularTypeface);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel viewModel = mViewModel;

        // With no view model bound the tap does nothing. sourceId is not checked because callback
        // 1 is the only one created.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickLikeIcon();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
