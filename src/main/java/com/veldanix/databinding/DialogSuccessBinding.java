/*
 * Gives typed access to the dialog_success layout and the DialogSpec that feeds it. The layout
 * holds a title, a dismiss button, an image and an inner ConstraintLayout. Instances come from the
 * static inflate and bind overloads, which fall back to the default DataBindingComponent and hand
 * off to ViewDataBinding with the fixed layout id. The subclass implements setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.DialogSpec;

public abstract class DialogSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView gotItButton;

    @NonNull
    public final ConstraintLayout linearLayout6;

    @NonNull
    public final ImageView successImage;

    @NonNull
    public final TextView titleText;

    /**
     * The DialogSpec shown by the dialog. It is null until setViewModel is called, and
     * getViewModel returns it as stored.
     */
    @Bindable
    protected DialogSpec mViewModel;

    /**
     * The subclass passes the views already cast, since it knows their slots in the mapped
     * bindings array.
     */
    protected DialogSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView gotItButton, ConstraintLayout linearLayout6, ImageView successImage,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gotItButton = gotItButton;
        this.linearLayout6 = linearLayout6;
        this.successImage = successImage;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable DialogSpec viewModel);

    @Nullable
    public DialogSpec getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so the four-argument overload can do the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached view; the caller attaches getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout inflateInternal builds, and therefore which binding
        // comes back.
        return ViewDataBinding.<DialogSuccessBinding>inflateInternal(inflater, R.layout.dialog_success, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogSuccessBinding>inflateInternal(inflater, R.layout.dialog_success, null, false, component);
    }

    @Deprecated
    public static DialogSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a general binding, hence the cast.
        return (DialogSuccessBinding)bind(component, view, R.layout.dialog_success);
    }
}
