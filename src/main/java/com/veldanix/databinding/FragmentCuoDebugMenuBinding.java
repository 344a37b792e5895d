/*
 * Gives typed access to the fragment_cuo_debug_menu layout (delete-keys button) and its
 * DebugMenuViewModel variable, in the form of the generated sibling bindings. The subclass
 * implements setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.DebugMenuViewModel;

/**
 * Factory methods turn either a LayoutInflater or an already inflated view into a binding. They
 * hand R.layout.fragment_cuo_debug_menu and a binding component, the default one unless passed, to
 * ViewDataBinding, which returns the concrete subclass. That subclass supplies the button to the
 * protected constructor and stores the view model that getViewModel returns, null until set.
 */
public abstract class FragmentCuoDebugMenuBinding extends ViewDataBinding {
    @NonNull
    public final Button deleteKeysButton;

    /**
     * The subclass reads it at click time, so replacing it redirects the button without rebinding
     * any view.
     */
    @Bindable
    protected DebugMenuViewModel mViewModel;

    /**
     * _localFieldCount is 0 from the subclass, as no observable fields are watched.
     */
    protected FragmentCuoDebugMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button deleteKeysButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteKeysButton = deleteKeysButton;
    }

    public abstract void setViewModel(@Nullable DebugMenuViewModel viewModel);

    @Nullable
    public DebugMenuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCuoDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one set app-wide, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCuoDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCuoDebugMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCuoDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view.
        return ViewDataBinding.<FragmentCuoDebugMenuBinding>inflateInternal(inflater, R.layout.fragment_cuo_debug_menu, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCuoDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCuoDebugMenuBinding>inflateInternal(inflater, R.layout.fragment_cuo_debug_menu, null, false, component);
    }

    @Deprecated
    public static FragmentCuoDebugMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, or the cast fails.
        return (FragmentCuoDebugMenuBinding)bind(component, view, R.layout.fragment_cuo_debug_menu);
    }
}
