/*
 * Binding type of the item_routeplanner_route_waypoint layout: a waypoint of the route with its pin letter, title and subtitle.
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
 * Exposes the waypoint pin, title and subtitle views as final fields that are set once in the
 * constructor. The static inflate and bind helpers fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given, and cast the binding that the
 * library returns for this layout to this type.
 */
public abstract class ItemRouteplannerRouteWaypointBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView waypointPin;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView waypointSubtitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView waypointTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observer slots with it; the
   * implementing class passes 0.
   */
  protected ItemRouteplannerRouteWaypointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView waypointPin,
      androidx.appcompat.widget.AppCompatTextView waypointSubtitle,
      androidx.appcompat.widget.AppCompatTextView waypointTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.waypointPin = waypointPin;
    this.waypointSubtitle = waypointSubtitle;
    this.waypointTitle = waypointTitle;
  }

  @NonNull
  public static ItemRouteplannerRouteWaypointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRouteplannerRouteWaypointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_routeplanner_route_waypoint and returns the binding registered
    // for it. With attachToRoot false, root only supplies layout params.
    return (ItemRouteplannerRouteWaypointBinding)inflateInternal(inflater, R.layout.item_routeplanner_route_waypoint, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRouteplannerRouteWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the row gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRouteplannerRouteWaypointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Calls inflateInternal with a null parent and attachToRoot false; the caller must add the
    // returned root view to a container.
    return (ItemRouteplannerRouteWaypointBinding)inflateInternal(inflater, R.layout.item_routeplanner_route_waypoint, null, false, component);
  }

  public static ItemRouteplannerRouteWaypointBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, such as one from a recycled item, without inflating
    // it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRouteplannerRouteWaypointBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of item_routeplanner_route_waypoint; the result is cast to this
    // binding type.
    return (ItemRouteplannerRouteWaypointBinding)bind(component, view, R.layout.item_routeplanner_route_waypoint);
  }
}
