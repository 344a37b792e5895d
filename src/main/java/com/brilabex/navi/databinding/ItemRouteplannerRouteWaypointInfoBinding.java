/*
 * Binding type of the item_routeplanner_route_waypoint_info layout: distance and duration between two waypoints.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Exposes one text view, waypointInfoText, as a final field set once in the constructor. The
 * static helpers inflate or bind item_routeplanner_route_waypoint_info and cast the library's
 * result to this type, using the default component when the caller passes none.
 */
public abstract class ItemRouteplannerRouteWaypointInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView waypointInfoText;

  protected ItemRouteplannerRouteWaypointInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView waypointInfoText) {
    // _localFieldCount sizes the base class's observer slots; the implementing class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.waypointInfoText = waypointInfoText;
  }

  @NonNull
  public static ItemRouteplannerRouteWaypointInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless the app has set a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRouteplannerRouteWaypointInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout params and the caller adds the
    // view later.
    return (ItemRouteplannerRouteWaypointInfoBinding)inflateInternal(inflater, R.layout.item_routeplanner_route_waypoint_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRouteplannerRouteWaypointInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: the view is inflated without layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRouteplannerRouteWaypointInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view is returned detached.
    return (ItemRouteplannerRouteWaypointInfoBinding)inflateInternal(inflater, R.layout.item_routeplanner_route_waypoint_info, null, false, component);
  }

  public static ItemRouteplannerRouteWaypointInfoBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRouteplannerRouteWaypointInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of item_routeplanner_route_waypoint_info for the cast to this
    // type to succeed.
    return (ItemRouteplannerRouteWaypointInfoBinding)bind(component, view, R.layout.item_routeplanner_route_waypoint_info);
  }
}
