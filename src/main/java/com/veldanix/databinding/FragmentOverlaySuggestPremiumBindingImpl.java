/*
 * Concrete binding for the premium-suggestion overlay. It wires the cancel and upgrade buttons to
 * the current PremiumSuggestionViewModel and widens the inner ConstraintLayout to at least the
 * display width. mDirtyFlags, guarded by the instance lock, carries the pending work. Bit 0x2
 * means listeners and width must be applied, and bit 0x1 means the view model was replaced.
 * executeBindings takes and clears those flags in one step, then updates the views. Button clicks
 * come back through OnClickListener callback objects into _internalCallbackOnClick, keyed by
 * source id.
 */
package com.veldanix.databinding;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.PremiumSuggestionViewModel;

public class FragmentOverlaySuggestPremiumBindingImpl extends FragmentOverlaySuggestPremiumBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixes the bindings-array slots for the id-only views, linearLayoutContent 4 and
        // titleHeader 5. Slots 0 to 3 are found through view tags, and the constructor clears
        // those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutContent, 4);
        sViewsWithIds.put(R.id.titleHeader, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Receives the display width as its minimum width during executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    /**
     * Despite the names, mCallback83 uses source id 2 and ends in onCancelClicked, while
     * mCallback82 uses id 1 and ends in onUpgradeClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback82;

    public FragmentOverlaySuggestPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array from the root, and the private constructor casts each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOverlaySuggestPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked, in line with onFieldChange never reporting a change.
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
        // Stores this binding on the root so that binding the same root again returns it.
        setRootTag(root);
        // listeners
        mCallback83 = new com.veldanix.generated.callback.OnClickListener(this, 2);
        mCallback82 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so the first pass attaches the listeners and applies the minimum width.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1; only 0x2 leads to view updates, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A lone 0x1 from setViewModel also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 232 is the only one handled, the same id notified by setViewModel; other ids
        // return false with no effect. A value of the wrong type fails at the cast.
        if (232 == variableId) {
            setViewModel((PremiumSuggestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PremiumSuggestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // No view reads the model during binding. Clicks read mViewModel at the moment they occur,
        // so the change applies from the next click.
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
            // Taking and clearing the flags under the lock keeps bits set meanwhile by another
            // thread for a later pass.
            mDirtyFlags = 0;
        }
        int viewModelDimensionDisplayWidth = 0;
        // screen width in pixels, read only when a rebind is due
        int currentViewModelDimensionDisplayWidth = 0;
        DisplayMetrics displayMetrics;
        // Example: a display 720 pixels wide yields 720. Null metrics leave 0, and a minimum width
        // of 0 means no minimum.
        if ((dirtyFlags & 0x2L) != 0 && (displayMetrics = Resources.getSystem().getDisplayMetrics()) != null) {
            currentViewModelDimensionDisplayWidth = displayMetrics.widthPixels;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonCancel.setOnClickListener(mCallback83);
            com.veldanix.bikeapp.binding.BindingAdapters.setAppCompatButtonOnClick(this.buttonUpgrade, mCallback82);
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
                com.veldanix.bikeapp.viewmodel.PremiumSuggestionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reading mViewModel once into a local ensures the checked reference is the one
                // called; with none set the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onUpgradeClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.PremiumSuggestionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Cancel clicks likewise do nothing while no view model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCancelClicked();
                }
                break;
            }
        }
    }

}
