/*
 * Gives typed access to the views of the fragment_overlay_suggest_premium layout and holds the
 * PremiumSuggestionViewModel bound to it. Instances come only from the static inflate and bind
 * methods. Each resolves R.layout.fragment_overlay_suggest_premium through ViewDataBinding, and
 * the overloads without a component fill in DataBindingUtil's default one. The view fields are
 * final and set by the constructor, while the view model arrives later through the abstract
 * setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.PremiumSuggestionViewModel;

public abstract class FragmentOverlaySuggestPremiumBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final AppCompatButton buttonUpgrade;

  @NonNull
  public final LinearLayout linearLayoutContent;

  @NonNull
  public final TextView titleHeader;

  @Bindable
  protected PremiumSuggestionViewModel mViewModel;

  /**
   * Subclasses pass views already found in the inflated root; _localFieldCount is handed through
   * to ViewDataBinding unchanged.
   */
  protected FragmentOverlaySuggestPremiumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonCancel, AppCompatButton buttonUpgrade,
      LinearLayout linearLayoutContent, TextView titleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonUpgrade = buttonUpgrade;
    this.linearLayoutContent = linearLayoutContent;
    this.titleHeader = titleHeader;
  }

  public abstract void setViewModel(@Nullable PremiumSuggestionViewModel viewModel);

  /**
   * Null when no view model has been set.
   */
  @Nullable
  public PremiumSuggestionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOverlaySuggestPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, if given, supplies layout parameters; the view is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOverlaySuggestPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOverlaySuggestPremiumBinding bind(@NonNull View view) {
    // Meant for a view that already holds this layout; the layout id passed below picks the
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOverlaySuggestPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOverlaySuggestPremiumBinding>inflateInternal(inflater, R.layout.fragment_overlay_suggest_premium, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOverlaySuggestPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOverlaySuggestPremiumBinding>inflateInternal(inflater, R.layout.fragment_overlay_suggest_premium, null, false, component);
  }

  @Deprecated
  public static FragmentOverlaySuggestPremiumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only because the layout id given makes ViewDataBinding create this binding
    // type.
    return (FragmentOverlaySuggestPremiumBinding)bind(component, view, R.layout.fragment_overlay_suggest_premium);
  }
}
