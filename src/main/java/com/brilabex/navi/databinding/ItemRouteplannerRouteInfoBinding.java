/*
 * Holds the end icon, the leading icon and the title view of the item_routeplanner_route_info
 * layout, and supplies the usual bind and inflate entry points for it. Each entry point hands
 * R.layout.item_routeplanner_route_info to the library and casts the result back to this type.
 * DataBindingUtil.getDefaultComponent() is used unless a component is given. With no data
 * variables declared, callers set the icons and title through the public fields.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

public abstract class ItemRouteplannerRouteInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The fields take the views exactly as passed, so a subclass must supply them from the inflated
   * tree of _root.
   */
  protected ItemRouteplannerRouteInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView endIcon, AppCompatImageView icon, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endIcon = endIcon;
    this.icon = icon;
    this.title = title;
  }

  public static ItemRouteplannerRouteInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRouteplannerRouteInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRouteplannerRouteInfoBinding)bind(component, view, R.layout.item_routeplanner_route_info);
  }

  /**
   * With attachToRoot true the inflated row is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemRouteplannerRouteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRouteplannerRouteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRouteplannerRouteInfoBinding)inflateInternal(inflater, R.layout.item_routeplanner_route_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's layout parameters are ignored until the view
   * is placed in a container.
   */
  @NonNull
  public static ItemRouteplannerRouteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with a null root and attachToRoot false, but with an
   * explicit binding component.
   */
  @Deprecated
  @NonNull
  public static ItemRouteplannerRouteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemRouteplannerRouteInfoBinding)inflateInternal(inflater, R.layout.item_routeplanner_route_info, null, false, component);
  }
}
