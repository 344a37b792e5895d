/*
 * Binding type of the layout_bottomsheet_route_planner layout: one route page of the route
 * planner bottom sheet (header, divider, the route's content list) bound to the page's content
 * view model and the sheet's view model.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brilabex.navi.R;
import com.brilabex.navi.routescreen.data.RouteInfoData;
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerBottomSheetContentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Holds the page's views and the two bindable view models. The Impl subclass implements the
 * setters and keeps the views in step with both models.
 */
public abstract class LayoutBottomsheetRoutePlannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  /**
   * A nested binding for the included item_line_divider layout, not a view.
   */
  @NonNull
  public final ItemLineDividerBinding lineDivider;

  /**
   * The outer LinearLayout of the page; the Impl passes the view from slot 0.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView routePlannerRecyclerView;

  /**
   * Typed with RouteInfoData, and the setter and getter keep that type argument.
   */
  @Bindable
  protected RoutePlannerBottomSheetContentViewModel<RouteInfoData> mContentViewModel;

  @Bindable
  protected BrilabexBottomSheetViewModel mBottomSheetViewModel;

  /**
   * The views arrive in the same order as the fields. The Impl passes them from its bindings
   * array.
   */
  protected LayoutBottomsheetRoutePlannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout header, ItemLineDividerBinding lineDivider,
      LinearLayout root, RecyclerView routePlannerRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.lineDivider = lineDivider;
    this.root = root;
    this.routePlannerRecyclerView = routePlannerRecyclerView;
  }

  /**
   * ItemTwistyRoadBindingImpl's pattern applies here too: the Impl observes the new model in slot
   * 1 and requests a rebind.
   */
  public abstract void setContentViewModel(
      @Nullable RoutePlannerBottomSheetContentViewModel<RouteInfoData> contentViewModel);

  @Nullable
  public RoutePlannerBottomSheetContentViewModel<RouteInfoData> getContentViewModel() {
    // Returns null until a content view model has been set.
    return mContentViewModel;
  }

  /**
   * The Impl observes this model in slot 2 and requests a rebind.
   */
  public abstract void setBottomSheetViewModel(
      @Nullable BrilabexBottomSheetViewModel bottomSheetViewModel);

  @Nullable
  public BrilabexBottomSheetViewModel getBottomSheetViewModel() {
    return mBottomSheetViewModel;
  }

  @NonNull
  public static LayoutBottomsheetRoutePlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomsheetRoutePlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_bottomsheet_route_planner through the base class and casts the
    // result to this type.
    return (LayoutBottomsheetRoutePlannerBinding)inflateInternal(inflater, R.layout.layout_bottomsheet_route_planner, root, attachToRoot, component);
  }

  public static LayoutBottomsheetRoutePlannerBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomsheetRoutePlannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBottomsheetRoutePlannerBinding)bind(component, view, R.layout.layout_bottomsheet_route_planner);
  }
}
