/*
 * Binding of the fragment_settings_general_app layout: toolbar and the entries for the consent, licence, privacy policy and imprint pages.
 * Written by hand in the form of the other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Typed view references for the general app settings screen, plus the GeneralAppSettingsViewModel
 * variable. FragmentSettingsGeneralAppBindingImpl fills the fields through the protected
 * constructor and implements setViewModel. The static inflate and bind factories create instances
 * through the data binding library.
 */
public abstract class FragmentSettingsGeneralAppBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The four entry fields are TextViews used as click targets.
   * FragmentSettingsGeneralAppBindingImpl attaches their click listeners in executeBindings.
   */
  @NonNull
  public final TextView consentButton;

  @NonNull
  public final TextView imprintButton;

  @NonNull
  public final TextView licenseButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected com.veldanix.bikeapp.viewmodel.GeneralAppSettingsViewModel mViewModel;

  /**
   * Stores the views that the subclass cast out of its mapped bindings array, so the argument
   * order must match that cast order. The four entries share the TextView type, so swapping two of
   * them still compiles but wires the wrong view.
   */
  protected FragmentSettingsGeneralAppBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, TextView consentButton, TextView imprintButton, TextView licenseButton, TextView privacyPolicyButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.consentButton = consentButton;
    this.imprintButton = imprintButton;
    this.licenseButton = licenseButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.GeneralAppSettingsViewModel viewModel);

  @Nullable
  public com.veldanix.bikeapp.viewmodel.GeneralAppSettingsViewModel getViewModel() {
    // Returns null before setViewModel has been called, or after it was called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsGeneralAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsGeneralAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsGeneralAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_settings_general_app and returns the binding the library
    // creates for it. With attachToRoot true, the root view is also added to root.
    return ViewDataBinding.<FragmentSettingsGeneralAppBinding>inflateInternal(inflater, R.layout.fragment_settings_general_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsGeneralAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params written on the layout's root element are not applied
    // to the inflated root.
    return ViewDataBinding.<FragmentSettingsGeneralAppBinding>inflateInternal(inflater, R.layout.fragment_settings_general_app, null, false, component);
  }

  public static FragmentSettingsGeneralAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsGeneralAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding class registered for this layout id. The cast holds when
    // the view is the root of fragment_settings_general_app.
    return (FragmentSettingsGeneralAppBinding)bind(component, view, R.layout.fragment_settings_general_app);
  }
}
