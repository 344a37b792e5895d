/*
 * Typed view holder for the dialog_progress_establishing_connection layout. It carries two
 * progress bars, the outer layout and the title text, along with an
 * EstablishingConnectionViewModel. The static inflate and bind entry points all route to
 * ViewDataBinding with that one layout id, filling in the default DataBindingComponent when none
 * is given. The concrete subclass supplies setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.EstablishingConnectionViewModel;

public abstract class DialogProgressEstablishingConnectionBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar actualProgress;

    @NonNull
    public final ProgressBar animationAround;

    @NonNull
    public final ConstraintLayout outerLayout;

    @NonNull
    public final TextView titleTextView;

    @Bindable
    protected EstablishingConnectionViewModel mViewModel;

    /**
     * Only a subclass constructor calls this, once the views have been found. The base class needs
     * the count of observable local fields.
     */
    protected DialogProgressEstablishingConnectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ProgressBar actualProgress, ProgressBar animationAround,
            ConstraintLayout outerLayout, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actualProgress = actualProgress;
        this.animationAround = animationAround;
        this.outerLayout = outerLayout;
        this.titleTextView = titleTextView;
    }

    public abstract void setViewModel(@Nullable EstablishingConnectionViewModel viewModel);

    @Nullable
    public EstablishingConnectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogProgressEstablishingConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent last installed,
        // and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogProgressEstablishingConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the caller must add getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogProgressEstablishingConnectionBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogProgressEstablishingConnectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root, as LayoutInflater does.
        return ViewDataBinding.<DialogProgressEstablishingConnectionBinding>inflateInternal(inflater, R.layout.dialog_progress_establishing_connection, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogProgressEstablishingConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogProgressEstablishingConnectionBinding>inflateInternal(inflater, R.layout.dialog_progress_establishing_connection, null, false, component);
    }

    @Deprecated
    public static DialogProgressEstablishingConnectionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the result of the untyped inherited bind; the layout id determines which binding
        // class is created.
        return (DialogProgressEstablishingConnectionBinding)bind(component, view, R.layout.dialog_progress_establishing_connection);
    }
}
