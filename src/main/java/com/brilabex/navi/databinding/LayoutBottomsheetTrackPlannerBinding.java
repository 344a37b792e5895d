/*
 * Binding type of the layout_bottomsheet_track_planner layout: the track planner bottom sheet
 * (header with the track length, divider, content list) bound to the track planner's content view
 * model and the sheet's view model.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brilabex.navi.R;
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerBottomSheetContentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Holds the sheet's views, including the header texts, a barrier and the nested divider binding,
 * together with the two bindable view models. The setters are left to a subclass.
 */
public abstract class LayoutBottomsheetTrackPlannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  /**
   * A text view in the header. Which model value fills it is decided by the implementing binding.
   */
  @NonNull
  public final AppCompatTextView length;

  /**
   * A nested binding for the included divider layout, not a view.
   */
  @NonNull
  public final ItemLineDividerBinding lineDivider;

  /**
   * The sheet's outer LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The list that shows the sheet's content.
   */
  @NonNull
  public final RecyclerView routePlannerRecyclerView;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * A ConstraintLayout helper that positions itself at the edge of the views it references. It
   * draws nothing.
   */
  @NonNull
  public final Barrier titleBarrier;

  /**
   * Unlike the route planner page, this content view model has no type argument.
   */
  @Bindable
  protected TrackPlannerBottomSheetContentViewModel mContentViewModel;

  @Bindable
  protected BrilabexBottomSheetViewModel mBottomSheetViewModel;

  /**
   * The views arrive in alphabetical order of their ids, from header through titleBarrier,
   * matching the field order.
   */
  protected LayoutBottomsheetTrackPlannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout header, AppCompatTextView length,
      ItemLineDividerBinding lineDivider, LinearLayout root, RecyclerView routePlannerRecyclerView,
      AppCompatTextView subtitle, Barrier titleBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.length = length;
    this.lineDivider = lineDivider;
    this.root = root;
    this.routePlannerRecyclerView = routePlannerRecyclerView;
    this.subtitle = subtitle;
    this.titleBarrier = titleBarrier;
  }

  /**
   * Abstract: the implementing binding stores the model and requests a rebind.
   */
  public abstract void setContentViewModel(
      @Nullable TrackPlannerBottomSheetContentViewModel contentViewModel);

  @Nullable
  public TrackPlannerBottomSheetContentViewModel getContentViewModel() {
    // Returns null until a content view model has been set.
    return mContentViewModel;
  }

  /**
   * Abstract like setContentViewModel, for the sheet's view model.
   */
  public abstract void setBottomSheetViewModel(
      @Nullable BrilabexBottomSheetViewModel bottomSheetViewModel);

  @Nullable
  public BrilabexBottomSheetViewModel getBottomSheetViewModel() {
    return mBottomSheetViewModel;
  }

  @NonNull
  public static LayoutBottomsheetTrackPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot has the same meaning as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomsheetTrackPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_bottomsheet_track_planner through the base class and casts the
    // result to this type.
    return (LayoutBottomsheetTrackPlannerBinding)inflateInternal(inflater, R.layout.layout_bottomsheet_track_planner, root, attachToRoot, component);
  }

  public static LayoutBottomsheetTrackPlannerBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomsheetTrackPlannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBottomsheetTrackPlannerBinding)bind(component, view, R.layout.layout_bottomsheet_track_planner);
  }
}
