/*
 * Declares the offline-maps screen's public binding API: three view fields, a view model slot and
 * static inflate and bind factories. Each factory passes the fragment_online_maps layout id to the
 * data binding runtime. The concrete subclass supplies setViewModel and the binding logic.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.R;
import com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel;
import com.brilabex.navi.views.NaviIconToolbar;

/**
 * Callers hold this abstract type, while the data binding runtime chooses the implementation for
 * the layout.
 */
public abstract class FragmentOnlineMapsBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NaviIconToolbar toolbar;

    @Bindable
    protected OnlineMapsFragmentViewModel mViewModel;

    /**
     * Views found by the runtime are passed in and stored as final fields, so they are fixed for
     * the life of the binding.
     */
    protected FragmentOnlineMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, NaviIconToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the view model in mViewModel and schedule a rebind; getViewModel
     * returns that field.
     */
    public abstract void setViewModel(@Nullable OnlineMapsFragmentViewModel viewModel);

    @Nullable
    public OnlineMapsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentOnlineMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated factories use the default binding component; they differ only in
        // parent handling.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnlineMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnlineMapsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOnlineMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_online_maps and returns its binding; when attachToRoot
        // is false, root is used only for layout parameters.
        return ViewDataBinding.<FragmentOnlineMapsBinding>inflateInternal(inflater, R.layout.fragment_online_maps, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentOnlineMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentOnlineMapsBinding>inflateInternal(inflater, R.layout.fragment_online_maps, null, false, component);
    }

    @Deprecated
    public static FragmentOnlineMapsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that has already been inflated from fragment_online_maps to this binding
        // type.
        return (FragmentOnlineMapsBinding)bind(component, view, R.layout.fragment_online_maps);
    }
}
