/*
 * Concrete binding of fragment_settings_general_app. Clicks and texts are forwarded to the view model.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Maps the inflated hierarchy once in the constructor, then tracks pending work in mDirtyFlags:
 * bit 0 means the view model changed and bit 1 means a full invalidate. executeBindings reads and
 * clears both bits before it wires the click listeners.
 */
public class FragmentSettingsGeneralAppBindingImpl extends FragmentSettingsGeneralAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root
     * LinearLayout, so the ids start at 1 and match the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.consentButton, 2);
        sViewsWithIds.put(R.id.imprintButton, 3);
        sViewsWithIds.put(R.id.licenseButton, 4);
        sViewsWithIds.put(R.id.privacyPolicyButton, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingsGeneralAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers the root slot plus the six mapped ids; a smaller size would leave no
        // slot for the toolbar at index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsGeneralAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done. setRootTag then stores this binding
        // on the root, so a later bind call on that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; 0x2 still passes the 0x3
                // mask test in executeBindings.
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
        // 232 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller that the variable does not belong to this layout.
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.GeneralAppSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.GeneralAppSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the same lock that executeBindings takes, so the bit cannot be lost
            // between that method's read and its clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and there is never
        // a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means that a setViewModel call arriving
            // during the pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.veldanix.bikeapp.viewmodel.GeneralAppSettingsViewModel viewModel = mViewModel;
        // With a null view model no listener is touched, so listeners attached in an earlier pass
        // stay in place.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // Each lambda captures the local viewModel, so a click calls the model that was
            // current at this pass.
            this.consentButton.setOnClickListener(v -> viewModel.onConsentClicked());
            this.licenseButton.setOnClickListener(v -> viewModel.onLicenseClicked());
            this.privacyPolicyButton.setOnClickListener(v -> viewModel.onPrivacyPolicyClicked());
            this.imprintButton.setOnClickListener(v -> viewModel.onImprintClicked());
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
