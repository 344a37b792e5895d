/*
 * Concrete binding for the premium-required overlay. It finds the layout's views, turns the two
 * button clicks into calls on the current PremiumRequiredViewModel, and makes the inner
 * ConstraintLayout at least as wide as the display. Its state is mDirtyFlags, read and written
 * under the instance lock. Bit 0x2 asks for the listener and width setup, and bit 0x1 records a
 * new view model. Rebind requests are gathered, then carried out in executeBindings. That method
 * clears the flags first and then applies what was pending. Clicks arrive through
 * com.veldanix.generated.callback.OnClickListener objects, which call back into
 * _internalCallbackOnClick with a numeric source id.
 */
package com.veldanix.databinding;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.PremiumRequiredViewModel;

public class FragmentOverlayPremiumRequiredBindingImpl extends FragmentOverlayPremiumRequiredBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing extra to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the views that have an id but no binding expressions their fixed slots,
        // linearLayoutContent 4 and titleHeader 5. Slots 0 to 3 come from tagged views, which is
        // why the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutContent, 4);
        sViewsWithIds.put(R.id.titleHeader, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The only view whose property executeBindings sets.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 carries source id 1 and ends in onUpgradeClicked; mCallback2 carries id 2 and
     * ends in onCancelClicked. Both are created once and attached only when bit 0x2 is pending.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentOverlayPremiumRequiredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 6 views from the root, and the private constructor casts
        // each slot to the type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOverlayPremiumRequiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.buttonCancel.setTag(null);
        this.buttonUpgrade.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so that a later bind on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.veldanix.generated.callback.OnClickListener(this, 2);
        // Replaces the initial all-ones flags with 0x2, so the first executeBindings attaches both
        // listeners and sets the minimum width.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; that costs nothing,
                // because only 0x2 drives any view update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 left alone by setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 232 is accepted, the same id setViewModel reports; any other id returns
        // false and changes nothing. A value of the wrong type throws ClassCastException at the
        // cast.
        if (232 == variableId) {
            setViewModel((PremiumRequiredViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PremiumRequiredViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // executeBindings never reads the view model. The click handlers read mViewModel when a
        // click comes in, so a new model takes effect from the next click.
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting under the lock keeps flags set by another thread during this
            // pass for the next pass.
            mDirtyFlags = 0;
        }
        int viewModelDimensionDisplayWidth = 0;
        // screen width in pixels, read only when a rebind is due
        int currentViewModelDimensionDisplayWidth = 0;
        DisplayMetrics displayMetrics;
        // Example: on a display 1080 pixels wide the width becomes 1080. If the metrics are null
        // it stays 0, and setMinWidth(0) sets no minimum.
        if ((dirtyFlags & 0x2L) != 0 && (displayMetrics = Resources.getSystem().getDisplayMetrics()) != null) {
            currentViewModelDimensionDisplayWidth = displayMetrics.widthPixels;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonCancel.setOnClickListener(mCallback2);
            com.veldanix.bikeapp.binding.BindingAdapters.setAppCompatButtonOnClick(this.buttonUpgrade, mCallback1);
            viewModelDimensionDisplayWidth = currentViewModelDimensionDisplayWidth;
            this.mboundView1.setMinWidth(viewModelDimensionDisplayWidth);
        }
    }
    // callback listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.PremiumRequiredViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is copied to a local first, so the model checked is the model called.
                // A click with no view model set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onUpgradeClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.PremiumRequiredViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same guard for cancel: with a null view model the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCancelClicked();
                }
                break;
            }
        }
    }

}
