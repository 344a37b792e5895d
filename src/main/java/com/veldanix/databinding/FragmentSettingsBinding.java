/*
 * Gives typed access to the views of the fragment_settings layout and to two separately bound
 * models, a BaseSettingsViewModel and a PurchasesSettingsViewModel. Instances come from the static
 * inflate methods, which build the tree, or from bind, which wraps an existing one. Both paths
 * hand the fragment_settings id to ViewDataBinding. Each model has its own getter over a protected
 * @Bindable field and an abstract setter left to the subclass. The two are independent: each
 * getter returns null until its own setter has run, whatever happened to the other.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.ui.customviews.ItemSpinnerLayout;
import com.veldanix.bikeapp.viewmodel.PurchasesSettingsViewModel;
import com.veldanix.bikeapp.viewmodel.BaseSettingsViewModel;

/**
 * Abstract because both model setters lack bodies. All view fields are final and fixed in the
 * constructor.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final View appInformationDivider;

  @NonNull
  public final TextView appInformationTitle;

  @NonNull
  public final View appSettingsDivider;

  @NonNull
  public final TextView appSettingsTitle;

  @NonNull
  public final TextView appVersionContent;

  @NonNull
  public final TextView appVersionTitle;

  @NonNull
  public final TextView customerServiceButton;

  @NonNull
  public final View customerServiceDivider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView faqButton;

  @NonNull
  public final View faqDivider;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final View feedbackDivider;

  @NonNull
  public final View generalAppDeviderNav2;

  @NonNull
  public final TextView legalButton;

  @NonNull
  public final View legalDivider;

  @NonNull
  public final TextView navSettings;

  @NonNull
  public final TextView navSettingsTitle;

  @NonNull
  public final View navigationDivider;

  @NonNull
  public final View purchasesDivider;

  @NonNull
  public final View purchasesDividerNav;

  @NonNull
  public final TextView purchasesTitle;

  @NonNull
  public final TextView ridingCoachIAPButton;

  @NonNull
  public final Guideline startGuideline;

  /**
   * The only view here with a custom type. The rest are plain View, TextView or Guideline
   * references.
   */
  @NonNull
  public final ItemSpinnerLayout unitsSpinner;

  @Bindable
  protected PurchasesSettingsViewModel mPurchasesSettingsViewModel;

  /**
   * Declared as the BaseSettingsViewModel type, so any subclass of it can be stored here.
   */
  @Bindable
  protected BaseSettingsViewModel mViewModel;

  /**
   * The long run of View and TextView parameters is matched by position only. Swapping two
   * dividers or two titles compiles cleanly and silently misassigns fields.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appInformationDivider, TextView appInformationTitle, View appSettingsDivider,
      TextView appSettingsTitle, TextView appVersionContent, TextView appVersionTitle,
      TextView customerServiceButton, View customerServiceDivider, Guideline endGuideline,
      TextView faqButton, View faqDivider, TextView feedbackButton, View feedbackDivider,
      View generalAppDeviderNav2, TextView legalButton, View legalDivider, TextView navSettings,
      TextView navSettingsTitle, View navigationDivider, View purchasesDivider,
      View purchasesDividerNav, TextView purchasesTitle, TextView ridingCoachIAPButton,
      Guideline startGuideline, ItemSpinnerLayout unitsSpinner) {
    // Must precede the field assignments. The base class keeps the root view and the count of
    // tracked observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appInformationDivider = appInformationDivider;
    this.appInformationTitle = appInformationTitle;
    this.appSettingsDivider = appSettingsDivider;
    this.appSettingsTitle = appSettingsTitle;
    this.appVersionContent = appVersionContent;
    this.appVersionTitle = appVersionTitle;
    this.customerServiceButton = customerServiceButton;
    this.customerServiceDivider = customerServiceDivider;
    this.endGuideline = endGuideline;
    this.faqButton = faqButton;
    this.faqDivider = faqDivider;
    this.feedbackButton = feedbackButton;
    this.feedbackDivider = feedbackDivider;
    this.generalAppDeviderNav2 = generalAppDeviderNav2;
    this.legalButton = legalButton;
    this.legalDivider = legalDivider;
    this.navSettings = navSettings;
    this.navSettingsTitle = navSettingsTitle;
    this.navigationDivider = navigationDivider;
    this.purchasesDivider = purchasesDivider;
    this.purchasesDividerNav = purchasesDividerNav;
    this.purchasesTitle = purchasesTitle;
    this.ridingCoachIAPButton = ridingCoachIAPButton;
    this.startGuideline = startGuideline;
    this.unitsSpinner = unitsSpinner;
  }

  @Nullable
  public PurchasesSettingsViewModel getPurchasesSettingsViewModel() {
    // Null until setPurchasesSettingsViewModel stores a model.
    return mPurchasesSettingsViewModel;
  }

  public abstract void setPurchasesSettingsViewModel(
      @Nullable PurchasesSettingsViewModel purchasesSettingsViewModel);

  @Nullable
  public BaseSettingsViewModel getViewModel() {
    // Null until setViewModel stores a model. Setting the purchases model does not fill this.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BaseSettingsViewModel viewModel);

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes whatever default component is registered, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent, so the caller attaches binding.getRoot() where it
    // belongs.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree joins root immediately. With false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_settings. The cast turns the base class result into this
    // binding type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
