/*
 * Declares the typed view handles and the ConsentViewModel variable for the general consent
 * layout, and provides static factories that inflate or bind that layout and return the binding.
 * The constructor only stores views already located by the caller; setViewModel is left to the
 * implementing class. The short inflate and bind overloads fall back to the default binding
 * component and end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_general_consent.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.ConsentViewModel;

/**
 * Abstract base whose concrete subclass supplies setViewModel and the binding logic.
 */
public abstract class FragmentGeneralConsentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout appBarLayoutContainer;

  @NonNull
  public final CheckBox cbMarketingTermsConditions;

  @NonNull
  public final TextView cbMarketingText;

  @NonNull
  public final CheckBox cbTermsConditions;

  @NonNull
  public final TextView cbText;

  @NonNull
  public final AppCompatButton generalConfirmationButton;

  @NonNull
  public final ImageView infoPrivacyPolicyIcon;

  @NonNull
  public final TextView infoPrivacyPolicyText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topBarDivider;

  @Bindable
  protected ConsentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed sources the subclass tracks. The view
   * fields are final and set only here.
   */
  protected FragmentGeneralConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar activityIndicator, AppBarLayout appBarLayout,
      ConstraintLayout appBarLayoutContainer, CheckBox cbMarketingTermsConditions,
      TextView cbMarketingText, CheckBox cbTermsConditions, TextView cbText,
      AppCompatButton generalConfirmationButton, ImageView infoPrivacyPolicyIcon,
      TextView infoPrivacyPolicyText, Toolbar toolbar, ImageView topBarDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityIndicator = activityIndicator;
    this.appBarLayout = appBarLayout;
    this.appBarLayoutContainer = appBarLayoutContainer;
    this.cbMarketingTermsConditions = cbMarketingTermsConditions;
    this.cbMarketingText = cbMarketingText;
    this.cbTermsConditions = cbTermsConditions;
    this.cbText = cbText;
    this.generalConfirmationButton = generalConfirmationButton;
    this.infoPrivacyPolicyIcon = infoPrivacyPolicyIcon;
    this.infoPrivacyPolicyText = infoPrivacyPolicyText;
    this.toolbar = toolbar;
    this.topBarDivider = topBarDivider;
  }

  /**
   * The implementing class stores the model in mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ConsentViewModel viewModel);

  @Nullable
  public ConsentViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentGeneralConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGeneralConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGeneralConsentBinding bind(@NonNull View view) {
    // view is expected to be the root of a fragment_general_consent layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGeneralConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the consent layout id, so this binding type always matches
    // that layout.
    return ViewDataBinding.<FragmentGeneralConsentBinding>inflateInternal(inflater, R.layout.fragment_general_consent, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGeneralConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean no parent's layout parameters are used.
    return ViewDataBinding.<FragmentGeneralConsentBinding>inflateInternal(inflater, R.layout.fragment_general_consent, null, false, component);
  }

  @Deprecated
  public static FragmentGeneralConsentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which is cast to this type here.
    return (FragmentGeneralConsentBinding)bind(component, view, R.layout.fragment_general_consent);
  }
}
