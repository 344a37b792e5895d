/*
 * Declares the binding type for the fragment_continents layout. It exposes the RecyclerView and
 * NaviIconToolbar as public fields and holds the bindable ContinentsFragmentViewModel, whose
 * setter is left to a concrete subclass. All static inflate and bind overloads pass the fixed
 * layout id to ViewDataBinding.inflateInternal or bind, so the library returns the implementation
 * for that layout. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.R;
import com.brilabex.navi.managemaps.viewmodel.ContinentsFragmentViewModel;
import com.brilabex.navi.views.NaviIconToolbar;

public abstract class FragmentContinentsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NaviIconToolbar toolbar;
    @Bindable
    protected ContinentsFragmentViewModel mViewModel;
    protected FragmentContinentsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, NaviIconToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable com.brilabex.navi.managemaps.viewmodel.ContinentsFragmentViewModel viewModel);
    @Nullable
    public com.brilabex.navi.managemaps.viewmodel.ContinentsFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentContinentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContinentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentContinentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_continents, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentContinentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContinentsBinding>inflateInternal(inflater, R.layout.fragment_continents, root, attachToRoot, component);
    }
    public static FragmentContinentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentContinentsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the library bind; the view must be the root of a fragment_continents
        // layout for this cast to hold.
        return (FragmentContinentsBinding)bind(component, view, R.layout.fragment_continents);
    }
}
