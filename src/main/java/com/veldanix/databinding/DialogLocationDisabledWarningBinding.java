/*
 * Typed handle on the dialog_location_disabled_warning layout (the warning that the phone's location
 * is off), holding a LocationDisabledViewModel whose settings and close clicks the buttons report.
 * The static inflate and bind methods supply the default DataBindingComponent and delegate to
 * ViewDataBinding with this layout id.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.LocationDisabledViewModel;

/**
 * Callers hold this abstract type to reach the warning's views and set its view model; the
 * generated subclass provides the views and the rebinding.
 */
public abstract class DialogLocationDisabledWarningBinding extends ViewDataBinding {
    /**
     * Never null after construction; the subclass routes its click to the view model's dismiss
     * handler.
     */
    @NonNull
    public final Button btnCancel;

    /**
     * Routed by the subclass to the view model's open-settings handler.
     */
    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView errorImg;

    @NonNull
    public final TextView textViewInfoText;

    @NonNull
    public final TextView titleText;

    /**
     * Written by the subclass's setViewModel and read at click time; null until the first set.
     */
    @Bindable
    protected LocationDisabledViewModel mViewModel;

    /**
     * The local field count is handed to ViewDataBinding as is; the subclass passes 0.
     */
    protected DialogLocationDisabledWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnCancel, Button btnConfirm, ImageView errorImg, TextView textViewInfoText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.errorImg = errorImg;
        this.textViewInfoText = textViewInfoText;
        this.titleText = titleText;
    }

    /**
     * Implementations mark the binding dirty and schedule a rebind besides storing the value; null
     * leaves the buttons inert.
     */
    public abstract void setViewModel(@Nullable LocationDisabledViewModel viewModel);

    @Nullable
    public LocationDisabledViewModel getViewModel() {
        // Returns the last value set, or null before any setViewModel call.
        return mViewModel;
    }

    @NonNull
    public static DialogLocationDisabledWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root is used only for layout parameters and the returned
        // root view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLocationDisabledWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout parameters apply until the caller adds
        // the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLocationDisabledWarningBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLocationDisabledWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overloads let a caller pass its own component object instead of the default
        // one.
        return ViewDataBinding.<DialogLocationDisabledWarningBinding>inflateInternal(inflater, R.layout.dialog_location_disabled_warning, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogLocationDisabledWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogLocationDisabledWarningBinding>inflateInternal(inflater, R.layout.dialog_location_disabled_warning, null, false, component);
    }

    @Deprecated
    public static DialogLocationDisabledWarningBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLocationDisabledWarningBinding)bind(component, view, R.layout.dialog_location_disabled_warning);
    }
}
