/*
 * Binding of the item_dot_indicator layout: one dot of the garage page indicator.
 * Written by hand in the form of the other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Exposes the one dot ImageView of the item_dot_indicator layout through inflate and bind
 * factories. The short inflate overloads add the default binding component and delegate to the
 * deprecated ones, which pass R.layout.item_dot_indicator to the library's inflateInternal. The
 * concrete subclass finds the view and fills the field.
 */
public abstract class ItemDotIndicatorBinding extends ViewDataBinding {

  @NonNull
  public final ImageView dotImageView;

  protected ItemDotIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView dotImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here from the view the subclass looked up; being final, it stays the same view for
    // the binding's whole life.
    this.dotImageView = dotImageView;
  }

  @NonNull
  public static ItemDotIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDotIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes take effect
    // only once the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDotIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDotIndicatorBinding>inflateInternal(inflater, R.layout.item_dot_indicator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDotIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDotIndicatorBinding>inflateInternal(inflater, R.layout.item_dot_indicator, null, false, component);
  }

  public static ItemDotIndicatorBinding bind(@NonNull View view) {
    // The view should be the root of a layout already inflated from item_dot_indicator; the
    // default binding component goes with it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDotIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDotIndicatorBinding)bind(component, view, R.layout.item_dot_indicator);
  }
}
