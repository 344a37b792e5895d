/*
 * Declares the binding for the fragment_restore_route layout. It exposes the root
 * MarginEnabledCoordinatorLayout and holds one bindable RestoreRouteFragmentViewModel, whose
 * setter a concrete subclass supplies. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with the same layout id, using the default binding
 * component when none is given.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.MarginEnabledCoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel;

public abstract class FragmentRestoreRouteBinding extends ViewDataBinding {
  @NonNull
  public final MarginEnabledCoordinatorLayout mainContainer;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as is, so it may be null until
   * set.
   */
  @Bindable
  protected RestoreRouteFragmentViewModel mViewModel;

  protected FragmentRestoreRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarginEnabledCoordinatorLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
  }

  public abstract void setViewModel(@Nullable RestoreRouteFragmentViewModel viewModel);

  @Nullable
  public RestoreRouteFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRestoreRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRestoreRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRestoreRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (FragmentRestoreRouteBinding) ViewDataBinding.<FragmentRestoreRouteBinding>inflateInternal(inflater, R.layout.fragment_restore_route, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentRestoreRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes no parent and false, so the inflated root is not attached anywhere.
    return (FragmentRestoreRouteBinding) ViewDataBinding.<FragmentRestoreRouteBinding>inflateInternal(inflater, R.layout.fragment_restore_route, null, false, _bindingComponent);
  }

  public static FragmentRestoreRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRestoreRouteBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Expects the root view of a fragment_restore_route layout and casts the result to this type.
    return (FragmentRestoreRouteBinding)bind(_bindingComponent, view, R.layout.fragment_restore_route);
  }
}
