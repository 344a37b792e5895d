/*
 * Exposes the views of R.layout.fragment_settings_legal as final fields and carries the
 * LegalSettingsViewModel that drives them. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind passes an existing view to the
 * base bind. The object returned is therefore the concrete subclass that the data binding library
 * builds, and that subclass implements setViewModel. Callers create the binding first and then set
 * the view model; getViewModel returns the last value set, which can be null.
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
import com.veldanix.bikeapp.viewmodel.LegalSettingsViewModel;

public abstract class FragmentSettingsLegalBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView generalAppButton;

  @NonNull
  public final View generalAppDivider;

  /**
   * Unlike the other dividers, which are plain Views, this one is an ImageView.
   */
  @NonNull
  public final ImageView listDivider;

  @NonNull
  public final TextView navigationButton;

  @NonNull
  public final View navigationDivider;

  @NonNull
  public final TextView ridingCoachButton;

  @NonNull
  public final View ridingCoachDivider;

  @NonNull
  public final TextView roadsideAssistanceButton;

  @NonNull
  public final View roadsideAssistanceDivider;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it stays null until a view
   * model is supplied.
   */
  @Bindable
  protected LegalSettingsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values it may register. The view
   * references arrive already located and cast by the subclass, in exactly this parameter order.
   */
  protected FragmentSettingsLegalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Guideline endGuideline, TextView generalAppButton,
      View generalAppDivider, ImageView listDivider, TextView navigationButton,
      View navigationDivider, TextView ridingCoachButton, View ridingCoachDivider,
      TextView roadsideAssistanceButton, View roadsideAssistanceDivider, Guideline startGuideline,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.endGuideline = endGuideline;
    this.generalAppButton = generalAppButton;
    this.generalAppDivider = generalAppDivider;
    this.listDivider = listDivider;
    this.navigationButton = navigationButton;
    this.navigationDivider = navigationDivider;
    this.ridingCoachButton = ridingCoachButton;
    this.ridingCoachDivider = ridingCoachDivider;
    this.roadsideAssistanceButton = roadsideAssistanceButton;
    this.roadsideAssistanceDivider = roadsideAssistanceDivider;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the view model and schedules a rebind rather than updating views
   * immediately.
   */
  public abstract void setViewModel(@Nullable LegalSettingsViewModel viewModel);

  @Nullable
  public LegalSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is never attached to any ViewGroup.
   */
  @NonNull
  public static FragmentSettingsLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here; the component may be null, and the layout id decides which binding
   * is built.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsLegalBinding>inflateInternal(inflater, R.layout.fragment_settings_legal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsLegalBinding>inflateInternal(inflater, R.layout.fragment_settings_legal, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_settings_legal instead of inflating a new
   * one, using the default component.
   */
  public static FragmentSettingsLegalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsLegalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsLegalBinding)bind(component, view, R.layout.fragment_settings_legal);
  }
}
