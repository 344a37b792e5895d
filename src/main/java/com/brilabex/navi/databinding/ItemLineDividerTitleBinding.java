/*
 * Binding type of the item_line_divider_title layout: a section title under a divider.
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
 * Abstract half of a binding that exposes one title view and no variables. The static factories
 * create or attach it for R.layout.item_line_divider_title.
 */
public abstract class ItemLineDividerTitleBinding extends ViewDataBinding {
  /**
   * The title is a child of the root, found by its R.id.title id during mapping.
   */
  @NonNull
  public final android.widget.TextView title;

  /**
   * The subclass passes 0 for the local field count, since there is no model.
   */
  protected ItemLineDividerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ItemLineDividerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLineDividerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class tied to
    // R.layout.item_line_divider_title.
    return (ItemLineDividerTitleBinding)inflateInternal(inflater, R.layout.item_line_divider_title, root, attachToRoot, component);
  }

  public static ItemLineDividerTitleBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLineDividerTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from item_line_divider_title.
    return (ItemLineDividerTitleBinding)bind(component, view, R.layout.item_line_divider_title);
  }
}
