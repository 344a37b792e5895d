/*
 * Data binding implementation of layout fragment_overlay_nand_attention, in the form of its
 * generated siblings: the checkbox shows and writes back the view model's navConfirmed (slot 0,
 * two-way), the confirm button is enabled by loadingFlagLive (slot 1) and calls confirmNavNand.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.bikeapp.viewmodel.NavNandViewModel;

/**
 * Implements the generated click-callback listener, so the confirm button's clicks come back to
 * _internalCallbackOnClick together with the callback's source id.
 */
public class FragmentOverlayNandAttentionBindingImpl extends FragmentOverlayNandAttentionBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * One listener object is built in the constructor and reused on every full rebind. It forwards
     * clicks to this binding with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentOverlayNandAttentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOverlayNandAttentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observed-field slots, which updateLiveDataRegistration later fills.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navNandCheckbox.setTag(null);
        this.navNandConfirmButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll schedules the first pass, which attaches this callback to
        // the confirm button under the 0x8 bit.
        mCallback1 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 navConfirmed changed, 0x2 loadingFlagLive changed, 0x4 new view
                // model, 0x8 whole binding. Apart from the all-ones starting value, only this
                // method sets 0x8, so listeners are attached only on full rebinds.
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
        if (232 == variableId) {
            setViewModel((NavNandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NavNandViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 navConfirmed, 1 loadingFlagLive.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so the whole pass works from one reference.
        NavNandViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNavConfirmed = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingFlagLive = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelNavConfirmed = viewModel.getNavConfirmed();
                viewModelLoadingFlagLive = viewModel.getLoadingFlagLive();
            }
            // Registering a null LiveData drops the observer left on that slot. Replacing or
            // clearing the view model therefore stops updates from the old one.
            updateLiveDataRegistration(0, viewModelNavConfirmed);
            updateLiveDataRegistration(1, viewModelLoadingFlagLive);
            // safeUnbox turns a missing model, a missing LiveData or a null value into false. The
            // checkbox then shows unchecked and the confirm button stays disabled until
            // loadingFlagLive holds true.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.navNandCheckbox, androidx.databinding.ViewDataBinding.safeUnbox(viewModelNavConfirmed != null ? viewModelNavConfirmed.getValue() : null));
            this.navNandConfirmButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingFlagLive != null ? viewModelLoadingFlagLive.getValue() : null));
        }
        // A new view model (0x4) needs no new listeners, because both listeners read mViewModel
        // when they fire.
        if ((dirtyFlags & 0x8L) != 0) {
            this.navNandConfirmButton.setOnClickListener(mCallback1);
            this.navNandCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                NavNandViewModel model = mViewModel;
                // Writes back only when the value differs. For example, with navConfirmed true, a
                // check event carrying true equals the stored value and is not written again, so
                // the write and the LiveData update do not loop.
                if (model != null && !java.lang.Boolean.valueOf(isChecked).equals(model.getNavConfirmed().getValue())) {
                    model.getNavConfirmed().setValue(isChecked);
                }
            });
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        NavNandViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.confirmNavNand();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
