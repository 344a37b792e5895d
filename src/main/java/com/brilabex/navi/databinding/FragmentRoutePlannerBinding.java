/*
 * Holds typed references to the views of the route planner fragment layout and the two view models
 * that layout binds to, built on the Android data binding base class. Callers get an instance
 * through a static inflate method, which inflates R.layout.fragment_route_planner, or through
 * bind, which attaches to a view tree that is already inflated. Both routes return the concrete
 * subclass registered for that layout. After creation, a caller passes view models through the
 * abstract setters, and the subclass stores them in the protected fields that the getters read
 * back.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brilabex.navi.R;
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerFragmentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import com.brilabex.navi.views.MaxHeightRecyclerView;

/**
 * Abstract because the setters and the work done on each change live in a subclass; this class
 * only fixes the public shape that fragment code compiles against.
 */
public abstract class FragmentRoutePlannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addStop;

  @NonNull
  public final ConstraintLayout buttonPanel;

  @NonNull
  public final AppCompatButton options;

  /**
   * The three ornament fields are typed only as View, so code that needs widget-specific methods
   * on them must cast.
   */
  @NonNull
  public final View ornamentBottomSheetLoading;

  @NonNull
  public final View ornamentErrorLayout;

  @NonNull
  public final View ornamentToolbar;

  @NonNull
  public final MaxHeightRecyclerView routePlannerBackgroundRecycler;

  @NonNull
  public final ViewPager2 routePlannerBottomSheet;

  @NonNull
  public final FrameLayout routePlannerBottomSheetButtonContainer;

  @NonNull
  public final AppCompatTextView routePlannerBottomSheetComputeErrorSubtitle;

  @NonNull
  public final AppCompatTextView routePlannerBottomSheetComputeErrorTitle;

  @NonNull
  public final LinearLayout routePlannerBottomSheetContainer;

  @NonNull
  public final TabLayout routePlannerBottomSheetIndicator;

  @NonNull
  public final ViewFlipper routePlannerBottomSheetLayout;

  @NonNull
  public final ProgressBar routePlannerBottomSheetLoadingProgress;

  @NonNull
  public final AppCompatTextView routePlannerBottomSheetLoadingTitle;

  @NonNull
  public final AppCompatButton routePlannerConfirmButton;

  @NonNull
  public final ConstraintLayout routePlannerErrorLayout;

  @NonNull
  public final ConstraintLayout routePlannerLoadingLayout;

  @NonNull
  public final MaxHeightRecyclerView routePlannerRecycler;

  @NonNull
  public final ConstraintLayout routePlannerToolbar;

  @NonNull
  public final AppCompatImageView switchButton;

  @NonNull
  public final AppCompatImageView upIcon;

  @Bindable
  protected BrilabexBottomSheetViewModel mBottomSheetViewModel;

  @Bindable
  protected RoutePlannerFragmentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate for change
   * tracking. The view arguments arrive already located in the inflated tree and are stored
   * unchanged, in this fixed order.
   */
  protected FragmentRoutePlannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addStop, ConstraintLayout buttonPanel, AppCompatButton options,
      View ornamentBottomSheetLoading, View ornamentErrorLayout, View ornamentToolbar,
      MaxHeightRecyclerView routePlannerBackgroundRecycler, ViewPager2 routePlannerBottomSheet,
      FrameLayout routePlannerBottomSheetButtonContainer,
      AppCompatTextView routePlannerBottomSheetComputeErrorSubtitle,
      AppCompatTextView routePlannerBottomSheetComputeErrorTitle,
      LinearLayout routePlannerBottomSheetContainer, TabLayout routePlannerBottomSheetIndicator,
      ViewFlipper routePlannerBottomSheetLayout,
      ProgressBar routePlannerBottomSheetLoadingProgress,
      AppCompatTextView routePlannerBottomSheetLoadingTitle,
      AppCompatButton routePlannerConfirmButton, ConstraintLayout routePlannerErrorLayout,
      ConstraintLayout routePlannerLoadingLayout,
      MaxHeightRecyclerView routePlannerRecycler, ConstraintLayout routePlannerToolbar,
      AppCompatImageView switchButton, AppCompatImageView upIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addStop = addStop;
    this.buttonPanel = buttonPanel;
    this.options = options;
    this.ornamentBottomSheetLoading = ornamentBottomSheetLoading;
    this.ornamentErrorLayout = ornamentErrorLayout;
    this.ornamentToolbar = ornamentToolbar;
    this.routePlannerBackgroundRecycler = routePlannerBackgroundRecycler;
    this.routePlannerBottomSheet = routePlannerBottomSheet;
    this.routePlannerBottomSheetButtonContainer = routePlannerBottomSheetButtonContainer;
    this.routePlannerBottomSheetComputeErrorSubtitle = routePlannerBottomSheetComputeErrorSubtitle;
    this.routePlannerBottomSheetComputeErrorTitle = routePlannerBottomSheetComputeErrorTitle;
    this.routePlannerBottomSheetContainer = routePlannerBottomSheetContainer;
    this.routePlannerBottomSheetIndicator = routePlannerBottomSheetIndicator;
    this.routePlannerBottomSheetLayout = routePlannerBottomSheetLayout;
    this.routePlannerBottomSheetLoadingProgress = routePlannerBottomSheetLoadingProgress;
    this.routePlannerBottomSheetLoadingTitle = routePlannerBottomSheetLoadingTitle;
    this.routePlannerConfirmButton = routePlannerConfirmButton;
    this.routePlannerErrorLayout = routePlannerErrorLayout;
    this.routePlannerLoadingLayout = routePlannerLoadingLayout;
    this.routePlannerRecycler = routePlannerRecycler;
    this.routePlannerToolbar = routePlannerToolbar;
    this.switchButton = switchButton;
    this.upIcon = upIcon;
  }

  /**
   * Abstract so the subclass can register for the model's changes and schedule a rebind; the
   * annotation allows null.
   */
  public abstract void setBottomSheetViewModel(@Nullable BrilabexBottomSheetViewModel bottomSheetViewModel);

  @Nullable
  public BrilabexBottomSheetViewModel getBottomSheetViewModel() {
    // Returns whatever the subclass last stored, with no copy, or null if nothing has been stored.
    return mBottomSheetViewModel;
  }

  /**
   * Same contract as setBottomSheetViewModel, but for the fragment's own view model held in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable RoutePlannerFragmentViewModel viewModel);

  @Nullable
  public RoutePlannerFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRoutePlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil. Passing root with attachToRoot
    // false still lets the inflater build layout params from root without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoutePlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding whose type is chosen from that id. The generic
    // cast relies on R.layout.fragment_route_planner being bound to this class.
    return ViewDataBinding.<FragmentRoutePlannerBinding>inflateInternal(inflater, R.layout.fragment_route_planner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoutePlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not turned into LayoutParams;
    // the caller has to attach the returned view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoutePlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument inflate, with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<FragmentRoutePlannerBinding>inflateInternal(inflater, R.layout.fragment_route_planner, null, false, component);
  }

  public static FragmentRoutePlannerBinding bind(@NonNull View view) {
    // Meant for a view already inflated from R.layout.fragment_route_planner, such as a fragment
    // root. It delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoutePlannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the binding from the layout id, and the result is cast to this
    // type.
    return (FragmentRoutePlannerBinding)bind(component, view, R.layout.fragment_route_planner);
  }
}
