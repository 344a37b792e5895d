/*
 * Binding of the fragment_main layout: the bottom navigation bar and the container that holds the
 * tab graphs' host fragments, plus the MainViewModel variable. Written by hand in the form of the
 * other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.MainViewModel;

/**
 * Abstract base of the fragment_main binding. The subclass supplies the mapped fragment container
 * and bottom navigation bar, and it decides what setViewModel does with the MainViewModel.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView mainBottomNavigationFragmentContainerView;

  @NonNull
  public final BottomNavigationView mainBottomNavigationView;

  /**
   * Holds the model passed to setViewModel and is returned by getViewModel. It stays null until a
   * model is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The subclass passes the observed-field count and the two views taken from its mapped array.
   * Both fields are final and stay fixed for the binding's life.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView mainBottomNavigationFragmentContainerView,
      BottomNavigationView mainBottomNavigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBottomNavigationFragmentContainerView = mainBottomNavigationFragmentContainerView;
    this.mainBottomNavigationView = mainBottomNavigationView;
  }

  /**
   * Implemented by the subclass, which writes the model into mViewModel.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component, passing root and attachToRoot through to the
   * overload that calls inflateInternal with the fragment_main layout id.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
   * container.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * Binds an existing fragment_main view through the default component. The base bind looks the
   * view up by the fragment_main layout id, and the result is cast to this type.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
