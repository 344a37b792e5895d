/*
 * Exposes the views of R.layout.fragment_settings_navigation as final fields: a toolbar, the terms
 * and privacy buttons with their dividers, and two guidelines. It also carries the
 * NavigationSettingsViewModel that the buttons report to. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and bind passes an existing view to the
 * base bind. The concrete subclass built by the data binding library supplies the fields and
 * setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.NavigationSettingsViewModel;

public abstract class FragmentSettingsNavigationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView listDivider;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final View privacyDivider;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final View termsDivider;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set only through setViewModel and read by getViewModel; it is null until a view model is
   * supplied.
   */
  @Bindable
  protected NavigationSettingsViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout observes no LiveData or
   * observable fields.
   */
  protected FragmentSettingsNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Guideline endGuideline, ImageView listDivider,
      TextView privacyButton, View privacyDivider, Guideline startGuideline, TextView termsButton,
      View termsDivider, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.endGuideline = endGuideline;
    this.listDivider = listDivider;
    this.privacyButton = privacyButton;
    this.privacyDivider = privacyDivider;
    this.startGuideline = startGuideline;
    this.termsButton = termsButton;
    this.termsDivider = termsDivider;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the view model and requests a rebind; click handling reads it at tap
   * time.
   */
  public abstract void setViewModel(@Nullable NavigationSettingsViewModel viewModel);

  @Nullable
  public NavigationSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is never attached to a ViewGroup.
   */
  @NonNull
  public static FragmentSettingsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload converges here; the component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsNavigationBinding>inflateInternal(inflater, R.layout.fragment_settings_navigation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsNavigationBinding>inflateInternal(inflater, R.layout.fragment_settings_navigation, null, false, component);
  }

  /**
   * Reuses a view already inflated from fragment_settings_navigation rather than inflating a new
   * one.
   */
  public static FragmentSettingsNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingsNavigationBinding)bind(component, view, R.layout.fragment_settings_navigation);
  }
}
