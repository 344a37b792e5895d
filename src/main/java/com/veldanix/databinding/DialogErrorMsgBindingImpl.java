/*
 * Data binding implementation of layout dialog_error_msg, in the form of its generated siblings:
 * the view model's header, message and additional-button LiveData (observed in slots 0 to 4) fill
 * the views; the two buttons call the view model's onPrimaryAction and onSecondaryAction.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.bikeapp.viewmodel.dialog.ErrorDialogViewModel;

/**
 * Implementing Listener lets both button callbacks route into _internalCallbackOnClick, where an
 * id tells them apart.
 */
public class DialogErrorMsgBindingImpl extends DialogErrorMsgBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because every bound view is found through its binding tag; no included
        // layouts and no id-only views need mapping.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogErrorMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views into an array: index 0 the root LinearLayout, 1 the header,
        // 2 the message, 3 the primary button, 4 the additional button. The 5 passed to super on
        // the next constructor is the count of LiveData slots, not views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogErrorMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Clearing the tags after mapping removes the markers mapBindings used to find the views.
        this.additionalButton.setTag(null);
        this.errorHeader.setTag(null);
        this.errorMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        // Callback id 1 belongs to the primary button and id 2 to the additional button;
        // _internalCallbackOnClick branches on them.
        mCallback1 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.veldanix.generated.callback.OnClickListener(this, 2);
        // This replaces the initial all-ones flags with only 0x40. Because 0x40 is inside the 0x7f
        // mask, the first pass both fills the views and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set, reading under the same lock that every
        // writer of mDirtyFlags uses.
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
        // Only variable id 232 is accepted, and it routes to setViewModel. Any other id returns
        // false, so the caller learns that the variable does not belong to this layout.
        if (232 == variableId) {
            setViewModel((ErrorDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ErrorDialogViewModel ViewModel) {
        // A null view model is allowed. The next pass then unregisters all five slots, clears the
        // three texts and hides the additional button.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 falls inside 0x7f, so the next pass re-reads all five LiveData from the new
            // view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(232);
        // This only schedules executeBindings; the views change on a later pass, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 header, 1 message, 2 additional button text, 3 visible, 4 enabled.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErrorDialogViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorHeader = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAdditionalButtonText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAdditionalButtonVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAdditionalButtonEnabled = null;

        // Any one of the seven bits re-reads and re-applies all five values; there is no per-view
        // update.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (viewModel != null) {
                viewModelErrorHeader = viewModel.errorHeader();
                viewModelErrorMessage = viewModel.errorMessage();
                viewModelAdditionalButtonText = viewModel.additionalButtonText();
                viewModelAdditionalButtonVisible = viewModel.additionalButtonVisible();
                viewModelAdditionalButtonEnabled = viewModel.additionalButtonEnabled();
            }
            // Each call points a slot at the current LiveData and drops the previous observer;
            // passing null unregisters the slot. The slot numbers must match those handled in
            // onFieldChange.
            updateLiveDataRegistration(0, viewModelErrorHeader);
            updateLiveDataRegistration(1, viewModelErrorMessage);
            updateLiveDataRegistration(2, viewModelAdditionalButtonText);
            updateLiveDataRegistration(3, viewModelAdditionalButtonVisible);
            updateLiveDataRegistration(4, viewModelAdditionalButtonEnabled);
            // A missing LiveData or a null value yields null text in the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorHeader, viewModelErrorHeader != null ? viewModelErrorHeader.getValue() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessage, viewModelErrorMessage != null ? viewModelErrorMessage.getValue() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.additionalButton, viewModelAdditionalButtonText != null ? viewModelAdditionalButtonText.getValue() : null);
            // safeUnbox turns a null into false. An unset or null flag therefore hides and
            // disables the additional button; only a true value shows it as VISIBLE.
            this.additionalButton.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelAdditionalButtonVisible != null ? viewModelAdditionalButtonVisible.getValue() : null) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.additionalButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelAdditionalButtonEnabled != null ? viewModelAdditionalButtonEnabled.getValue() : null));
        }
        // Listeners are attached only on a full invalidate. The callbacks are final and read
        // mViewModel at click time, so a new view model does not need them re-attached.
        if ((dirtyFlags & 0x40L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
            this.additionalButton.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read when the click happens; with none bound, the click does nothing.
        // Source 1 calls onPrimaryAction, and any other id calls onSecondaryAction.
        ErrorDialogViewModel viewModel = mViewModel;
        if (viewModel != null) {
            if (sourceId == 1) {
                viewModel.onPrimaryAction();
            } else {
                viewModel.onSecondaryAction();
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40
     * before the first binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
