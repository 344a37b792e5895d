/*
 * Holds typed references to the views of the HRM setup layout together with its HrmSetupViewModel,
 * and offers static helpers that inflate R.layout.fragment_hrm_setup or bind to a view already
 * built from it through the data binding library. The class is abstract: subclasses supply
 * setViewModel and the code that maps model values onto these views.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.HrmSetupViewModel;

public abstract class FragmentHrmSetupBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout appBarLayoutContainer;

  @NonNull
  public final ImageView connIndicator;

  @NonNull
  public final LinearLayout layoutSearchConnectBle;

  @NonNull
  public final LottieAnimationView progressIndicator;

  @NonNull
  public final RecyclerView recyclerViewHrmDevices;

  @NonNull
  public final AppCompatButton removeBikeButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topBarDivider;

  @NonNull
  public final TextView tvBtScanStatus;

  @Bindable
  protected HrmSetupViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; each view argument
   * arrives already cast from the mapped layout.
   */
  protected FragmentHrmSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout appBarLayoutContainer, ImageView connIndicator,
      LinearLayout layoutSearchConnectBle, LottieAnimationView progressIndicator,
      RecyclerView recyclerViewHrmDevices, AppCompatButton removeBikeButton, Toolbar toolbar,
      ImageView topBarDivider, TextView tvBtScanStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appBarLayoutContainer = appBarLayoutContainer;
    this.connIndicator = connIndicator;
    this.layoutSearchConnectBle = layoutSearchConnectBle;
    this.progressIndicator = progressIndicator;
    this.recyclerViewHrmDevices = recyclerViewHrmDevices;
    this.removeBikeButton = removeBikeButton;
    this.toolbar = toolbar;
    this.topBarDivider = topBarDivider;
    this.tvBtScanStatus = tvBtScanStatus;
  }

  @Nullable
  public HrmSetupViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HrmSetupViewModel viewModel);

  @NonNull
  public static FragmentHrmSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null, into the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHrmSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from fragment_hrm_setup instead of inflating a new one.
   */
  public static FragmentHrmSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHrmSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated forms take the component as a plain Object; the non-deprecated overloads
    // forward here with the default component.
    return ViewDataBinding.<FragmentHrmSetupBinding>inflateInternal(inflater, R.layout.fragment_hrm_setup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHrmSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back unattached for the
    // caller to place.
    return ViewDataBinding.<FragmentHrmSetupBinding>inflateInternal(inflater, R.layout.fragment_hrm_setup, null, false, component);
  }

  @Deprecated
  public static FragmentHrmSetupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHrmSetupBinding)bind(component, view, R.layout.fragment_hrm_setup);
  }
}
