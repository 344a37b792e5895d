/*
 * Declares the binding type for the fragment_country_split_map layout. It exposes the
 * CoordinatorLayout, RecyclerView and NaviIconToolbar as public fields and holds the bindable
 * CountrySplitMapFragmentViewModel, whose setter a concrete subclass must supply. Instances come
 * only from the static inflate and bind overloads. These pass the fixed layout id to
 * ViewDataBinding, so the library returns the implementation for that layout, using
 * DataBindingUtil's default component when none is given.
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
import com.brilabex.navi.managemaps.viewmodel.CountrySplitMapFragmentViewModel;
import com.brilabex.navi.views.NaviIconToolbar;

public abstract class FragmentCountrySplitMapBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NaviIconToolbar toolbar;
    @Bindable
    protected CountrySplitMapFragmentViewModel mViewModel;
    /**
     * The subclass passes the views in already resolved. _localFieldCount tells the base class how
     * many observable fields to track.
     */
    protected FragmentCountrySplitMapBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, NaviIconToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable com.brilabex.navi.managemaps.viewmodel.CountrySplitMapFragmentViewModel viewModel);
    @Nullable
    public com.brilabex.navi.managemaps.viewmodel.CountrySplitMapFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentCountrySplitMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCountrySplitMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCountrySplitMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the returned root has no layout params from a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_country_split_map,
            null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCountrySplitMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCountrySplitMapBinding>inflateInternal(inflater, R.layout.fragment_country_split_map, root, attachToRoot, component);
    }
    public static FragmentCountrySplitMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCountrySplitMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of an inflated fragment_country_split_map
        // layout, so that bind returns this binding type.
        return (FragmentCountrySplitMapBinding)bind(component, view, R.layout.fragment_country_split_map);
    }
}
