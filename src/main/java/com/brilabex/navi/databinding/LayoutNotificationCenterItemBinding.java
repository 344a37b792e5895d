/*
 * Binding type of the layout_notification_center_item layout: one notification of NotificationCenterView (icon, value, waypoint pin).
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

/**
 * Holds the view references and the item variable; the setter, dirty tracking and binding pass
 * belong to a subclass, and the static inflate and bind methods return instances through the data
 * binding library.
 */
public abstract class LayoutNotificationCenterItemBinding extends ViewDataBinding {
  /**
   * Final views passed in by the subclass constructor; they are not looked up again, and the two
   * text views below follow the same rule.
   */
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView pinIcon;

  /**
   * Returned by getNotificationCenterItem and written by the subclass setter, which also schedules
   * the rebind.
   */
  @Bindable
  protected com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel mNotificationCenterItem;

  protected LayoutNotificationCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.TextView title,
      android.widget.TextView pinIcon) {
    // The local field count is the number of observable objects the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.pinIcon = pinIcon;
  }

  /**
   * Implementations store the item, mark the binding dirty and request a rebind.
   */
  public abstract void setNotificationCenterItem(@Nullable com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel notificationCenterItem);

  @Nullable
  public com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel getNotificationCenterItem() {
    return mNotificationCenterItem;
  }

  @NonNull
  public static LayoutNotificationCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotificationCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_notification_center_item and creates its binding; the cast
    // holds because that binding type belongs to this layout.
    return (LayoutNotificationCenterItemBinding)inflateInternal(inflater, R.layout.layout_notification_center_item, root, attachToRoot, component);
  }

  public static LayoutNotificationCenterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNotificationCenterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the view must be the root of this layout.
    return (LayoutNotificationCenterItemBinding)bind(component, view, R.layout.layout_notification_center_item);
  }
}
