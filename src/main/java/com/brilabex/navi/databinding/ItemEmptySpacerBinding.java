/*
 * Binding type of the item_empty_spacer layout: empty space at the end of a list.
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
 * Abstract binding with no views or variables of its own; it only inflates or wraps
 * item_empty_spacer.
 */
public abstract class ItemEmptySpacerBinding extends ViewDataBinding {
  /**
   * No view fields to assign, so the arguments go straight to the base class.
   */
  protected ItemEmptySpacerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default binding component; root supplies layout params and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static ItemEmptySpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmptySpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemEmptySpacerBinding)inflateInternal(inflater, R.layout.item_empty_spacer, root, attachToRoot, component);
  }

  /**
   * Wraps an existing item_empty_spacer view, cast to this type.
   */
  public static ItemEmptySpacerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptySpacerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmptySpacerBinding)bind(component, view, R.layout.item_empty_spacer);
  }
}
