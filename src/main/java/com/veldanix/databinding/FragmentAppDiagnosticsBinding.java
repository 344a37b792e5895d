/*
 * Gives typed access to the fragment_app_diagnostics layout (its toolbar) and its viewModel
 * variable, in the form of the generated sibling bindings.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.AppDiagnosticsViewModel;

/**
 * Abstract binding holding the toolbar reference and the view model; the generated subclass
 * supplies the toolbar and decides what setting the view model does.
 */
public abstract class FragmentAppDiagnosticsBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and not null.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Protected so the subclass can store it; getViewModel returns it as is, null until set.
     */
    @Bindable
    protected AppDiagnosticsViewModel mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding; the subclass passes 0.
     */
    protected FragmentAppDiagnosticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    /**
     * The subclass stores the value and requests a rebind.
     */
    public abstract void setViewModel(@Nullable AppDiagnosticsViewModel viewModel);

    @Nullable
    public AppDiagnosticsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAppDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies layout parameters only and the caller adds the
        // returned root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppDiagnosticsBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overloads accept a caller's component; the other entry points pass the
        // default one and end up here or in the bind below.
        return ViewDataBinding.<FragmentAppDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_app_diagnostics, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAppDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentAppDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_app_diagnostics, null, false, component);
    }

    @Deprecated
    public static FragmentAppDiagnosticsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAppDiagnosticsBinding)bind(component, view, R.layout.fragment_app_diagnostics);
    }
}
