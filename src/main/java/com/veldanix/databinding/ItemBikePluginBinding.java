/*
 * Binding of the item_bike_plugin layout: one plugin card of the garage carousel (frame, shadow, icon, title).
 * Written by hand in the form of the other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * This binding exposes four views and no variables, so callers set their content directly; the
 * subclass binds no expressions.
 */
public abstract class ItemBikePluginBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout pluginFrame;

  @NonNull
  public final ImageView pluginImage;

  @NonNull
  public final ImageView pluginShadow;

  @NonNull
  public final TextView pluginTitle;

  /**
   * Each view is stored exactly as passed; the subclass decides which binding slot feeds each
   * parameter.
   */
  protected ItemBikePluginBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout pluginFrame, ImageView pluginImage, ImageView pluginShadow, TextView pluginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pluginFrame = pluginFrame;
    this.pluginImage = pluginImage;
    this.pluginShadow = pluginShadow;
    this.pluginTitle = pluginTitle;
  }

  @NonNull
  public static ItemBikePluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is taken from DataBindingUtil and passed to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBikePluginBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBikePluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_bike_plugin under the given parent and returns the binding
    // that is mapped to that layout.
    return ViewDataBinding.<ItemBikePluginBinding>inflateInternal(inflater, R.layout.item_bike_plugin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBikePluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the card root receives no layout params from a
    // parent.
    return ViewDataBinding.<ItemBikePluginBinding>inflateInternal(inflater, R.layout.item_bike_plugin, null, false, component);
  }

  public static ItemBikePluginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBikePluginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_bike_plugin layout; the result is cast to this type.
    return (ItemBikePluginBinding)bind(component, view, R.layout.item_bike_plugin);
  }
}
