/*
 * Gives typed references to the views of the fragment_multiday_planner layout and holds its two
 * bound variables: the planner fragment's view model and a bottom-sheet view model. The fields
 * cover a toolbar row, the trip recycler, a bottom sheet built from a pager, tab indicator, view
 * flipper, loading and error layouts, and several buttons. Writes to either variable go through
 * abstract setters, so the subclass decides how a change is handled, while the getters return the
 * stored value directly. Every bind and inflate overload ends in the base class's bind or
 * inflateInternal with this layout id and casts the result.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brilabex.navi.R;
import com.brilabex.navi.multiday.MultidayPlannerFragmentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import com.brilabex.navi.views.MaxHeightRecyclerView;

public abstract class FragmentMultidayPlannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addStop;

  @NonNull
  public final ConstraintLayout buttonPanel;

  /**
   * Declared as a plain View, so callers get only View methods without a cast; the same holds for
   * the three ornament fields below.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton options;

  @NonNull
  public final View ornamentBottomSheetLoading;

  @NonNull
  public final View ornamentErrorLayout;

  @NonNull
  public final View ornamentToolbar;

  @NonNull
  public final RecyclerView planerTripRecycler;

  @NonNull
  public final ConstraintLayout plannerTripsContainer;

  /**
   * Typed as MaxHeightRecyclerView rather than RecyclerView, as routePlannerRecycler is, so that
   * class's own members are reachable without a cast.
   */
  @NonNull
  public final MaxHeightRecyclerView routePlannerBackgroundRecycler;

  /**
   * A ViewPager2 shows one page at a time.
   */
  @NonNull
  public final ViewPager2 routePlannerBottomSheet;

  @NonNull
  public final FrameLayout routePlannerBottomSheetButtonContainer;

  @NonNull
  public final AppCompatTextView routePlannerBottomSheetComputeErrorSubtitle;

  @NonNull
  public final AppCompatTextView routePlannerBottomSheetComputeErrorTitle;

  /**
   * Bottom Sheet
   */
  @NonNull
  public final LinearLayout routePlannerBottomSheetContainer;

  @NonNull
  public final TabLayout routePlannerBottomSheetIndicator;

  /**
   * A ViewFlipper shows one child at a time, chosen by its displayed index.
   */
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
  public final AppCompatButton save;

  @NonNull
  public final AppCompatImageView switchButton;

  @NonNull
  public final AppCompatImageButton tabLayoutPlusButton;

  @NonNull
  public final AppCompatImageView upIcon;

  /**
   * Null until the subclass's setBottomSheetViewModel stores a value; getBottomSheetViewModel
   * returns it without checks.
   */
  @Bindable
  protected BrilabexBottomSheetViewModel mBottomSheetViewModel;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it without checks.
   */
  @Bindable
  protected MultidayPlannerFragmentViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. Several share a type: four AppCompatButtons, five ConstraintLayouts and four plain
   * Views. Passing two of these in swapped order would still compile and would wire the wrong view
   * to a field.
   */
  protected FragmentMultidayPlannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton addStop, ConstraintLayout buttonPanel, View divider,
      AppCompatButton options, View ornamentBottomSheetLoading, View ornamentErrorLayout,
      View ornamentToolbar, RecyclerView planerTripRecycler, ConstraintLayout plannerTripsContainer,
      MaxHeightRecyclerView routePlannerBackgroundRecycler, ViewPager2 routePlannerBottomSheet,
      FrameLayout routePlannerBottomSheetButtonContainer,
      AppCompatTextView routePlannerBottomSheetComputeErrorSubtitle,
      AppCompatTextView routePlannerBottomSheetComputeErrorTitle,
      LinearLayout routePlannerBottomSheetContainer, TabLayout routePlannerBottomSheetIndicator,
      ViewFlipper routePlannerBottomSheetLayout, ProgressBar routePlannerBottomSheetLoadingProgress,
      AppCompatTextView routePlannerBottomSheetLoadingTitle, AppCompatButton routePlannerConfirmButton,
      ConstraintLayout routePlannerErrorLayout, ConstraintLayout routePlannerLoadingLayout,
      MaxHeightRecyclerView routePlannerRecycler, ConstraintLayout routePlannerToolbar,
      AppCompatButton save, AppCompatImageView switchButton,
      AppCompatImageButton tabLayoutPlusButton, AppCompatImageView upIcon) {
    // The base constructor runs before the view fields are assigned, so they are still null during
    // that call.
    super(_bindingComponent, _root, _localFieldCount);
    this.addStop = addStop;
    this.buttonPanel = buttonPanel;
    this.divider = divider;
    this.options = options;
    this.ornamentBottomSheetLoading = ornamentBottomSheetLoading;
    this.ornamentErrorLayout = ornamentErrorLayout;
    this.ornamentToolbar = ornamentToolbar;
    this.planerTripRecycler = planerTripRecycler;
    this.plannerTripsContainer = plannerTripsContainer;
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
    this.save = save;
    this.switchButton = switchButton;
    this.tabLayoutPlusButton = tabLayoutPlusButton;
    this.upIcon = upIcon;
  }

  /**
   * This class never assigns mBottomSheetViewModel itself; storing the value and reacting to the
   * change are left to the subclass implementation.
   */
  public abstract void setBottomSheetViewModel(@Nullable BrilabexBottomSheetViewModel bottomSheetViewModel);

  @Nullable
  public BrilabexBottomSheetViewModel getBottomSheetViewModel() {
    return mBottomSheetViewModel;
  }

  /**
   * As with the bottom-sheet setter, storing mViewModel is left entirely to the subclass.
   */
  public abstract void setViewModel(@Nullable MultidayPlannerFragmentViewModel viewModel);

  @Nullable
  public MultidayPlannerFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * For a view already inflated from fragment_multiday_planner, using the default binding
   * component.
   */
  public static FragmentMultidayPlannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} */
  
  @Deprecated
  public static FragmentMultidayPlannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type relies on the view having been inflated from this layout.
    return (FragmentMultidayPlannerBinding)bind(component, view, R.layout.fragment_multiday_planner);
  }

  @NonNull
  public static FragmentMultidayPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload; when attachToRoot is true the new views are added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMultidayPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} */
  
  @Deprecated
  @NonNull
  public static FragmentMultidayPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the layout id and the cast name this binding, so the layout must be bound to this class
    // for the cast to hold.
    return (FragmentMultidayPlannerBinding)inflateInternal(inflater, R.layout.fragment_multiday_planner, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} */
  
  @Deprecated
  @NonNull
  public static FragmentMultidayPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view group.
    return (FragmentMultidayPlannerBinding)inflateInternal(inflater, R.layout.fragment_multiday_planner, null, false, component);
  }
}
