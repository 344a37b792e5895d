/*
 * Data binding implementation of layout fragment_rsa_assistance_in_progress, in the form of its
 * generated siblings: the view model's status text and address LiveData (observed in slots 0 and 1)
 * fill the two text views; the call button calls the view model's callAssistance.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.CaseViewModel;

/**
 * Implements the click callback's Listener so the call button's clicks come back to this binding.
 */
public class FragmentRsaAssistanceInProgressBindingImpl extends FragmentRsaAssistanceInProgressBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only toolbar and map are found by id, in slots 4 and 5; slots 0 to 3, the root, status,
        // address and call button, come from binding tags.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.assistanceMapView, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRsaAssistanceInProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRsaAssistanceInProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (com.google.android.gms.maps.MapView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.addressText.setTag(null);
        this.callButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Built once with this binding as its Listener and source id 1; the id is not checked in
        // _internalCallbackOnClick.
        mCallback1 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set only here; executeBindings treats it as a full pass, because both
                // masks 0xf and 0x8 include it.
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
        // Only id 232 is accepted; any other id returns false, telling the caller this layout
        // lacks it.
        if (232 == variableId) {
            setViewModel((CaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in the 0xf mask, so the next pass re-reads both LiveData from the new view
            // model but leaves the click listener as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 status text, 1 address.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized(this) {
                    // Example: an address change arrives in slot 1 and sets 0x2, which the 0xf
                    // mask catches, so both texts rebind while the listener, gated by 0x8, is not
                    // set again.
                    mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means changes arriving during this pass
            // set fresh flags for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaseViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStatusText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAddress = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelStatusText = viewModel.getStatusText();
                viewModelAddress = viewModel.getAddress();
            }
            // Registering null when there is no view model drops the old LiveData's observer;
            // changes arrive via onFieldChange only once a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModelStatusText);
            updateLiveDataRegistration(1, viewModelAddress);
            java.lang.Integer statusRes = viewModelStatusText != null ? viewModelStatusText.getValue() : null;
            if (statusRes != null) {
                // The status value is a string resource id, so setText(int) loads the text; a null
                // value clears it through the adapter instead.
                this.statusText.setText(statusRes);
            } else {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, null);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelAddress != null ? viewModelAddress.getValue() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // mCallback1 never changes and reads the view model at click time, so it only needs
            // setting on a full pass.
            this.callButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a view model set after binding still gets the click; with none
        // set the click does nothing.
        CaseViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.callAssistance();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
