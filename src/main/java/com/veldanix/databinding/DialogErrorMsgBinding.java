/*
 * Gives typed access to the dialog_error_msg layout (header, message, primary and additional
 * button) and its ErrorDialogViewModel variable, in the form of the generated sibling bindings.
 * The subclass implements setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.ErrorDialogViewModel;

/**
 * The four view fields are assigned once, in the constructor, from the views the concrete binding
 * found in the layout. The subclass supplies setViewModel and the binding logic.
 */
public abstract class DialogErrorMsgBinding extends ViewDataBinding {
    @NonNull
    public final Button additionalButton;

    @NonNull
    public final TextView errorHeader;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final Button primaryButton;

    @Bindable
    protected ErrorDialogViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks;
     * DialogErrorMsgBindingImpl passes 5, one per LiveData it watches.
     */
    protected DialogErrorMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button additionalButton, TextView errorHeader, TextView errorMessage, Button primaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalButton = additionalButton;
        this.errorHeader = errorHeader;
        this.errorMessage = errorMessage;
        this.primaryButton = primaryButton;
    }

    public abstract void setViewModel(@Nullable ErrorDialogViewModel viewModel);

    @Nullable
    public ErrorDialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated inflate overloads pass DataBindingUtil's default component to the
     * deprecated ones, which do the actual inflating.
     */
    @NonNull
    public static DialogErrorMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogErrorMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches a binding to a view already inflated from dialog_error_msg, instead of inflating a
     * new one.
     */
    public static DialogErrorMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogErrorMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_error_msg into root, attaching only when attachToRoot is
        // true, and returns the binding typed as this class.
        return ViewDataBinding.<DialogErrorMsgBinding>inflateInternal(inflater, R.layout.dialog_error_msg, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogErrorMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogErrorMsgBinding>inflateInternal(inflater, R.layout.dialog_error_msg, null, false, component);
    }

    @Deprecated
    public static DialogErrorMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because bind looks up the binding by the dialog_error_msg layout id.
        return (DialogErrorMsgBinding)bind(component, view, R.layout.dialog_error_msg);
    }
}
