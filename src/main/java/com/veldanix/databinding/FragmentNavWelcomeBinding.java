/*
 * Gives typed access to the fragment_nav_welcome layout (toolbar and continue button) and its
 * NavWelcomeViewModel variable, in the form of the generated sibling bindings. The subclass
 * implements setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.NavWelcomeViewModel;

/**
 * Abstract base of the fragment_nav_welcome binding. The subclass maps the continue button and
 * toolbar into the public final fields and keeps the NavWelcomeViewModel in mViewModel.
 */
public abstract class FragmentNavWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final Button navWelcomeContinueButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until the subclass's setViewModel stores a model. getViewModel returns whatever is
     * stored.
     */
    @Bindable
    protected NavWelcomeViewModel mViewModel;

    /**
     * Receives the button, then the toolbar, from the subclass's mapped array, along with the
     * count of observed fields it tracks.
     */
    protected FragmentNavWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button navWelcomeContinueButton, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navWelcomeContinueButton = navWelcomeContinueButton;
        this.toolbar = toolbar;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind so the continue button's
     * click listener follows it.
     */
    public abstract void setViewModel(@Nullable NavWelcomeViewModel viewModel);

    @Nullable
    public NavWelcomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component and passes root and attachToRoot on to the overload that inflates
     * the fragment_nav_welcome layout.
     */
    @NonNull
    public static FragmentNavWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates unattached: root null, attachToRoot false.
     */
    @NonNull
    public static FragmentNavWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing fragment_nav_welcome view through the default component. The result of the
     * base lookup is cast to this type.
     */
    public static FragmentNavWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNavWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNavWelcomeBinding>inflateInternal(inflater, R.layout.fragment_nav_welcome, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentNavWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentNavWelcomeBinding>inflateInternal(inflater, R.layout.fragment_nav_welcome, null, false, component);
    }

    /**
     * Takes an explicit component. The lookup is keyed by the fragment_nav_welcome layout id.
     */
    @Deprecated
    public static FragmentNavWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNavWelcomeBinding)bind(component, view, R.layout.fragment_nav_welcome);
    }
}
