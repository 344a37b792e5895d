/*
 * Declares the typed binding for the fragment_offline_country_split_map layout. It exposes the
 * layout's coordinator, list and toolbar views as final fields and holds the current
 * OfflineCountrySplitMapFragmentViewModel. The static inflate and bind entry points all go through
 * ViewDataBinding with that layout id. They return a concrete subclass that implements
 * setViewModel and reacts to view model changes. Callers inflate or bind first, then call
 * setViewModel so the views have state to show.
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
import com.brilabex.navi.managemaps.viewmodel.OfflineCountrySplitMapFragmentViewModel;
import com.brilabex.navi.views.NaviIconToolbar;

public abstract class FragmentOfflineCountrySplitMapBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NaviIconToolbar toolbar;

  /**
   * Written only by the subclass's setViewModel. getViewModel returns it unchanged, so it is null
   * until a view model has been set.
   */
  @Bindable
  protected OfflineCountrySplitMapFragmentViewModel mViewModel;

  /**
   * The view references are resolved by the subclass from its bindings array and passed in here.
   * _localFieldCount is the number of observable fields the subclass registers listeners for.
   */
  protected FragmentOfflineCountrySplitMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView,
      NaviIconToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the view model, observe it for property changes and schedule a rebind.
   * Passing null leaves the bound views in their empty state.
   */
  public abstract void setViewModel(@Nullable OfflineCountrySplitMapFragmentViewModel viewModel);

  @Nullable
  public OfflineCountrySplitMapFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOfflineCountrySplitMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineCountrySplitMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and, when attachToRoot is true, adds it to root. root may be null, in
    // which case attachToRoot has no effect.
    return ViewDataBinding.<FragmentOfflineCountrySplitMapBinding>inflateInternal(inflater, R.layout.fragment_offline_country_split_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflineCountrySplitMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineCountrySplitMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params from a parent are not applied and the caller
    // attaches the root view later.
    return ViewDataBinding.<FragmentOfflineCountrySplitMapBinding>inflateInternal(inflater, R.layout.fragment_offline_country_split_map, null, false, component);
  }

  public static FragmentOfflineCountrySplitMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflineCountrySplitMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that is already inflated. The layout id lets ViewDataBinding check that
    // the view's tag matches this layout before building the binding.
    return (FragmentOfflineCountrySplitMapBinding)bind(component, view, R.layout.fragment_offline_country_split_map);
  }
}
