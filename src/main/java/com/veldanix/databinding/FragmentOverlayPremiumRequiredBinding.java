/*
 * Gives typed access to the views of the fragment_overlay_premium_required layout and holds the
 * PremiumRequiredViewModel bound to it. Callers get an instance from one of the static inflate or
 * bind methods. All of them pass R.layout.fragment_overlay_premium_required to ViewDataBinding,
 * and the short overloads forward to the deprecated ones with DataBindingUtil's default component.
 * The four view fields are fixed once by the constructor. The view model is stored later through
 * the abstract setViewModel and read back with getViewModel.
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
import com.veldanix.bikeapp.viewmodel.PremiumRequiredViewModel;

public abstract class FragmentOverlayPremiumRequiredBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final AppCompatButton buttonUpgrade;

  @NonNull
  public final LinearLayout linearLayoutContent;

  @NonNull
  public final TextView titleHeader;

  @Bindable
  protected PremiumRequiredViewModel mViewModel;

  /**
   * Only subclasses call this, passing views already found in the inflated root, so every field
   * points into that one hierarchy; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentOverlayPremiumRequiredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonCancel, AppCompatButton buttonUpgrade,
      LinearLayout linearLayoutContent, TextView titleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonUpgrade = buttonUpgrade;
    this.linearLayoutContent = linearLayoutContent;
    this.titleHeader = titleHeader;
  }

  public abstract void setViewModel(@Nullable PremiumRequiredViewModel viewModel);

  /**
   * Returns null if no view model has been set yet.
   */
  @Nullable
  public PremiumRequiredViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOverlayPremiumRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOverlayPremiumRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters and is attached
    // nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOverlayPremiumRequiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOverlayPremiumRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOverlayPremiumRequiredBinding>inflateInternal(inflater, R.layout.fragment_overlay_premium_required, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOverlayPremiumRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOverlayPremiumRequiredBinding>inflateInternal(inflater, R.layout.fragment_overlay_premium_required, null, false, component);
  }

  @Deprecated
  public static FragmentOverlayPremiumRequiredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding type ViewDataBinding creates for the view, and the cast
    // relies on that match.
    return (FragmentOverlayPremiumRequiredBinding)bind(component, view, R.layout.fragment_overlay_premium_required);
  }
}
