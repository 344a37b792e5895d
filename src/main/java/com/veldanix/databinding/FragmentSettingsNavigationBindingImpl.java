/*
 * Wires the navigation settings screen's terms and privacy buttons to NavigationSettingsViewModel.
 * Nothing in this layout is observed, so the binding's only job is to attach two click listeners.
 * Each listener is a callback OnClickListener built with a source id. A tap lands in
 * _internalCallbackOnClick, which calls onTermsClicked or onPrivacyClicked on whichever view model
 * is current at that moment. mDirtyFlags has two bits: 0x2, set by invalidateAll, makes
 * executeBindings attach the listeners, while 0x1, set by setViewModel, requests a rebind that
 * changes no view.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

public class FragmentSettingsNavigationBindingImpl extends FragmentSettingsNavigationBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3–9 are found by id. Slot 0 is the scroll root, and slots 1 and 2 are the terms
        // and privacy buttons; these are found by their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.listDivider, 5);
        sViewsWithIds.put(R.id.termsDivider, 6);
        sViewsWithIds.put(R.id.privacyDivider, 7);
        sViewsWithIds.put(R.id.startGuideline, 8);
        sViewsWithIds.put(R.id.endGuideline, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * mCallback121 carries source id 1 (terms) and mCallback122 carries source id 2 (privacy),
     * matching the switch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback121;

    public FragmentSettingsNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots, indexes 0–9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyButton.setTag(null);
        this.termsButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback122 = new com.veldanix.generated.callback.OnClickListener(this, 2);
        mCallback121 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        // Called after both callbacks exist, since the first pass attaches them.
        invalidateAll();
    }

    /**
     * 0x2 is the only bit executeBindings acts on, so setting it alone re-attaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 232 is the variable id of viewModel
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.NavigationSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is never tested in executeBindings, so the resulting pass leaves the views
     * unchanged. The new view model still takes effect, because each tap reads mViewModel afresh.
     */
    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.NavigationSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    /**
     * Always false: this binding registers no observables, so no field change can require a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on passes that carry 0x2, meaning the first pass and any
        // later invalidateAll calls.
        if ((dirtyFlags & 0x2L) != 0) {

            this.privacyButton.setOnClickListener(mCallback122);
            this.termsButton.setOnClickListener(mCallback121);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        
        // A null view model makes either tap a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.NavigationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTermsClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.NavigationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPrivacyClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
