/*
 * Keeps a point-of-interest detail bottom sheet in step with one view model. Setting the model, or
 * any property change it reports, sets bits in mDirtyFlags. executeBindings later reads those
 * bits, pulls only the affected values from the model and pushes them into the views and the
 * bottom sheet adapters. Bit 0x1 stands for the model as a whole, bits 0x2 to 0x40000 each stand
 * for one property, and 0x80000 means a full rebind, so every apply mask joins its property bit
 * with 0x1 and 0x80000. Clicks on the header and the action button come back through
 * _internalCallbackOnClick and go to whichever model is current.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.poidetail.PoiDetailsRecyclerAdapter;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.utils.FormattedString;
import com.brilabex.navi.utils.binding.BottomSheetBindingAdaptersKt;
import com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt;
import com.brilabex.navi.utils.binding.InsetsBindingAdaptersKt;
import com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt;
import com.brilabex.navi.utils.binding.ViewBindingAdaptersKt;

/**
 * Acts as the click target itself: the two listener objects built in the constructor carry a
 * source id and route every click back to _internalCallbackOnClick.
 */
public class LayoutBrilabexPoiDetailBindingImpl extends LayoutBrilabexPoiDetailBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // poiIcon is the only view located by id instead of by layout tag; it fills slot 17, the
        // last view handed to the superclass.
        sViewsWithIds.put(R.id.poiIcon, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout paddingFrame;
    @NonNull
    private final android.widget.TextView subtitle2TextView;
    @NonNull
    private final android.view.View headerOffsetView;
    @NonNull
    private final android.view.View buttonDividerView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.ImageButton handleButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView brandIconView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView headerIconView;
    @NonNull
    private final android.widget.TextView subtitleView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback2 (source id 2) serves the action button and mCallback1 (source id 1) the header;
     * both are attached only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, so the binding never looks clean before the constructor's
     * invalidateAll replaces the value with 0x80000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBrilabexPoiDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills 18 slots, 0 to 17, from the tagged views under the roots plus
        // sViewsWithIds; sIncludes is null because there are no included layouts.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18, sIncludes, sViewsWithIds));
    }
    private LayoutBrilabexPoiDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single slot 0 that
        // updateRegistration and onFieldChange use for the model; the casts follow slot order.
        super(bindingComponent, roots[0], 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[17]
            );
        this.paddingFrame = (android.widget.FrameLayout) bindings[1];
        // Each view's binding tag is cleared once it has been mapped, so the views keep no tag
        // after construction.
        this.paddingFrame.setTag(null);
        this.subtitle2TextView = (android.widget.TextView) bindings[10];
        this.subtitle2TextView.setTag(null);
        this.headerOffsetView = (android.view.View) bindings[11];
        this.headerOffsetView.setTag(null);
        this.buttonDividerView = (android.view.View) bindings[15];
        this.buttonDividerView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.handleButton = (android.widget.ImageButton) bindings[4];
        this.handleButton.setTag(null);
        this.brandIconView = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.brandIconView.setTag(null);
        this.headerIconView = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.headerIconView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[9];
        this.subtitleView.setTag(null);
        this.poiDetail.setTag(null);
        this.poiDetailButton.setTag(null);
        this.poiDetailButtonContainer.setTag(null);
        this.poiDetailHeader.setTag(null);
        this.poiDetailNestedScrollView.setTag(null);
        this.poiDetailRecycler.setTag(null);
        this.poiDetailTitle.setTag(null);
        this.poiDetailTitleIcon.setTag(null);
        // Ties this binding to its root view, so the binding can later be fetched from that view.
        setRootTag(roots);
        // listeners
        mCallback2 = new com.brilabex.navi.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        // Runs last so that the rebind it requests finds both click callbacks already created,
        // because the full-rebind branch attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80000 is part of every apply mask, so the next pass
                // re-reads and re-applies everything, including the model-independent handle
                // drawable and click listeners.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, because there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known; any other id returns false and leaves the binding
        // unchanged.
        if (BR.poiDetailViewModel == variableId) {
            setPoiDetailViewModel((com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoiDetailViewModel(@Nullable com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel PoiDetailViewModel) {
        // Moves the property-change listener in slot 0 from the old model to the new one, or drops
        // it for null, so later notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, PoiDetailViewModel);
        this.mPoiDetailViewModel = PoiDetailViewModel;
        synchronized(this) {
            // Bit 0x1 is in every model-dependent mask, so replacing the model re-reads every
            // value; with a null model each value falls back to the default it was initialised
            // with in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.poiDetailViewModel);
        // Only schedules executeBindings; the views change on the next binding pass, not during
        // this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePoiDetailViewModel((com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePoiDetailViewModel(com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel PoiDetailViewModel, int fieldId) {
        // BR._all means the model reported that all of its properties changed, which is handled
        // the same way as replacing the model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetExpandable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetHideable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetPeekHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetState) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetHeaderPaddingTopSystemWindowInsetsFraction) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.poiDetailContentScrolled) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.poiDetailBrandIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.poiDetailHeaderIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.poiDetailTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.poiDetailTitleIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.poiDetailSubtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.poiDetailSubtitle2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetHeaderOffsetBottom) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetViewDataInitialized) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetPulledAwayDistance) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.poiButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.poiDetailButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // An unrecognised property id returns false, so that change schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while the views are being
            // updated sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel;
        // The handle drawable is chosen only on a full rebind; otherwise the value is 0, but the
        // branch that uses it needs 0x80000 as well, so the 0 is never applied.
        int handleDrawableRes = (dirtyFlags & 0x80000L) != 0 ? R.drawable.bottomsheet_handle : 0;
        float headerPaddingTopFraction = 0f;
        FormattedString titleText = null;
        boolean contentScrolled = false;
        int headerOffsetBottom = 0;
        int titleIconVisibility = 0;
        int poiButtonVisibility = 0;
        int titleIconRes = 0;
        int bottomSheetHeight = 0;
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = null;
        NestedScrollView.OnScrollChangeListener scrollListener = null;
        PoiDetailsRecyclerAdapter recyclerAdapter = null;
        int buttonTextRes = 0;
        int pulledAwayDistance = 0;
        int subtitle2Visibility = 0;
        FormattedString subtitle2 = null;
        int headerIconRes = 0;
        int bottomSheetState = 0;
        int bottomSheetPeekHeight = 0;
        int brandIconVisibility = 0;
        int brandIconRes = 0;
        int headerIconVisibility = 0;
        boolean bottomSheetHideable = false;
        int buttonContainerVisibility = 0;
        FormattedString subtitle = null;
        boolean bottomSheetExpandable = false;

        // 0xfffff covers bits 0 to 19, every bit a caller can set; when none is set, no model
        // getter is called.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Example: mask 0x80401 is full rebind 0x80000 plus title 0x400 plus model 0x1, so a
            // title change re-reads only the title, together with the other fields whose masks
            // also contain 0x80000 or 0x1.
            if ((dirtyFlags & 0x80401L) != 0 && poiDetailViewModel != null) {
                titleText = poiDetailViewModel.getPoiDetailTitle();
            }
            if ((dirtyFlags & 0x84001L) != 0 && poiDetailViewModel != null) {
                headerOffsetBottom = poiDetailViewModel.getBottomSheetHeaderOffsetBottom();
            }
            if ((dirtyFlags & 0x80801L) != 0) {
                if (poiDetailViewModel != null) {
                    titleIconRes = poiDetailViewModel.getPoiDetailTitleIcon();
                }
                // A resource id of 0 means no title icon; a null model leaves titleIconRes at 0,
                // so the icon view is GONE.
                boolean noTitleIcon = titleIconRes == 0;
                dirtyFlags |= noTitleIcon ? 0x8000000L : 0x4000000L;
                titleIconVisibility = noTitleIcon ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x80041L) != 0 && poiDetailViewModel != null) {
                headerPaddingTopFraction = poiDetailViewModel.getBottomSheetHeaderPaddingTopSystemWindowInsetsFraction();
            }
            if ((dirtyFlags & 0x80021L) != 0 && poiDetailViewModel != null) {
                bottomSheetHeight = poiDetailViewModel.getBottomSheetHeight();
            }
            if ((dirtyFlags & 0x80001L) != 0 && poiDetailViewModel != null) {
                bottomSheetCallback = poiDetailViewModel.getBottomSheetCallback();
                scrollListener = poiDetailViewModel.getPoiDetailsScrollListener();
                recyclerAdapter = poiDetailViewModel.getPoiDetailsRecyclerAdapter();
            }
            if ((dirtyFlags & 0xc0001L) != 0 && poiDetailViewModel != null) {
                buttonTextRes = poiDetailViewModel.getPoiDetailButtonText();
            }
            if ((dirtyFlags & 0x90001L) != 0 && poiDetailViewModel != null) {
                pulledAwayDistance = poiDetailViewModel.getBottomSheetPulledAwayDistance();
            }
            if ((dirtyFlags & 0x82001L) != 0) {
                if (poiDetailViewModel != null) {
                    subtitle2 = poiDetailViewModel.getPoiDetailSubtitle2();
                }
                // A null second subtitle, which includes the null-model case, hides that text view
                // instead of showing empty text.
                boolean hasSubtitle2 = subtitle2 != null;
                dirtyFlags |= hasSubtitle2 ? 0x2000000L : 0x1000000L;
                subtitle2Visibility = hasSubtitle2 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80201L) != 0 && poiDetailViewModel != null) {
                headerIconRes = poiDetailViewModel.getPoiDetailHeaderIcon();
            }
            // State 0x10 and peek height 0x8 share the mask 0x80019, so a change to either one
            // re-reads both, because the single setPeekHeightAndState call needs both values
            // together.
            if ((dirtyFlags & 0x80019L) != 0 && poiDetailViewModel != null) {
                bottomSheetState = poiDetailViewModel.getBottomSheetState();
                bottomSheetPeekHeight = poiDetailViewModel.getBottomSheetPeekHeight();
            }
            if ((dirtyFlags & 0x80101L) != 0) {
                if (poiDetailViewModel != null) {
                    brandIconRes = poiDetailViewModel.getPoiDetailBrandIcon();
                }
                // Example: brandIconRes 0 from a null model gives brand GONE and header VISIBLE,
                // with the header drawable also set from resource 0.
                boolean hasBrandIcon = brandIconRes != 0;
                dirtyFlags |= hasBrandIcon ? 0xA00000L : 0x500000L;
                // the brand icon replaces the header icon when present
                brandIconVisibility = hasBrandIcon ? View.VISIBLE : View.GONE;
                headerIconVisibility = hasBrandIcon ? View.GONE : View.VISIBLE;
            }
            // Mask 0x80005 joins the hideable bit 0x4 with the model and full-rebind bits.
            if ((dirtyFlags & 0x80005L) != 0 && poiDetailViewModel != null) {
                bottomSheetHideable = poiDetailViewModel.getBottomSheetHideable();
            }
            // The button container stays GONE until the model reports that the sheet's view data
            // is initialised; a null model also leaves it GONE.
            if ((dirtyFlags & 0x88001L) != 0) {
                boolean viewDataInitialized = false;
                if (poiDetailViewModel != null) {
                    viewDataInitialized = poiDetailViewModel.isBottomSheetViewDataInitialized();
                }
                dirtyFlags |= viewDataInitialized ? 0x20000000L : 0x10000000L;
                buttonContainerVisibility = viewDataInitialized ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x81001L) != 0 && poiDetailViewModel != null) {
                subtitle = poiDetailViewModel.getPoiDetailSubtitle();
            }
            // Mask 0x80003 joins the expandable bit 0x2 with the model and full-rebind bits.
            if ((dirtyFlags & 0x80003L) != 0 && poiDetailViewModel != null) {
                bottomSheetExpandable = poiDetailViewModel.getBottomSheetExpandable();
            }
            // A false flag, or a null model, hides the action button and its divider together in
            // the apply step.
            if ((dirtyFlags & 0xa0001L) != 0) {
                boolean poiButtonVisible = false;
                if (poiDetailViewModel != null) {
                    poiButtonVisible = poiDetailViewModel.getPoiButtonVisible();
                }
                dirtyFlags |= poiButtonVisible ? 0x80000000L : 0x40000000L;
                poiButtonVisibility = poiButtonVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80081L) != 0 && poiDetailViewModel != null) {
                contentScrolled = poiDetailViewModel.isPoiDetailContentScrolled();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80041L) != 0) {
            // Only the top padding fraction is given; null for the other three sides.
            InsetsBindingAdaptersKt.applySystemWindowsPaddingFraction(this.paddingFrame, null, headerPaddingTopFraction, null, null);
        }
        if ((dirtyFlags & 0x82001L) != 0) {
            this.subtitle2TextView.setVisibility(subtitle2Visibility);
            TextViewBindingAdaptersKt.setAnimatedText(this.subtitle2TextView, subtitle2);
        }
        if ((dirtyFlags & 0x84001L) != 0) {
            // The spacer view's height follows the model's bottom offset for the header.
            ViewBindingAdaptersKt.setHeight(this.headerOffsetView, headerOffsetBottom);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
            this.buttonDividerView.setVisibility(poiButtonVisibility);
            this.poiDetailButton.setVisibility(poiButtonVisibility);
        }
        if ((dirtyFlags & 0x80081L) != 0) {
            this.contentLayout.setSelected(contentScrolled);
        }
        // Setup that does not depend on the model: it runs only on a full rebind, so later
        // property changes never re-attach the listeners or the handle drawable.
        if ((dirtyFlags & 0x80000L) != 0) {
            ImageViewBindingAdaptersKt.setCompatDrawable(this.handleButton, handleDrawableRes, false);
            // Always true, regardless of the model.
            BottomSheetBindingAdaptersKt.setIgnoreGestureInsets(this.poiDetail, true);
            this.poiDetailButton.setOnClickListener(mCallback2);
            this.poiDetailHeader.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x80101L) != 0) {
            this.brandIconView.setVisibility(brandIconVisibility);
            // Both icon views are updated in this one branch, so the brand icon and header icon
            // visibilities always change together and never disagree.
            ImageViewBindingAdaptersKt.setCompatDrawable(this.brandIconView, brandIconRes, false);
            this.headerIconView.setVisibility(headerIconVisibility);
        }
        if ((dirtyFlags & 0x80201L) != 0) {
            ImageViewBindingAdaptersKt.setCompatDrawable(this.headerIconView, headerIconRes, false);
        }
        if ((dirtyFlags & 0x81001L) != 0) {
            TextViewBindingAdaptersKt.setAnimatedText(this.subtitleView, subtitle);
        }
        // Callback, scroll listener and adapter have no property bit of their own, so they change
        // only when the model is replaced or on a full rebind, never on a property notification.
        if ((dirtyFlags & 0x80001L) != 0) {
            BottomSheetBindingAdaptersKt.setBottomSheetCallback(this.poiDetail, bottomSheetCallback);
            this.poiDetailNestedScrollView.setOnScrollChangeListener(scrollListener);
            this.poiDetailRecycler.setAdapter(recyclerAdapter);
        }
        if ((dirtyFlags & 0x80003L) != 0) {
            // The expandable flag drives whether the sheet can be dragged upward.
            BottomSheetBindingAdaptersKt.setDraggableUp(this.poiDetail, bottomSheetExpandable);
        }
        if ((dirtyFlags & 0x80005L) != 0) {
            BottomSheetBindingAdaptersKt.setHideable(this.poiDetail, bottomSheetHideable);
        }
        if ((dirtyFlags & 0x80021L) != 0) {
            // The height is applied to the sheet view itself, while the header offset above goes
            // to the spacer.
            ViewBindingAdaptersKt.setHeight(this.poiDetail, bottomSheetHeight);
        }
        if ((dirtyFlags & 0x80019L) != 0) {
            BottomSheetBindingAdaptersKt.setPeekHeightAndState(this.poiDetail, bottomSheetPeekHeight, bottomSheetState);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            TextViewBindingAdaptersKt.setText(this.poiDetailButton, buttonTextRes);
        }
        if ((dirtyFlags & 0x88001L) != 0) {
            this.poiDetailButtonContainer.setVisibility(buttonContainerVisibility);
        }
        // setTranslationY exists only from API level 11, so on older builds the pulled-away offset
        // is skipped.
        if ((dirtyFlags & 0x90001L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            // The whole-number distance is widened to a float offset in pixels, moving the button
            // container vertically.
            this.poiDetailButtonContainer.setTranslationY(pulledAwayDistance);
        }
        if ((dirtyFlags & 0x80401L) != 0) {
            TextViewBindingAdaptersKt.setAnimatedText(this.poiDetailTitle, titleText);
        }
        if ((dirtyFlags & 0x80801L) != 0) {
            this.poiDetailTitleIcon.setVisibility(titleIconVisibility);
            ImageViewBindingAdaptersKt.setCompatDrawable(this.poiDetailTitleIcon, titleIconRes, false);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor: 2 is the action button and 1 is the header.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel;
                boolean poiDetailViewModelJavaLangObjectNull = false;
                // The model field is read once into a local, so a concurrent replacement cannot
                // null it between the check and the call; with no model the click is ignored.
                poiDetailViewModelJavaLangObjectNull = (poiDetailViewModel) != (null);
                if (poiDetailViewModelJavaLangObjectNull) {


                    poiDetailViewModel.onPoiDetailButtonClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel poiDetailViewModel = mPoiDetailViewModel;
                boolean poiDetailViewModelJavaLangObjectNull = false;
                poiDetailViewModelJavaLangObjectNull = (poiDetailViewModel) != (null);
                if (poiDetailViewModelJavaLangObjectNull) {


                    // Header clicks go to the model's header handler, the same null rule applying
                    // as for the button.
                    poiDetailViewModel.onPoiDetailHeaderClick();
                }
                break;
            }
        }
    }
}
