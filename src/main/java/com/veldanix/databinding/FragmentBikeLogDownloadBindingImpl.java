/*
 * Connects the bike-log download screen to a BikeLogDownloadViewModel. Four StateFlows (status
 * text, share-button enabled, share-button visibility, sharable file summary) are watched and
 * copied into two text views and the share button, and the two buttons forward clicks to
 * download() and share(). All shared state lives in mDirtyFlags: bits 0–3 mark a changed flow, bit
 * 4 a new view model and bit 5 a full refresh. Setters and flow callbacks set bits and call
 * requestRebind. executeBindings then takes and clears the bits and updates only the views whose
 * bits are set.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldanix.R;
import com.veldanix.generated.callback.OnClickListener;

public class FragmentBikeLogDownloadBindingImpl extends FragmentBikeLogDownloadBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5–8 of the bindings array are views found by these ids. Slots 0–4 are found by
        // their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayoutContainer, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.topBarDivider, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener shareClickListener;
    @Nullable
    private final android.view.View.OnClickListener downloadClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentBikeLogDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots (0–8), matching the highest slot index used by sViewsWithIds and
        // the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBikeLogDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields are the observable slots 0–3 that updateStateFlowRegistration fills
        // and onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.buttonDownload.setTag(null);
        this.buttonShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewSharableFileName.setTag(null);
        this.textViewStatus.setTag(null);
        setRootTag(root);
        // listeners
        shareClickListener = new com.veldanix.generated.callback.OnClickListener(this, 2);
        downloadClickListener = new com.veldanix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the value rather than OR-ing it. That is enough because every block
                // in executeBindings includes 0x20 in its mask, so a full refresh re-reads all
                // four flows and reattaches the listeners.
                mDirtyFlags = 0x20L;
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
        // 232 is the id that notifyPropertyChanged uses for the view model. Any other id returns
        // false so the caller knows the variable is not part of this layout.
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.BikeLogDownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.BikeLogDownloadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is included in every flow mask (0x31, 0x32, 0x34, 0x38), so a new view
            // model makes all four flows be fetched again and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateStateFlowRegistration. Each case sets the
        // matching dirty bit 0x1, 0x2, 0x4 or 0x8. An unknown slot returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShareButtonEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShareButtonVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelSharableFileSummary((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelStatusText, int fieldId) {
        // Only fieldId 0, a change of the flow's value itself, marks the field dirty. Any other id
        // returns false, which leaves the bindings untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelShareButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareButtonVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelShareButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSharableFileSummary(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelSharableFileSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A flow that emits while the views are
        // being updated sets a fresh bit and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSharableFileSummaryGet = null;
        boolean viewModelShareButtonEnabledGetValue = false;
        java.lang.String viewModelStatusTextGet = null;
        int viewModelShareButtonVisibleGetValue = 0;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelStatusText = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelShareButtonEnabled = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewModelShareButtonVisible = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.String> viewModelSharableFileSummary = null;

        com.veldanix.bikeapp.viewmodel.BikeLogDownloadViewModel viewModel = mViewModel;

        // The mask 0x3f covers all six bits. For example, a lone shareButtonEnabled change gives
        // 0x2 & 0x31 = 0, so the status text is neither fetched nor written.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getStatusText()
                    viewModelStatusText = viewModel.getStatusText();
                }
                // Rebinds slot 0 to the current flow, so later emissions reach onFieldChange case
                // 0. When viewModel is null, null is passed.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStatusText);
                if (viewModelStatusText != null) {
                    viewModelStatusTextGet = viewModelStatusText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getShareButtonEnabled()
                    viewModelShareButtonEnabled = viewModel.getShareButtonEnabled();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelShareButtonEnabled);
                // safeUnbox turns a missing flow or null value into false, so without a view model
                // the share button is disabled.
                viewModelShareButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShareButtonEnabled != null ? viewModelShareButtonEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getShareButtonVisible()
                    viewModelShareButtonVisible = viewModel.getShareButtonVisible();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelShareButtonVisible);
                // A null value unboxes to 0, which equals View.VISIBLE, so the share button is
                // shown when no visibility is available.
                viewModelShareButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShareButtonVisible != null ? viewModelShareButtonVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSharableFileSummary()
                    viewModelSharableFileSummary = viewModel.getSharableFileSummary();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelSharableFileSummary);
                if (viewModelSharableFileSummary != null) {
                    viewModelSharableFileSummaryGet = viewModelSharableFileSummary.getValue();
                }
        }
        // Only a full refresh attaches the listeners. They are final and created in the
        // constructor, so other passes have nothing new to attach.
        if ((dirtyFlags & 0x20L) != 0) {

            com.veldanix.bikeapp.binding.BindingAdapters.setAppCompatButtonOnClick(this.buttonDownload, this.downloadClickListener);
            com.veldanix.bikeapp.binding.BindingAdapters.setAppCompatButtonOnClick(this.buttonShare, this.shareClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.buttonShare.setEnabled(viewModelShareButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.buttonShare.setVisibility(viewModelShareButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSharableFileName, viewModelSharableFileSummaryGet);
        }
        // With viewModel null, viewModelStatusTextGet stays null and that null is passed to
        // setText.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewStatus, viewModelStatusTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.veldanix.bikeapp.viewmodel.BikeLogDownloadViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, and clicks do nothing while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {






            // Source ids come from the constructor: 1 calls download() and 2 calls share(). Any
            // other id is ignored.
            switch(sourceId) {
                case 1: {
                    // viewModel.download()
                    viewModel.download();
                    break;
                }
                case 2: {
                    // viewModel.share()
                    viewModel.share();
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.statusText
        flag 1 (0x2L): viewModel.shareButtonEnabled
        flag 2 (0x4L): viewModel.shareButtonVisible
        flag 3 (0x8L): viewModel.sharableFileSummary
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
