/*
 * Binding type of the item_line_divider layout: a thin divider line.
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
 * Abstract half of a binding with no views and no variables; it only ties the divider layout to
 * the binding machinery.
 */
public abstract class ItemLineDividerBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for the local field count, since nothing is observed.
   */
  protected ItemLineDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLineDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLineDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class tied to
    // R.layout.item_line_divider.
    return (ItemLineDividerBinding)inflateInternal(inflater, R.layout.item_line_divider, root, attachToRoot, component);
  }

  public static ItemLineDividerBinding bind(@NonNull View view) {
    // Wraps a divider view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLineDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_line_divider.
    return (ItemLineDividerBinding)bind(component, view, R.layout.item_line_divider);
  }
}
