/*
 * Concrete binding of fragment_settings, written by hand in the form of the generated siblings.
 * It shows the app version, hands the unit-system state to the units spinner, shows the customer
 * service entry while the view model's customerServiceVisible is true, and forwards the entries'
 * clicks to the settings and purchases view models.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Watches one LiveData, customerServiceVisible, and holds two view models; each is tracked by its
 * own dirty flag so a pass updates the views that depend on what changed.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The 25 views are all found by id into slots 1 to 25; slot 0, the root ConstraintLayout,
        // is the only tag-mapped view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appInformationDivider, 1);
        sViewsWithIds.put(R.id.appInformationTitle, 2);
        sViewsWithIds.put(R.id.appSettingsDivider, 3);
        sViewsWithIds.put(R.id.appSettingsTitle, 4);
        sViewsWithIds.put(R.id.appVersionContent, 5);
        sViewsWithIds.put(R.id.appVersionTitle, 6);
        sViewsWithIds.put(R.id.customerServiceButton, 7);
        sViewsWithIds.put(R.id.customerServiceDivider, 8);
        sViewsWithIds.put(R.id.endGuideline, 9);
        sViewsWithIds.put(R.id.faqButton, 10);
        sViewsWithIds.put(R.id.faqDivider, 11);
        sViewsWithIds.put(R.id.feedbackButton, 12);
        sViewsWithIds.put(R.id.feedbackDivider, 13);
        sViewsWithIds.put(R.id.generalAppDeviderNav2, 14);
        sViewsWithIds.put(R.id.legalButton, 15);
        sViewsWithIds.put(R.id.legalDivider, 16);
        sViewsWithIds.put(R.id.navSettings, 17);
        sViewsWithIds.put(R.id.navSettingsTitle, 18);
        sViewsWithIds.put(R.id.navigationDivider, 19);
        sViewsWithIds.put(R.id.purchasesDivider, 20);
        sViewsWithIds.put(R.id.purchasesDividerNav, 21);
        sViewsWithIds.put(R.id.purchasesTitle, 22);
        sViewsWithIds.put(R.id.ridingCoachIAPButton, 23);
        sViewsWithIds.put(R.id.startGuideline, 24);
        sViewsWithIds.put(R.id.unitsSpinner, 25);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus the 25 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the customerServiceVisible LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (com.veldanix.bikeapp.ui.customviews.ItemSpinnerLayout) bindings[25]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carried a binding tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set only here; it is part of all three masks 0xb, 0xa and 0xc, so a full
                // pass reruns every block.
                mDirtyFlags = 0x8L;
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
        // 232 routes to setViewModel and 22 to setPurchasesSettingsViewModel; any other id returns
        // false.
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.BaseSettingsViewModel) variable);
        }
        else if (22 == variableId) {
            setPurchasesSettingsViewModel((com.veldanix.bikeapp.viewmodel.PurchasesSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.BaseSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in masks 0xb and 0xa, so the next pass re-reads visibility, version text,
            // spinner state and the listeners of this view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    public void setPurchasesSettingsViewModel(@Nullable com.veldanix.bikeapp.viewmodel.PurchasesSettingsViewModel PurchasesSettingsViewModel) {
        this.mPurchasesSettingsViewModel = PurchasesSettingsViewModel;
        synchronized(this) {
            // 0x4 is only in mask 0xc, so only the two purchase listeners are set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 with fieldId 0 counts; the LiveData's value change then sets 0x1,
                // which only mask 0xb includes, so just the visibility is recomputed.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock so a change arriving mid-pass sets new
            // flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.veldanix.bikeapp.viewmodel.BaseSettingsViewModel viewModel = mViewModel;
        final com.veldanix.bikeapp.viewmodel.PurchasesSettingsViewModel purchases = mPurchasesSettingsViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCustomerServiceVisible = null;
        // Defaults to false, so with no view model or no LiveData the customer service views are
        // GONE.
        boolean customerServiceVisible = false;

        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                viewModelCustomerServiceVisible = viewModel.getCustomerServiceVisible();
            }
            // Registers the current LiveData in slot 0, replacing any earlier one; null drops the
            // observation. LiveData changes reach onFieldChange only once a lifecycle owner is set
            // on the binding.
            updateLiveDataRegistration(0, viewModelCustomerServiceVisible);
            if (viewModelCustomerServiceVisible != null) {
                // safeUnbox turns a null Boolean into false, so an unset LiveData value also hides
                // the entry.
                customerServiceVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCustomerServiceVisible.getValue());
            }
            // Example: value true gives VISIBLE for both button and divider; false or null gives
            // GONE, so both drop out of the layout together.
            int visibility = customerServiceVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            this.customerServiceButton.setVisibility(visibility);
            this.customerServiceDivider.setVisibility(visibility);
        }
        // Mask 0xa is 0x2 plus 0x8; with a null view model this block is skipped and the views
        // keep what an earlier pass set.
        if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
            this.appVersionContent.setText(viewModel.getAppVersion());
            this.unitsSpinner.setViewState(viewModel.getUiState());
            // Each lambda captures the local viewModel, so after setViewModel the old listeners
            // stay until the next pass replaces them.
            this.legalButton.setOnClickListener(v -> viewModel.onLegalClicked());
            this.faqButton.setOnClickListener(v -> viewModel.onFaqClicked());
            this.customerServiceButton.setOnClickListener(v -> viewModel.onCustomerServiceClicked());
            this.navSettings.setOnClickListener(v -> viewModel.onNavSettingsClicked());
            this.appVersionContent.setOnClickListener(v -> viewModel.onVersionClicked());
            this.appVersionTitle.setOnClickListener(v -> viewModel.onDeveloperOptionsClicked());
        }
        if ((dirtyFlags & 0xcL) != 0 && purchases != null) {
            // Mask 0xc is 0x4 plus 0x8; these listeners capture the local purchases reference the
            // same way.
            this.ridingCoachIAPButton.setOnClickListener(v -> purchases.onRidingCoachPurchaseClicked());
            this.purchasesTitle.setOnClickListener(v -> purchases.onNavigationPurchaseClicked());
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets 0x8, since field initializers run before
     * the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customerServiceVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): purchasesSettingsViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
