/*
 * Binding type of the layout_notification_center_collapse_expand_horizontal layout: the collapse/expand button of NotificationCenterView in a horizontal list.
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
 * Abstract data-binding base for layout_notification_center_collapse_expand_horizontal. It has the
 * same members as the vertical collapse/expand binding and differs only in the layout it inflates
 * and binds.
 */
public abstract class LayoutNotificationCenterCollapseExpandHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel mViewModel;

  /**
   * Takes the icon view the subclass found; _localFieldCount sets how many observable slots
   * ViewDataBinding reserves.
   */
  protected LayoutNotificationCenterCollapseExpandHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  /**
   * Implemented by the subclass, which decides how the model is observed and rebound.
   */
  public abstract void setViewModel(@Nullable com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel viewModel);

  @Nullable
  public com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutNotificationCenterCollapseExpandHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotificationCenterCollapseExpandHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil inflates the horizontal layout and creates the binding class mapped to it.
    // When attachToRoot is true, root receives the new view.
    return (LayoutNotificationCenterCollapseExpandHorizontalBinding)inflateInternal(inflater, R.layout.layout_notification_center_collapse_expand_horizontal, root, attachToRoot, component);
  }

  public static LayoutNotificationCenterCollapseExpandHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNotificationCenterCollapseExpandHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from the horizontal layout; a view from any other layout
    // does not map to this type.
    return (LayoutNotificationCenterCollapseExpandHorizontalBinding)bind(component, view, R.layout.layout_notification_center_collapse_expand_horizontal);
  }
}
